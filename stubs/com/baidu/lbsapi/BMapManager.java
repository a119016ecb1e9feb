// Stand-in for the Baidu panorama SDK's engine manager: init tells the listener the engine is
// ready (state 0), as no key check can be made here. The engine is then up for that application;
// a PanoramaView made before it is up loads nothing.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    private static Context initialisedApp;
    private final Context context;

    public BMapManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean init(MKGeneralListener listener) {
        initialisedApp = context;
        listener.onGetPermissionState(0);
        return true;
    }

    /** Whether init has run for this application. */
    public static boolean isEngineUp(Context context) {
        return initialisedApp != null && initialisedApp == context.getApplicationContext();
    }
}
