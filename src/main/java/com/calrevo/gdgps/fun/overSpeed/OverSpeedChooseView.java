package com.calrevo.gdgps.fun.overSpeed;

import com.calrevo.gdgps.ui.base.TruckChooseView;
import com.calrevo.gdgps.ui.customview.RightPicClickEditText;

/**
 * View contract of the overspeed chooser: the presenter reads the typed plate, the chosen trucks and
 * the two time fields through these getters.
 */
public interface OverSpeedChooseView extends TruckChooseView {
    void onTruckListLoadSuccess();

    OverSpeedTruckChooseAdapter getTruckChooseAdapter();

    RightPicClickEditText getEdit();
}
