/*
 * Reads ShowMapTip rows through an ORMLite Dao and writes one column through raw SQL on the same
 * helper's database. The two readers build a WHERE clause with QueryBuilder, prepare it and run
 * it, so the entity's mapping decides which fields are filled. updateColor sets isCheck on the row
 * picked by userId and id.
 */
package com.calrevo.gdgps.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calrevo.gdgps.db.BaseDBManager;
import com.calrevo.gdgps.db.DatabaseHelperFactory;
import com.calrevo.gdgps.model.entity.ShowMapTip;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class ShowMapTipDaoManager extends BaseDBManager<ShowMapTip> {


    public ShowMapTipDaoManager(Context context) {
        super(context);
    }

    public List<ShowMapTip> queryByUserId(String userId) throws SQLException {
        // The Dao is obtained from the factory's helper on each call, keyed by the entity class.
        Dao<ShowMapTip, Integer> dao = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getDao(ShowMapTip.class);
        QueryBuilder<ShowMapTip, Integer> queryBuilder = dao.queryBuilder();

        Where<ShowMapTip, Integer> where = queryBuilder.where();
        where.eq("userId", userId);
        PreparedQuery<ShowMapTip> preparedQuery = queryBuilder.prepare();

        return dao.query(preparedQuery);
    }

    public List<ShowMapTip> queryForName(String name, String userId) throws SQLException {
        Dao<ShowMapTip, Integer> dao = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getDao(ShowMapTip.class);
        QueryBuilder<ShowMapTip, Integer> queryBuilder = dao.queryBuilder();

        Where<ShowMapTip, Integer> where = queryBuilder.where();
        where.eq("paramName", name).and().eq("userId", userId);
        PreparedQuery<ShowMapTip> preparedQuery = queryBuilder.prepare();

        return dao.query(preparedQuery);
    }


    public void updateColor(ShowMapTip showMapTip) throws SQLException {

        SQLiteDatabase db = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context).getWritableDatabase();

        String sql = "update ShowMapTip set isCheck=? where userId = ? and id=?";


        // The raw statement bypasses the Dao, so only isCheck changes. If no row has that userId
        // and id, nothing is written.
        db.execSQL(sql, new Object[]{showMapTip.isCheck(), showMapTip.getUserId(), showMapTip.getId()});


    }
}
