/*
 * Creates one of three vendor map fragments inside a given container view and hands the host
 * activity a wrapped map once it can be used. The constructor picks the vendor by type and swaps
 * the fragment into the container. It then routes readiness to the activity: Google through this
 * object's own onMapReady, Baidu through a callback on its fragment, and Gaode right away inside
 * the constructor. The activity passed in must also implement IMyOnMapReadyCallback, because every
 * path casts it to that interface.
 */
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
import com.calrevo.maplib.common.MapConstants;
import com.calrevo.maplib.gaode.GaoDeMap;
import com.calrevo.maplib.gaode.GaodeSupportMapFragment;
import com.calrevo.maplib.google.GMap;
import com.calrevo.maplib.google.GoogleSupportMapFragment;
import com.baidu.mapapi.SDKInitializer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public class MapManager implements OnMapReadyCallback {
    /**
     * All three vendor branches register their fragment under this same tag.
     */
    private static final String MAP_FRAGMENT_TAG = "map";
    private AppCompatActivity mContext;

    // mapType: 1 = Google, 2 = Baidu, 3 = Gaode
    public MapManager(int mapType, int containerId, AppCompatActivity context, String language) {
        mContext = context;
        // A type that matches none of the three constants adds no fragment and never calls the
        // activity back.
        switch (mapType) {
            case MapConstants.MAP_TYPE_GOOGLE:
                GoogleSupportMapFragment googleFragment = new GoogleSupportMapFragment();
                FragmentTransaction ftMap = mContext.getSupportFragmentManager().beginTransaction();
                ftMap.replace(containerId, googleFragment, MAP_FRAGMENT_TAG);
                ftMap.commit();
                // The map arrives later in onMapReady below, which wraps it as a GMap.
                googleFragment.getMapAsync(this);

                break;
            case MapConstants.MAP_TYPE_BAIDU:
                // The Baidu SDK is initialized with the application context before its fragment is
                // built.
                SDKInitializer.initialize(mContext.getApplicationContext());

                BaiduSupportMapFragment baiduFragment = new BaiduSupportMapFragment();
                // The callback is set before the commit, so it is already in place when the
                // fragment's onResume registers its map-loaded hook.
                baiduFragment.setOnMapReadyCallback(new IMyOnMapReadyCallback() {
                    @Override
                    public void onMapReady(IMyMap myMap) {
                        ((IMyOnMapReadyCallback)mContext).onMapReady(myMap);
                    }
                });
                FragmentTransaction ftBMap = mContext.getSupportFragmentManager().beginTransaction();
                ftBMap.replace(containerId, baiduFragment, MAP_FRAGMENT_TAG);
                ftBMap.commit();

                break;
            case MapConstants.MAP_TYPE_GAODE:
                try {
                    MapsInitializer.initialize(mContext.getApplicationContext());

                    GaodeSupportMapFragment gaodeFragment = new GaodeSupportMapFragment();
                    FragmentTransaction fgtMap = mContext.getSupportFragmentManager().beginTransaction();
                    fgtMap.replace(containerId, gaodeFragment, MAP_FRAGMENT_TAG);
                    fgtMap.commit();

                    // The Gaode map is read synchronously right after the commit. Zoom controls
                    // and language are set, and the activity is called back, all before this
                    // constructor returns.
                    AMap amap = gaodeFragment.getMap();
                    UiSettings uiSettings = amap.getUiSettings();
                    uiSettings.setZoomControlsEnabled(false);
                    amap.setMapLanguage(language);

                    GaoDeMap gaoDeMap = new GaoDeMap(amap);
                    ((IMyOnMapReadyCallback) mContext).onMapReady(gaoDeMap);
                } catch (RemoteException e) {
                    // On a RemoteException the stack trace is printed and the activity receives no
                    // map.
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Called by the Google fragment requested in the constructor; the result goes to the same
     * activity callback the other vendors use.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        GMap gMap = new GMap(googleMap);
        ((IMyOnMapReadyCallback) mContext).onMapReady(gMap);
    }

}
