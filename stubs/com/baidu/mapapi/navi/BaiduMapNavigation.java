// Stand-in for the Baidu navigation SDK's BaiduMapNavigation: hands the route to the Baidu Maps app
// (package com.baidu.BaiduMap, baidumap:// direction URI) when the system has it, else throws.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {

    public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        if (option.start == null || option.end == null) throw new IllegalArgumentException("start and end point required");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin="
                + option.start.latitude + "," + option.start.longitude + "&destination="
                + option.end.latitude + "," + option.end.longitude + "&coord_type=bd09ll&mode=driving"));
        intent.setPackage("com.baidu.BaiduMap");
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new BaiduMapAppNotSupportNaviException("The Baidu Maps app is not installed or cannot navigate");
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
