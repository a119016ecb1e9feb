/*
 * Looks up VehicleType rows for a user with ORMLite queries and recolours one with raw SQL.
 * queryByUserId returns all of a user's types, and queryByUserIdAndId narrows that to one typeId.
 * The narrower query gives an empty list when the pair is unknown. updateColor writes only
 * truckColor and finds the row by userId and typeId, the same key queryByUserIdAndId filters on.
 */
package com.calrevo.gdgps.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calrevo.gdgps.db.BaseDBManager;
import com.calrevo.gdgps.db.DatabaseHelperFactory;
import com.calrevo.gdgps.model.entity.VehicleType;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class VehicheTypeDaoManager extends BaseDBManager<VehicleType> {


    public VehicheTypeDaoManager(Context context) {
        super(context);
    }

    public List<VehicleType> queryByUserId(String userId) throws SQLException {
        Dao<VehicleType, Integer> dao = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getDao(VehicleType.class);
        QueryBuilder<VehicleType, Integer> queryBuilder = dao.queryBuilder();

        Where<VehicleType, Integer> where = queryBuilder.where();
        where.eq("userId", userId);
        PreparedQuery<VehicleType> preparedQuery = queryBuilder.prepare();

        return dao.query(preparedQuery);
    }

    public List<VehicleType> queryByUserIdAndId(int typeId, String userId) throws SQLException {
        Dao<VehicleType, Integer> dao = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getDao(VehicleType.class);
        QueryBuilder<VehicleType, Integer> queryBuilder = dao.queryBuilder();

        Where<VehicleType, Integer> where = queryBuilder.where();
        where.eq("userId", userId).and().eq("typeId", typeId);
        PreparedQuery<VehicleType> preparedQuery = queryBuilder.prepare();

        return dao.query(preparedQuery);
    }

    public void updateColor(VehicleType vehicleType) throws SQLException {

        SQLiteDatabase db = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getWritableDatabase();

        String sql = "update VehicleType set truckColor=? where userId = ? and typeId=?";


        // Values follow placeholder order, truckColor first and then the two keys. Every other
        // column keeps its stored value.
        db.execSQL(sql, new Object[]{vehicleType.getTruckColor(), vehicleType.getUserId(), vehicleType.getTypeId()});


    }
}
