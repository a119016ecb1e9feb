/*
 * Serves the Message table through raw SQL queries that map each row into a Message by column
 * name, plus one write that changes a message's status. The three readers differ only in their
 * WHERE clause. One takes all of a user's messages except status 2, one takes rows for a notice id
 * with an optional user filter, and one takes a user's status-0 rows. Each sorts by publishTime
 * descending and returns an empty list when nothing matches. The status write is keyed by userId
 * and noticeId, so it decides which of these sets a message falls into.
 */
package com.calrevo.gdgps.db.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrevo.gdgps.db.BaseDBManager;
import com.calrevo.gdgps.db.DatabaseHelperFactory;
import com.calrevo.gdgps.model.entity.Message;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MessageDaoManager extends BaseDBManager<Message> {


    public MessageDaoManager(Context context) {
        super(context);
    }

    public List<Message> queryByUserId(String userId) throws SQLException {
        SQLiteDatabase db = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getReadableDatabase();

        StringBuffer sql = new StringBuffer();
        // Rows with status 2 are left out and every other status, 0 included, is returned.
        // Descending order puts the largest publishTime first.
        sql.append(" select * from Message where userId=? and status<>2");
        sql.append(" order by publishTime desc ");

        Cursor cursor = db.rawQuery(sql.toString(), new String[]{userId});

        List<Message> messageList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Message dt = new Message();
            // Every column is fetched by name, so the seven fields are filled the same way
            // whatever the table's column order.
            dt.setContent(cursor.getString(cursor.getColumnIndex("content")));
            dt.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            dt.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
            dt.setPublishTime(cursor.getLong(cursor.getColumnIndex("publishTime")));
            dt.setNoticeId(cursor.getInt(cursor.getColumnIndex("noticeId")));
            dt.setNoticeTypeId(cursor.getInt(cursor.getColumnIndex("noticeTypeId")));
            dt.setStatus(cursor.getInt(cursor.getColumnIndex("status")));


            messageList.add(dt);
        }

        cursor.close();

        return messageList;
    }

    /**
     * 根据消息ID和用户唯一标识查询数据
     */
    public List<Message> queryByUserIdAndInfoId(int noticeId, String userId) throws SQLException {
        SQLiteDatabase db = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getReadableDatabase();
        StringBuffer sql = new StringBuffer();
        sql.append(" select * from Message where noticeId=? ");
        // When userId is null the user filter is dropped, and that notice's rows for every user
        // are returned.
        if (userId != null) {
            sql.append(" and userId=? ");
        }
        sql.append(" order by publishTime desc ");
        // rawQuery binds only strings, so the int id is turned into text. The array must list
        // values in placeholder order. For example, noticeId 7 with userId "u1" gives {"7", "u1"},
        // and with a null userId just {"7"}.
        String[] args = userId != null ? new String[]{noticeId + "", userId} : new String[]{noticeId + ""};
        Cursor cursor = db.rawQuery(sql.toString(), args);

        List<Message> messageList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Message dt = new Message();
            dt.setContent(cursor.getString(cursor.getColumnIndex("content")));
            dt.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            dt.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
            dt.setPublishTime(cursor.getLong(cursor.getColumnIndex("publishTime")));
            dt.setNoticeId(cursor.getInt(cursor.getColumnIndex("noticeId")));
            dt.setNoticeTypeId(cursor.getInt(cursor.getColumnIndex("noticeTypeId")));
            dt.setStatus(cursor.getInt(cursor.getColumnIndex("status")));


            messageList.add(dt);
        }

        // All rows were copied in the loop above, so the returned list does not depend on the
        // cursor after it is closed.
        cursor.close();

        return messageList;
    }


    /**
     * Only status is written, on the row picked by userId and noticeId, and other columns keep
     * their stored values. Status 2 hides the message from queryByUserId, and any value other than
     * 0 takes it out of queryUnReadByUserId.
     */
    @Override
    public void update(Message info) throws SQLException {

        SQLiteDatabase db = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getWritableDatabase();

        String sql = "update Message set status = ? where userId = ? and noticeId=?";

        db.execSQL(sql, new Object[]{info.getStatus(), info.getUserId(), info.getNoticeId()});


    }

    /**
     * 查詢未讀消息
     */
    public List<Message> queryUnReadByUserId(String userId) throws SQLException {
        SQLiteDatabase db = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getReadableDatabase();

        StringBuffer sql = new StringBuffer();
        // Matches status exactly 0, a narrower set than queryByUserId, which keeps every status
        // except 2.
        sql.append(" select * from Message where userId=? and status=0");
        sql.append(" order by publishTime desc ");

        Cursor cursor = db.rawQuery(sql.toString(), new String[]{userId});

        List<Message> messageList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Message dt = new Message();
            dt.setContent(cursor.getString(cursor.getColumnIndex("content")));
            dt.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            dt.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
            dt.setPublishTime(cursor.getLong(cursor.getColumnIndex("publishTime")));
            dt.setNoticeId(cursor.getInt(cursor.getColumnIndex("noticeId")));
            dt.setNoticeTypeId(cursor.getInt(cursor.getColumnIndex("noticeTypeId")));
            dt.setStatus(cursor.getInt(cursor.getColumnIndex("status")));


            messageList.add(dt);
        }

        // The cursor is closed only after the loop has copied every matching row into the list.
        cursor.close();

        return messageList;
    }
}
