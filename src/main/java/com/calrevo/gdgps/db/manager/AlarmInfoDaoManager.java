/*
 * Keeps a local SQLite copy of alarm records for each user and reads it with raw SQL instead of
 * the ORMLite DAO inherited from BaseDBManager. Each read opens the shared helper's readable
 * database, binds userId and other keys as parameters, copies each cursor row into a new AlarmInfo
 * and closes the cursor. createInfo bulk-inserts in a single transaction with a reused compiled
 * statement, and updateStatus rewrites the status of matching rows. Rows with status 2 are left
 * out by queryByAlarmTypeId and by queryByUserId with isStatus true, but queryByUserIdAndInfoId
 * and queryIdByUserId still return them.
 */
package com.calrevo.gdgps.db.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.gdgps.db.BaseDBManager;
import com.calrevo.gdgps.db.DatabaseHelper;
import com.calrevo.gdgps.db.DatabaseHelperFactory;
import com.calrevo.gdgps.model.entity.AlarmInfo;
import com.socks.library.KLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 告警数据的表
 *
 */
public class AlarmInfoDaoManager extends BaseDBManager<AlarmInfo> {

    /**
     * BaseDBManager reads AlarmInfo from this class's type argument to choose the DAO for the
     * inherited generic methods.
     */
    public AlarmInfoDaoManager(Context context) {
        super(context);
    }

    /**
     * 根据用户信息查询出已保存的告警信息
     *
     * @param userId 用户id
     * @return 告警简要信息
     * @throws SQLException
     */
    public List<AlarmInfo> queryByUserId(String userId,boolean isStatus) throws SQLException {
        // The factory returns the process-wide helper, so this read uses the same database as the
        // ORMLite methods.
        DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();

        StringBuffer sb = new StringBuffer();
        // Only four columns are selected, so the other fields of each returned AlarmInfo keep
        // their default values.
        sb.append(" select alarmTypeId,alarmTypeName,userId,status from AlarmInfo where userId=? ");
        // The optional clause starts with a space so the SQL stays valid. With isStatus true, rows
        // whose status is 2 are left out; for example, stored statuses 0, 1 and 2 give two rows.
        if(isStatus){
            sb.append(" and status<>2");
        }

        // userId is bound as a parameter rather than joined into the SQL, so any string is matched
        // literally.
        Cursor cursor = db.rawQuery(sb.toString(), new String[]{userId});
        AlarmInfo info = null;
        KLog.d("---moveToNext start ");
        List<AlarmInfo> alarmList = new ArrayList<>();
        while (cursor.moveToNext()) {
            info = new AlarmInfo();
            // Columns are read by position, so indexes 0 to 3 must follow the order of the select
            // list above.
            info.setAlarmTypeId(cursor.getInt(0));
            info.setAlarmTypeName(cursor.getString(1) == null ? "--" : cursor.getString(1));
            info.setUserId(cursor.getString(2));
            info.setStatus(cursor.getInt(3));
            alarmList.add(info);
        }
        KLog.d("---moveToNext end ");
        // An empty result gives an empty list, never null.
        cursor.close();
        return alarmList;
    }

