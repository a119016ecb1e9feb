package com.calrevo.gdgps.fun.oilRecord;

import com.calrevo.gdgps.ui.base.TruckChooseView;
import com.calrevo.gdgps.ui.customview.RightPicClickEditText;

/**
 * View contract of the oil / irregular chooser: the presenter reads the chosen truck and the two
 * time fields through these getters.
 */
public interface OilListChooseView extends TruckChooseView {
    void onTruckListLoadSuccess();

    OilListTruckChooseAdapter getTruckChooseAdapter();

    RightPicClickEditText getEdit();
}
