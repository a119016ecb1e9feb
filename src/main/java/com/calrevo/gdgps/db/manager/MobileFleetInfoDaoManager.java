/*
 * Keeps per-user MobileFleetInfo rows in SQLite through raw statements. One method returns every
 * row of a user as MobileFleetInfo objects. An override of the base update deletes the row for a
 * userId and fleetId pair instead of changing it.
 */
package com.calrevo.gdgps.db.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrevo.gdgps.db.BaseDBManager;
import com.calrevo.gdgps.db.DatabaseHelperFactory;
import com.calrevo.gdgps.model.entity.MobileFleetInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MobileFleetInfoDaoManager extends BaseDBManager<MobileFleetInfo> {


  public MobileFleetInfoDaoManager(Context context) {
        super(context);
    }

    public List<MobileFleetInfo> queryByUserId(String userId) throws SQLException {
        SQLiteDatabase db = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getReadableDatabase();

        StringBuffer sql = new StringBuffer();
        sql.append(" select * from MobileFleetInfo where userId=? ");


        Cursor cursor = db.rawQuery(sql.toString(), new String[]{userId});

        List<MobileFleetInfo> fleetList = new ArrayList<>();
        while (cursor.moveToNext()) {
            MobileFleetInfo fleet = new MobileFleetInfo();

            // Fields are read by position, so the table must hold fleetId, fleetName and userId as
            // its first three columns, in that order.
            int index = 0;
            fleet.setFleetId(cursor.getString(index++));
            fleet.setFleetName(cursor.getString(index++));
            fleet.setUserId(cursor.getString(index++));


            fleetList.add(fleet);
        }

        // A user with no rows gets an empty list, since the loop never runs.
        cursor.close();

        return fleetList;
    }

    @Override
    public void update(MobileFleetInfo info) throws SQLException {

        SQLiteDatabase db = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getWritableDatabase();

        // A call through update removes the row. If no row matches, nothing happens and no error
        // is raised.
        String sql = "delete from MobileFleetInfo  where userId = ? and fleetId=?";

        db.execSQL(sql, new Object[]{info.getUserId(), info.getFleetId()});


    }
}
