package com.calrevo.gdgps.fun.overSpeed;

import android.widget.TextView;

import com.calrevo.gdgps.ui.base.IBaseView;
import com.calrevo.gdgps.ui.customview.RightPicClickEditText;

/**
 * View contract of the overspeed chooser: the presenter reads the typed plate, the chosen trucks and
 * the two time fields through these getters.
 */
public interface OverSpeedChooseView extends IBaseView {
    void onTruckListLoadSuccess();

    TextView getStartDateTimeTv();

    TextView getEndDateTimeTv();

    OverSpeedTruckChooseAdapter getTruckChooseAdapter();

    RightPicClickEditText getEdit();
}
