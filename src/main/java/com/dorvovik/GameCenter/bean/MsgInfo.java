/*
 * Carries one message as six strings and implements Android's Parcelable so it can be passed
 * between components inside a Parcel. writeToParcel writes MessageTitle, MessageDate, MessageFrom,
 * MessageContent, MessageIsMass and messageisread in that order. The Parcel constructor, reached
 * through CREATOR, reads them back in the same order. Adding, removing or reordering a field on
 * one side without the other shifts every later value into the wrong field.
 */
package com.dorvovik.GameCenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgInfo implements Parcelable{

    /**
     * MessageTitle : 消息的标题
     * MessageDate : 消息的日期
     * MessageFrom : 消息的来源发送者
     * MessageContent : 消息的内容
     * MessageIsMass : A 勾选 B 未勾选
     */

    private String MessageTitle;
    private String MessageDate;
    private String MessageFrom;
    private String MessageContent;
    private String MessageIsMass;
    /**
     * Like the other fields it is a string, so the unread state is the text "0", not the number 0.
     */
    private String messageisread;//0是未读  1是已读

    /**
     * The only constructor, and protected. Code outside the package and subclasses gets instances
     * from CREATOR, and each read here must line up with the matching write in writeToParcel.
     */
    protected MsgInfo(Parcel in) {
        MessageTitle = in.readString();
        MessageDate = in.readString();
        MessageFrom = in.readString();
        MessageContent = in.readString();
        MessageIsMass = in.readString();
        messageisread = in.readString();
    }

    public String getMessageTitle() {
        return MessageTitle;
    }

    public void setMessageTitle(String MessageTitle) {
        this.MessageTitle = MessageTitle;
    }

    public String getMessageDate() {
        return MessageDate;
    }

    public void setMessageDate(String MessageDate) {
        this.MessageDate = MessageDate;
    }

    public String getMessageFrom() {
        return MessageFrom;
    }

    public void setMessageFrom(String MessageFrom) {
        this.MessageFrom = MessageFrom;
    }

    public String getMessageContent() {
        return MessageContent;
    }

    public void setMessageContent(String MessageContent) {
        this.MessageContent = MessageContent;
    }

    public String getMessageIsMass() {
        return MessageIsMass;
    }

    public void setMessageIsMass(String MessageIsMass) {
        this.MessageIsMass = MessageIsMass;
    }

    /**
     * The Parcelable contract requires this field. createFromParcel rebuilds one object through
     * the constructor, and newArray returns an array of the given size whose slots are all null.
     */
    public static final Creator<MsgInfo> CREATOR = new Creator<MsgInfo>() {
        @Override
        public MsgInfo createFromParcel(Parcel in) {
            return new MsgInfo(in);
        }

        @Override
        public MsgInfo[] newArray(int size) {
            return new MsgInfo[size];
        }
    };

    public String getMessageisread() {
        return messageisread;
    }

    public void setMessageisread(String messageisread) {
        this.messageisread = messageisread;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(MessageTitle);
        parcel.writeString(MessageDate);
        parcel.writeString(MessageFrom);
        parcel.writeString(MessageContent);
        parcel.writeString(MessageIsMass);
        parcel.writeString(messageisread);
    }
}
