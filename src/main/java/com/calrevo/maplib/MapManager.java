package com.calrevo.maplib;

import android.os.RemoteException;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.calrevo.maplib.baidu.BaiduSupportMapFragment;
import com.calrevo.maplib.common.IMyMap;
import com.calrevo.maplib.common.IMyOnMapReadyCallback;
import com.calrevo.maplib.gaode.GaoDeMap;
import com.calrevo.maplib.gaode.GaodeSupportMapFragment;
import com.calrevo.maplib.google.GMap;
import com.calrevo.maplib.google.GoogleSupportMapFragment;
import com.baidu.mapapi.SDKInitializer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Creates the map fragment for the chosen provider and hands the ready map to the activity as an
 * IMyMap. The activity must implement IMyOnMapReadyCallback, or the casts below throw
 * ClassCastException.
 */
public class MapManager implements OnMapReadyCallback {
    private static final String MAP_FRAGMENT_TAG = "map";
    private AppCompatActivity mContext;

    // mapType: 1 = Google, 2 = Baidu, 3 = Gaode
    public MapManager(int mapType, int containerId, AppCompatActivity context, String language) {
        mContext = context;
        // Any mapType other than 1, 2 or 3 adds no fragment and never calls back.
        switch (mapType) {
            case 1:
                GoogleSupportMapFragment fMap = new GoogleSupportMapFragment();
                FragmentTransaction ftMap = mContext.getSupportFragmentManager().beginTransaction();
                ftMap.replace(containerId, fMap, MAP_FRAGMENT_TAG);
                ftMap.commit();
                // Google delivers the map later, to onMapReady below, which wraps it in GMap.
                fMap.getMapAsync(this);

                break;
            case 2:
                // The Baidu SDK is initialized before its fragment is created. The fragment
                // reports readiness from its own onMapLoaded callback.
                SDKInitializer.initialize(mContext.getApplicationContext());

                BaiduSupportMapFragment bMap = new BaiduSupportMapFragment();
                bMap.setOnMapReadyCallback(new IMyOnMapReadyCallback() {
                    @Override
                    public void onMapReady(IMyMap myMap) {
                        ((IMyOnMapReadyCallback)mContext).onMapReady(myMap);
                    }
                });
                FragmentTransaction ftBMap = mContext.getSupportFragmentManager().beginTransaction();
                ftBMap.replace(containerId, bMap, MAP_FRAGMENT_TAG);
                ftBMap.commit();

                break;
            case 3:
                try {
                    MapsInitializer.initialize(mContext.getApplicationContext());

                    GaodeSupportMapFragment gMap = new GaodeSupportMapFragment();
                    FragmentTransaction fgtMap = mContext.getSupportFragmentManager().beginTransaction();
                    fgtMap.replace(containerId, gMap, MAP_FRAGMENT_TAG);
                    fgtMap.commit();

                    AMap amap = gMap.getMap();
                    UiSettings uiSettings = amap.getUiSettings();
                    uiSettings.setZoomControlsEnabled(false);
                    amap.setMapLanguage(language);

                    // Gaode calls back synchronously, so the activity gets the map before this
                    // constructor returns.
                    GaoDeMap googleMap = new GaoDeMap(amap);
                    ((IMyOnMapReadyCallback) mContext).onMapReady(googleMap);
                } catch (RemoteException e) {
                    // On RemoteException the activity receives no map at all.
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        GMap gMap = new GMap(googleMap);
        ((IMyOnMapReadyCallback) mContext).onMapReady(gMap);
    }

}
