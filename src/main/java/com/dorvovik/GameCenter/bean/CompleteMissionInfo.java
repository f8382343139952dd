/*
 * Holds one task entry as fourteen string fields, each with a getter and a setter. Nothing is
 * parsed or checked. Every value, including the start and end times, tustate and remind, keeps the
 * text it was set to. A field whose setter has not run reads back as null, so callers must compare
 * and convert these strings themselves.
 */
package com.dorvovik.GameCenter.bean;

public class CompleteMissionInfo {
    private String taskid;
    private String taskname;
    private String taskintegral;
    private String taskcondition;
    private String taskstarttime;
    private String taskendtime;
    private String taskremark;
    private String game_ico;
    private String tasktype;
    /**
     * Only a String is stored, so nothing limits the value to the five states the note counts. A
     * state must be tested by comparing text.
     */
    private String tustate;//5种状态    字符串
    /**
     * Because this is text, a code such as 2 must be matched as the string "2"; "02" or " 2" would
     * not match. Nothing here rejects a code outside the listed ones.
     */
    private String remind;//0确认任务(不用管)    1提醒游戏开服(字符串) 2去登录(字符串) 3去分享(字符串) 4提交(不用管)

    //current_teach的type    1,3   获取当前游戏的current_teach   3,4     获取个人任务current_teach 的值
    private String current_teach;
    private String role;//传当前游戏id

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getTaskintegral() {
        return taskintegral;
    }

    public void setTaskintegral(String taskintegral) {
        this.taskintegral = taskintegral;
    }

    public String getTaskcondition() {
        return taskcondition;
    }

    public void setTaskcondition(String taskcondition) {
        this.taskcondition = taskcondition;
    }

    public String getTaskstarttime() {
        return taskstarttime;
    }

    public void setTaskstarttime(String taskstarttime) {
        this.taskstarttime = taskstarttime;
    }

    public String getTaskendtime() {
        return taskendtime;
    }

    public void setTaskendtime(String taskendtime) {
        this.taskendtime = taskendtime;
    }

    public String getTaskremark() {
        return taskremark;
    }

    public void setTaskremark(String taskremark) {
        this.taskremark = taskremark;
    }

    public String getGame_ico() {
        return game_ico;
    }

    public void setGame_ico(String game_ico) {
        this.game_ico = game_ico;
    }

    public String getTasktype() {
        return tasktype;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }

    public String getTustate() {
        return tustate;
    }

    public void setTustate(String tustate) {
        this.tustate = tustate;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getCurrent_teach() {
        return current_teach;
    }

    public void setCurrent_teach(String current_teach) {
        this.current_teach = current_teach;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    /**
     * Declared after all the accessors, but declaration order has no effect; it behaves like the
     * other fields and reads null until setPackagename is called.
     */
    private String packagename;
}
