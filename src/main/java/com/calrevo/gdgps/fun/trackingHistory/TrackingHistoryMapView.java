/*
 * Lists what a tracking-history map screen exposes: the map, the text and icon views it fills, two
 * marker views, a data layout, a load-success callback and a way to set the track seek bar's
 * maximum.
 */
package com.calrevo.gdgps.fun.trackingHistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevo.gdgps.ui.base.IBaseView;
import com.calrevo.maplib.common.IMyMap;

public interface TrackingHistoryMapView extends IBaseView{
    IMyMap getMap();
    TextView getCountTimeView();
    TextView getLinceNo();
    void onLoadSuccess();
    ImageView getLineNoIcon();
    View getMarkerView();
    View getMarkerView2();
    LinearLayout getLinearData();
    void setSeekBarTrack(int max);
}
