/*
 * Callbacks and widgets the speeding-list presenter relies on. Loaded records are delivered here,
 * and the map, marker view and plate widgets are exposed for drawing.
 */
package com.calrevo.gdgps.fun.overSpeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.model.entity.Speeding;
import com.calrevo.gdgps.ui.base.IBaseView;
import com.calrevo.maplib.common.IMyMap;

import java.util.List;

public interface OverSpeedListView extends IBaseView {
    void onSpeedListLoadSuccess(List<Speeding> list);

    IMyMap getMap();

    View getMarkerView();

    TextView getLinceNo();

    ImageView getLineNoIcon();
}
