/*
 * View contract for the alarm record screens: map and marker accessors, plus a callback for when
 * alarm type data is ready to show.
 */
package com.calrevo.gdgps.fun.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.ui.base.IBaseView;
import com.calrevo.maplib.common.IMyMap;

public interface AlarmRecordView extends IBaseView {
    IMyMap getMap();
    View getMarkerView();
    TextView getLinceNo();
    ImageView getLineNoIcon();

    void onTypeListLoadSuccess();
}
