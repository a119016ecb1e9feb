package com.calrevo.maplib;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calrevo.gdgps.R;
import com.calrevo.maplib.common.IMyMap;
import com.calrevo.maplib.common.IMyOnMapReadyCallback;

/**
 * Stands in for maplib's caller: an AppCompatActivity that implements IMyOnMapReadyCallback and
 * keeps the map it is given. It has two containers, for a fragment and for the map.
 */
public class MapHostActivity extends AppCompatActivity implements IMyOnMapReadyCallback {
    public static final int FRAGMENT_ID = 0x0f001, MAP_ID = 0x0f002;
    public IMyMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        FrameLayout fragment = new FrameLayout(this), mapView = new FrameLayout(this);
        fragment.setId(FRAGMENT_ID);
        mapView.setId(MAP_ID);
        root.addView(fragment, 100, 100);
        root.addView(mapView, 400, 400);
        setContentView(root);
    }

    @Override
    public void onMapReady(IMyMap myMap) {
        map = myMap;
    }
}
