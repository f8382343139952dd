/*
 * Wraps one game package name. The constructor takes it up front, while the setter still allows
 * replacing it with any value, null included.
 */
package com.dorvovik.GameCenter.bean;

public class SpecialPackageInfo {
    private String game_packagename;

    public SpecialPackageInfo(String game_packagename) {
        this.game_packagename = game_packagename;
    }

    public String getGame_packagename() {
        return game_packagename;
    }

    public void setGame_packagename(String game_packagename) {
        this.game_packagename = game_packagename;
    }
}
