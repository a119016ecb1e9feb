/*
 * One ORMLite row of the "Message" table. It holds a notice's ids, title, content, publish time,
 * read status and owner user id, plus a selection flag used only on screen.
 */
package com.calrevo.gdgps.model.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A system notice. status: 0 unread, 1 read, 2 deleted.
 */
@DatabaseTable(tableName = "Message")
public class Message implements Serializable {
    /**
     * noticeId is a plain column and not a key, so the table itself does not stop the same notice
     * being stored twice.
     */
    @DatabaseField
    private int noticeId;
    @DatabaseField
    private int noticeTypeId;
    @DatabaseField
    private String title;
    @DatabaseField
    private String content;
    @DatabaseField
    private long publishTime;
    @DatabaseField
    private int status;
    /**
     * The owning user's id is stored with each notice, so rows of several users can share the
     * table.
     */
    @DatabaseField
    private String userId;

    private transient boolean delSelected;

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public int getNoticeTypeId() {
        return noticeTypeId;
    }

    public void setNoticeTypeId(int noticeTypeId) {
        this.noticeTypeId = noticeTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isDelSelected() {
        return delSelected;
    }

    public void setDelSelected(boolean delSelected) {
        this.delSelected = delSelected;
    }
}
