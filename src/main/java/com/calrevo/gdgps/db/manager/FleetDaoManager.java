/*
 * Reads and writes rows of the Fleet table with raw SQL, on the database from the helper that
 * DatabaseHelperFactory builds out of the inherited context. Both query methods select every
 * column and copy fleetColor, fleetId, fleetName and userId into new Fleet objects. They return
 * them in a list that is empty, not null, when nothing matches. The two write methods find a row
 * by the pair of userId and fleetId and change only the columns they name. Neither inserts, so a
 * pair with no stored row stays absent.
 */
package com.calrevo.gdgps.db.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrevo.gdgps.db.BaseDBManager;
import com.calrevo.gdgps.db.DatabaseHelperFactory;
import com.calrevo.gdgps.model.entity.Fleet;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FleetDaoManager extends BaseDBManager<Fleet> {


    public FleetDaoManager(Context context) {
        super(context);
    }

    /**
     * Returns every fleet of one user.
     */
    public List<Fleet> queryByUserId(String userId) throws SQLException {
        SQLiteDatabase db = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getReadableDatabase();

        StringBuffer sql = new StringBuffer();
        sql.append(" select * from Fleet where userId=? ");


        Cursor cursor = db.rawQuery(sql.toString(), new String[]{userId});

        List<Fleet> fleetList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Fleet fleet = new Fleet();
            // Columns are looked up by name, so this reading works whatever order the table
            // declares them in, but each named column must exist in Fleet.
            fleet.setFleetColor(cursor.getInt(cursor.getColumnIndex("fleetColor")));
            fleet.setFleetId(cursor.getString(cursor.getColumnIndex("fleetId")));
            fleet.setFleetName(cursor.getString(cursor.getColumnIndex("fleetName")));
            fleet.setUserId(cursor.getString(cursor.getColumnIndex("userId")));


            fleetList.add(fleet);
        }

        // The list already holds values copied out of every row, so it stays usable after the
        // cursor is closed here.
        cursor.close();

        return fleetList;
    }

    public List<Fleet> queryByUserIdAndId(String userId, String fleetId) throws SQLException {
        SQLiteDatabase db = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getReadableDatabase();

        StringBuffer sql = new StringBuffer();
        sql.append(" select * from Fleet where userId=? and fleetId=?");


        Cursor cursor = db.rawQuery(sql.toString(), new String[]{userId, fleetId});

        List<Fleet> fleetList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Fleet fleet = new Fleet();

            // Reads by position, not by name, so this relies on the first four columns of Fleet
            // being fleetColor, fleetId, fleetName and userId, in that order. Index 0 goes to the
            // colour and index 3 to the user id.
            int index = 0;
            fleet.setFleetColor(cursor.getInt(index++));
            fleet.setFleetId(cursor.getString(index++));
            fleet.setFleetName(cursor.getString(index++));
            fleet.setUserId(cursor.getString(index++));


            fleetList.add(fleet);
        }

        cursor.close();

        return fleetList;
    }

    /**
     * Writes the fleet's colour and name into the row for the user and fleet id.
     */
    @Override
    public void update(Fleet info) throws SQLException {

        // The two keys come last in the argument array to match the order of the placeholders. A
        // fleet with no stored row changes nothing and raises no error.
        SQLiteDatabase db = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getWritableDatabase();

        String sql = "update Fleet set fleetColor=?, fleetName=? where userId = ? and fleetId=?";

        db.execSQL(sql, new Object[]{info.getFleetColor(), info.getFleetName(), info.getUserId(), info.getFleetId()});


    }

    /**
     * Changes only fleetColor and leaves fleetName as stored, for the same userId and fleetId pair
     * that update uses.
     */
    public void updateColor(Fleet fleet) throws SQLException {

        SQLiteDatabase db = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getWritableDatabase();

        String sql = "update Fleet set fleetColor=? where userId = ? and fleetId=?";


        db.execSQL(sql, new Object[]{fleet.getFleetColor(), fleet.getUserId(), fleet.getFleetId()});


    }
}
