// Stand-in for the AMap (Gaode) map SDK's MapsInitializer. The real one loads the map engine and
// declares RemoteException; this one only checks it got a context.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public final class MapsInitializer {
    private MapsInitializer() {}

    public static void initialize(Context context) throws RemoteException {
        if (context == null) throw new RemoteException("no context");
    }
}
