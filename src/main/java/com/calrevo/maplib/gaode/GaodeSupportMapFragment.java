package com.calrevo.maplib.gaode;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;

/**
 * Hosts a Gaode map in a support Fragment. The map exists from the first getMap() call on, not
 * from onCreateView, so MapManager can set it up right after commit(), before the fragment is
 * attached.
 */
public class GaodeSupportMapFragment extends Fragment {
    private AMap mAMap;

    public GaodeSupportMapFragment(){}

    public AMap getMap() {
        if (mAMap == null) mAMap = new AMap();
        return mAMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
