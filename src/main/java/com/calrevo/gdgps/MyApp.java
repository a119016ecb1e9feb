package com.calrevo.gdgps;

import android.app.Application;
import android.content.Context;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;

public class MyApp extends Application {
    public static Context mContext;

    /**
     * Set by the street view, which needs the Baidu engine manager.
     */
    public BMapManager mBMapManager = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    /**
     * Receives the Baidu engine's key check.
     */
    public static class MyGeneralListener implements MKGeneralListener {
        @Override
        public void onGetPermissionState(int iError) {
        }
    }
}
