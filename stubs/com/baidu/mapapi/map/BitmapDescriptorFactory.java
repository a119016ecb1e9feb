// Stand-in for the Baidu map SDK's marker image factory.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        BitmapDescriptor d = new BitmapDescriptor();
        // A copy, as the SDK keeps its own: callers may recycle theirs once the marker is added.
        d.bitmap = bitmap.copy(bitmap.getConfig(), false);
        return d;
    }

    public static BitmapDescriptor fromResource(int resId) {
        BitmapDescriptor d = new BitmapDescriptor();
        d.resId = resId;
        return d;
    }
}
