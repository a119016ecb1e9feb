package com.calrevo.gdgps.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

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
            rtisDatabaseHelper=new DatabaseHelper(ctx);
        }
        return rtisDatabaseHelper;
    }
    public static void destroyAMarketDatabaseHelper(){
        if(rtisDatabaseHelper!=null) {
            OpenHelperManager.releaseHelper();
            rtisDatabaseHelper = null;
        }
    }
}
