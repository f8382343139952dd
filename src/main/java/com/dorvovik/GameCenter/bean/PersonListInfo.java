package com.dorvovik.GameCenter.bean;

/**
 * One row of the personal-centre list: a drawable id and a name.
 */
public class PersonListInfo {
    private int icon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