    /**
     * 根据用户信息和告警类型id查询出已保存的告警信息
     *
     * @param userId      用户id
     * @param alarmTypeId 告警类型id
     * @return 告警简要信息
     * @throws SQLException
     */
    public List<AlarmInfo> queryByAlarmTypeId(int alarmTypeId, String userId) throws SQLException {
        DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();

        StringBuffer sb = new StringBuffer();
        // The loop below reads columns by name, so this select list can be reordered as long as
        // every name read there is still selected.
        sb.append(" select acc,alarmId,alarmTime,alarmTypeId,alarmTypeName,fleetId,fleetName,gpsSpeed,latitude_baidu,latitude_gaode,latitude_real,locateFlag,logitude_baidu,logitude_gaode,logitude_real,plateNo,posDesc,status,userId from AlarmInfo where userId=? and alarmTypeId=? and status<>2");
        // SQLite matches identifiers without regard to case, so AlarmTime sorts by the alarmTime
        // column, newest first.
        sb.append(" order by AlarmTime desc ");

        // rawQuery takes only String arguments, so the integer type id is passed as text; for
        // example, 5 becomes "5".
        Cursor cursor = db.rawQuery(sb.toString(), new String[]{userId, alarmTypeId + ""});
        AlarmInfo info = null;
        List<AlarmInfo> alarmList = new ArrayList<>();

        while (cursor.moveToNext()) {
            info = new AlarmInfo();
            // Booleans are stored as integers, matching createInfo, which writes 1 or 0; any
            // nonzero value reads as true.
            info.setAcc(cursor.getInt(cursor.getColumnIndex("acc")) == 0 ? false : true);
            info.setAlarmId(cursor.getInt(cursor.getColumnIndex("alarmId")));
            info.setAlarmTime(cursor.getLong(cursor.getColumnIndex("alarmTime")));
            info.setAlarmTypeId(cursor.getInt(cursor.getColumnIndex("alarmTypeId")));
            // A null type name becomes "--", the same placeholder queryByUserId uses.
            info.setAlarmTypeName(cursor.getString(cursor.getColumnIndex("alarmTypeName")) == null ? "--" : cursor.getString(cursor.getColumnIndex("alarmTypeName")));
            info.setFleetId(cursor.getString(cursor.getColumnIndex("fleetId")));
            info.setFleetName(cursor.getString(cursor.getColumnIndex("fleetName")));
            info.setGpsSpeed(cursor.getString(cursor.getColumnIndex("gpsSpeed")));
            info.setLatitude_baidu(cursor.getDouble(cursor.getColumnIndex("latitude_baidu")));
            info.setLatitude_gaode(cursor.getDouble(cursor.getColumnIndex("latitude_gaode")));
            info.setLatitude_real(cursor.getDouble(cursor.getColumnIndex("latitude_real")));
            info.setLocateFlag(cursor.getInt(cursor.getColumnIndex("locateFlag")) == 0 ? false : true);
            info.setLogitude_baidu(cursor.getDouble(cursor.getColumnIndex("logitude_baidu")));
            info.setLogitude_gaode(cursor.getDouble(cursor.getColumnIndex("logitude_gaode")));
            info.setLogitude_real(cursor.getDouble(cursor.getColumnIndex("logitude_real")));
            info.setPlateNo(cursor.getString(cursor.getColumnIndex("plateNo")));
            info.setPosDesc(cursor.getString(cursor.getColumnIndex("posDesc")));
            info.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            info.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
            alarmList.add(info);
        }
        cursor.close();
        return alarmList;
    }

    /**
     * 根据用户信息和告警id查询出已保存的告警信息
     *
     * @param userId      用户id
     * @param alarmId 告警id
     * @return 告警简要信息
     * @throws SQLException
     */
    public List<AlarmInfo> queryByUserIdAndInfoId(int alarmId, String userId) throws SQLException {
        DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();

        StringBuffer sb = new StringBuffer();
        // Selects every column, which works because the loop reads columns by name. Unlike
        // queryByAlarmTypeId it does not skip status 2, so an alarm hidden there is still found
        // here.
        sb.append(" select * from AlarmInfo where userId=? and alarmId = ? ");
        sb.append(" order by AlarmTime desc ");

        // Returns a list because nothing in this query limits the result to a single row for a
        // given userId and alarmId.
        Cursor cursor = db.rawQuery(sb.toString(), new String[]{userId, alarmId + ""});
        AlarmInfo info = null;
        List<AlarmInfo> alarmList = new ArrayList<>();

        while (cursor.moveToNext()) {
            info = new AlarmInfo();
            info.setAcc(cursor.getInt(cursor.getColumnIndex("acc")) == 0 ? false : true);
            info.setAlarmId(cursor.getInt(cursor.getColumnIndex("alarmId")));
            info.setAlarmTime(cursor.getLong(cursor.getColumnIndex("alarmTime")));
            info.setAlarmTypeId(cursor.getInt(cursor.getColumnIndex("alarmTypeId")));
            info.setAlarmTypeName(cursor.getString(cursor.getColumnIndex("alarmTypeName")) == null ? "--" : cursor.getString(cursor.getColumnIndex("alarmTypeName")));
            info.setFleetId(cursor.getString(cursor.getColumnIndex("fleetId")));
            info.setFleetName(cursor.getString(cursor.getColumnIndex("fleetName")));
            info.setGpsSpeed(cursor.getString(cursor.getColumnIndex("gpsSpeed")));
            info.setLatitude_baidu(cursor.getDouble(cursor.getColumnIndex("latitude_baidu")));
            info.setLatitude_gaode(cursor.getDouble(cursor.getColumnIndex("latitude_gaode")));
            info.setLatitude_real(cursor.getDouble(cursor.getColumnIndex("latitude_real")));
            info.setLocateFlag(cursor.getInt(cursor.getColumnIndex("locateFlag")) == 0 ? false : true);
            info.setLogitude_baidu(cursor.getDouble(cursor.getColumnIndex("logitude_baidu")));
            info.setLogitude_gaode(cursor.getDouble(cursor.getColumnIndex("logitude_gaode")));
            info.setLogitude_real(cursor.getDouble(cursor.getColumnIndex("logitude_real")));
            info.setPlateNo(cursor.getString(cursor.getColumnIndex("plateNo")));
            info.setPosDesc(cursor.getString(cursor.getColumnIndex("posDesc")));
            info.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            info.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
            alarmList.add(info);
        }
        cursor.close();
        return alarmList;
    }


