/*
 * Defines the app's SQLite database through ORMLite. The constructor opens the database named
 * gdgps at a fixed schema version, and onCreate makes one table for each of seven entity classes.
 * onUpgrade drops those tables and calls onCreate again, so any version change discards all
 * locally stored rows and leaves an empty schema instead of migrating data. Schema errors are
 * rethrown unchecked because the open-helper callbacks cannot throw SQLException.
 */
package com.calrevo.gdgps.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calrevo.gdgps.model.entity.AlarmInfo;
import com.calrevo.gdgps.model.entity.Fleet;
import com.calrevo.gdgps.model.entity.Message;
import com.calrevo.gdgps.model.entity.MobileFleetInfo;
import com.calrevo.gdgps.model.entity.ShowMapTip;
import com.calrevo.gdgps.model.entity.Vehicle;
import com.calrevo.gdgps.model.entity.VehicleType;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /*
    * 每次有升级就要更换版本号
    * */
    private static final int DATABASE_VERSION = 19;/*需要升级就需要更高版本号*/

    public DatabaseHelper(Context ctx) {
        super(ctx, "gdgps", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {

            // IfNotExists keeps a repeated call from failing on tables that are already present.
            TableUtils.createTableIfNotExists(connectionSource, MobileFleetInfo.class);

            TableUtils.createTableIfNotExists(connectionSource, ShowMapTip.class);

            TableUtils.createTableIfNotExists(connectionSource, VehicleType.class);

            TableUtils.createTableIfNotExists(connectionSource, Fleet.class);

            TableUtils.createTableIfNotExists(connectionSource, Vehicle.class);

            TableUtils.createTableIfNotExists(connectionSource, Message.class);

            TableUtils.createTableIfNotExists(connectionSource, AlarmInfo.class);
        } catch (SQLException e) {

            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a table missing from an older schema does not stop
            // the remaining drops.
            TableUtils.dropTable(connectionSource, MobileFleetInfo.class, true);

            TableUtils.dropTable(connectionSource, ShowMapTip.class, true);

            TableUtils.dropTable(connectionSource, VehicleType.class, true);

            TableUtils.dropTable(connectionSource, Fleet.class, true);

            TableUtils.dropTable(connectionSource, Vehicle.class, true);

            TableUtils.dropTable(connectionSource, Message.class, true);

            TableUtils.dropTable(connectionSource, AlarmInfo.class, true);

            // Recreates the tables after all the drops. A new entity must be added both here and
            // in onCreate, or its old table keeps its old columns across upgrades.
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

}
