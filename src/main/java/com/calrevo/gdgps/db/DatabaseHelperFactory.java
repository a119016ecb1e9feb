/*
 * Holds one lazily created DatabaseHelper for the whole process so every manager shares a single
 * open database. The helper is built on first request and closed and forgotten on destroy.
 */
package com.calrevo.gdgps.db;

import android.content.Context;

public class DatabaseHelperFactory
{
    private static DatabaseHelper rtisDatabaseHelper;

    private DatabaseHelperFactory()
    {
    }
    public synchronized static DatabaseHelper createUseItEasyDatabaseHelper(Context ctx)
    {
        if(rtisDatabaseHelper==null)
        {
            // The helper keeps the first caller's Context; later Contexts are ignored until the
            // helper is destroyed.
            rtisDatabaseHelper=new DatabaseHelper(ctx);
        }
        return rtisDatabaseHelper;
    }
    public static void destroyAMarketDatabaseHelper(){
        if(rtisDatabaseHelper!=null) {
            // Clearing the field makes the next create call build and open a fresh helper.
            rtisDatabaseHelper.close();
            rtisDatabaseHelper = null;
        }
    }
}
