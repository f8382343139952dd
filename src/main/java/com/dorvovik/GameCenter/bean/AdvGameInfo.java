/*
 * Carries one advertised game as eight string fields. They are filled either through the setters
 * after the no-argument constructor, or all at once through the eight-argument constructor.
 * Accessors store and return values as given, with no checks.
 */
package com.dorvovik.GameCenter.bean;

public class AdvGameInfo {
    private String icon;
    private String gamedownurl;
    private String adurl;
    private String gameid;
    private String gamename;
    private String gamepackagename;
    private String adpic;
    private String activitytopic;

    /**
     * With this constructor every field stays null until its setter is called.
     */
    public AdvGameInfo() {
    }

    /**
     * All arguments are strings taken by position, in the same order as the fields. Swapping two
     * of them, such as adurl and gamedownurl, still compiles and stores each value in the other's
     * field.
     */
    public AdvGameInfo(String icon, String gamedownurl, String adurl, String gameid, String gamename, String gamepackagename, String adpic, String activitytopic) {
        this.icon = icon;
        this.gamedownurl = gamedownurl;
        this.adurl = adurl;
        this.gameid = gameid;
        this.gamename = gamename;
        this.gamepackagename = gamepackagename;
        this.adpic = adpic;
        this.activitytopic = activitytopic;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGamedownurl() {
        return gamedownurl;
    }

    public void setGamedownurl(String gamedownurl) {
        this.gamedownurl = gamedownurl;
    }

    public String getAdurl() {
        return adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGamepackagename() {
        return gamepackagename;
    }

    public void setGamepackagename(String gamepackagename) {
        this.gamepackagename = gamepackagename;
    }

    public String getAdpic() {
        return adpic;
    }

    public void setAdpic(String adpic) {
        this.adpic = adpic;
    }

    public String getActivitytopic() {
        return activitytopic;
    }

    public void setActivitytopic(String activitytopic) {
        this.activitytopic = activitytopic;
    }
}
