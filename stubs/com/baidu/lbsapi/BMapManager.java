// Stand-in for the Baidu panorama SDK's engine manager: init tells the listener the engine is
// ready (state 0), as no key check can be made here.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        listener.onGetPermissionState(0);
        return true;
    }
}