    /**
     * Writes through raw SQL instead of the DAO and changes status on every row matching both the
     * userId and the alarmId of info. The other fields of info are ignored, and setting status to
     * 2 removes those rows from the status-filtered queries.
     */
    public void updateStatus(AlarmInfo info) throws SQLException {
        DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("update AlarmInfo  set status=? where userId = ? and alarmId=?", new Object[]{info.getStatus(), info.getUserId(), info.getAlarmId()});
    }

    /**
     * 根据用户信息查询出已保存的告警id
     *
     * @param userId 用户id
     * @return 告警id列表
     * @throws SQLException
     */
    public List<Integer> queryIdByUserId(String userId) throws SQLException {
        DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();

        StringBuffer sb = new StringBuffer();
        // No status filter is applied, so ids of status-2 rows are included, and an alarmId stored
        // in several rows appears once per row.
        sb.append(" select alarmId from AlarmInfo where userId=? ");
        Cursor cursor = db.rawQuery(sb.toString(), new String[]{userId});
        List<Integer> alarmIds = new ArrayList<>();
        while (cursor.moveToNext()) {
            alarmIds.add(cursor.getInt(cursor.getColumnIndex("alarmId")));
        }
        cursor.close();
        return alarmIds;
    }

    /**
     * 多条告警信息插入
     *
     * @param list ArrayList<AlarmInfo>
     */
    public void createInfo(List<AlarmInfo> list) {
        // A null or empty list returns at once without opening the database.
        if (list != null && list.size() > 0) {
            DatabaseHelper helper = DatabaseHelperFactory
                    .createUseItEasyDatabaseHelper(context);
            SQLiteDatabase db = null;
            SQLiteStatement statement = null;
            try {
                db = helper.getWritableDatabase();
                String sql = "insert into AlarmInfo (alarmId,plateNo,alarmTypeId," +
                        "alarmTypeName,gpsSpeed,alarmTime,locateFlag,acc,posDesc," +
                        "latitude_real,logitude_real,latitude_baidu,logitude_baidu" +
                        ",logitude_gaode,latitude_gaode,fleetId,fleetName,status," +
                        "userId) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                // The insert is compiled once and rebound for each row. Each pass binds all 19
                // placeholders, so no value carries over from the previous alarm.
                statement = db.compileStatement(sql);
                // Every insert shares this one transaction, so the whole list is committed
                // together.
                db.beginTransaction();
                for (AlarmInfo info : list) {
                    statement.bindLong(1, info.getAlarmId());
                    // bindObjectToProgram binds SQL NULL for a null value, which bindString does
                    // not accept, so the nullable text fields go through it.
                    DatabaseUtils.bindObjectToProgram(statement, 2, info.getPlateNo());
                    statement.bindLong(3, info.getAlarmTypeId());
                    DatabaseUtils.bindObjectToProgram(statement, 4, info.getAlarmTypeName());
                    DatabaseUtils.bindObjectToProgram(statement, 5, info.getGpsSpeed());
                    statement.bindLong(6, info.getAlarmTime());
                    statement.bindLong(7, info.isLocateFlag() ? 1 : 0);
                    statement.bindLong(8, info.isAcc() ? 1 : 0);
                    DatabaseUtils.bindObjectToProgram(statement, 9, info.getPosDesc());
                    statement.bindDouble(10, info.getLatitude_real());
                    statement.bindDouble(11, info.getLogitude_real());
                    statement.bindDouble(12, info.getLatitude_baidu());
                    statement.bindDouble(13, info.getLogitude_baidu());
                    // Placeholder 14 is logitude_gaode and 15 is latitude_gaode, the reverse of
                    // the other coordinate pairs, to match the column list; reordering one list
                    // means reordering the other.
                    statement.bindDouble(14, info.getLogitude_gaode());
                    statement.bindDouble(15, info.getLatitude_gaode());
                    DatabaseUtils.bindObjectToProgram(statement, 16, info.getFleetId());
                    DatabaseUtils.bindObjectToProgram(statement, 17, info.getFleetName());
                    statement.bindLong(18, info.getStatus());
                    DatabaseUtils.bindObjectToProgram(statement, 19, info.getUserId());
                    statement.executeInsert();
                }
                // Reached only when every row has been inserted. On any exception the catch prints
                // it and this line is skipped, so endTransaction rolls back the whole batch: no
                // partial list is stored and the caller gets no error.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (statement != null) {
                    statement.close();
                }
                if (db != null) {
                    // endTransaction is guarded so an error from it is printed rather than thrown;
                    // createInfo never reports a failure to its caller.
                    try {
                        db.endTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
