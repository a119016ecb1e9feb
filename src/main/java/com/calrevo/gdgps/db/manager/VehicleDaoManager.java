/*
 * Handles Vehicle rows per user. queryByUserId fetches all of a user's vehicles with an ORMLite
 * prepared query. The update override deletes one vehicle's row instead of editing it.
 */
package com.calrevo.gdgps.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calrevo.gdgps.db.BaseDBManager;
import com.calrevo.gdgps.db.DatabaseHelperFactory;
import com.calrevo.gdgps.model.entity.Vehicle;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class VehicleDaoManager extends BaseDBManager<Vehicle> {


    public VehicleDaoManager(Context context) {
        super(context);
    }

    public List<Vehicle> queryByUserId(String userId) throws SQLException {
        Dao<Vehicle, Integer> dao = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getDao(Vehicle.class);
        QueryBuilder<Vehicle, Integer> queryBuilder = dao.queryBuilder();

        Where<Vehicle, Integer> where = queryBuilder.where();
        where.eq("userId", userId);
        PreparedQuery<Vehicle> preparedQuery = queryBuilder.prepare();

        return dao.query(preparedQuery);
    }

    @Override
    public void update(Vehicle vehicle) throws SQLException {
        SQLiteDatabase db = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getWritableDatabase();

        String sql = "delete from Vehicle  where userId = ? and vehicleId=?";

        // Any call through the base update removes the row matched by userId together with
        // vehicleId. If none matches, nothing is deleted and no error is raised.
        db.execSQL(sql, new Object[]{vehicle.getUserId(), vehicle.getVehicleId()});


    }
}
