/*
 * Feeds device location fixes from the Baidu location SDK to an IMyLocationCallBack. The
 * constructor configures the client for GPS, Baidu coordinates and a 2000 ms scan span. onResume
 * asks for fine location permission and starts the client only when it is granted; otherwise it
 * shows a toast. Accepted fixes arrive in onReceiveLocation and are passed on as MyLatLng, and
 * onDestroy stops the client and drops it.
 */
package com.calrevo.gdgps.fun.truckTracking.locationmanager;

import android.Manifest;
import android.support.v7.app.AppCompatActivity;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class BaiduLocationManager implements BDLocationListener, IMyLocationManager {
    /**
     * Scan span in milliseconds given to setScanSpan, so a fix is requested about every two
     * seconds.
     */
    private static final int UPDATE_INTERVAL_IN_MILLISECONDS = 2000;
    private IMyLocationCallBack mMyLocationCallBack;
    private AppCompatActivity mContext;
    private LocationClient mlocationClient;
    private RxPermissions rxPermissions;

    public BaiduLocationManager(AppCompatActivity context, IMyLocationCallBack myLocationCallBack) {
        mContext = context;
        mMyLocationCallBack = myLocationCallBack;
        // The listener is registered and the options are set here, but the client only starts
        // later from onResume.
        mlocationClient = new LocationClient(context);
        //初始化定位参数
        LocationClientOption mLocationOption = new LocationClientOption();
        //监听函数
        mlocationClient.registerLocationListener(this);
        //开启gps
        mLocationOption.setOpenGps(true);
        //返回的定位结果是百度经纬度，默认值gcj02
        mLocationOption.setCoorType("bd09ll");
        //定位间隔
        mLocationOption.setScanSpan(UPDATE_INTERVAL_IN_MILLISECONDS);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocOption(mLocationOption);
        // Built from the activity so that the permission request in onResume can run against it.
        rxPermissions = new RxPermissions(mContext);
    }

    @Override
    public void onResume() {
        // The request runs on every onResume, so updates restart each time the screen resumes with
        // permission granted.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    startLocationUpdates();
                } else {
                    ToastUtil.showLong(mContext, mContext.getString(R.string.you_donnot_give_location_permission_please_give_at_setting));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        stopLocationUpdates();
    }

    private void startLocationUpdates() {
        mlocationClient.start();
    }

    private void stopLocationUpdates() {
        // The null check lets onDestroy run twice without error, and setting the field to null
        // releases the client after it stops.
        if (null != mlocationClient) {
            //停止定位客户端
            mlocationClient.stop();
        }
        mlocationClient = null;
    }

    /**
     * 定位回调
     *
     * @param location
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // A missing or failed fix (no GPS, network or server answer) is not forwarded.
        if (location == null || (location.getLocType() != BDLocation.TypeGPSLocation
                && location.getLocType() != BDLocation.TypeNetWorkLocation
                && location.getLocType() != BDLocation.TypeOffLineLocation)) {
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Latitude and longitude are wrapped in single-element arrays to fit MyLatLng.
        MyLatLng my = new MyLatLng(new double[]{latitude}, new double[]{longitude});
        mMyLocationCallBack.setCurrentLocation(my);
    }
}
