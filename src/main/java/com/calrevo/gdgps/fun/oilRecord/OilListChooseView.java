package com.calrevo.gdgps.fun.oilRecord;

import android.widget.TextView;

import com.calrevo.gdgps.ui.base.IBaseView;
import com.calrevo.gdgps.ui.customview.RightPicClickEditText;

/**
 * View contract of the oil / irregular chooser: the presenter reads the chosen truck and the two
 * time fields through these getters.
 */
public interface OilListChooseView extends IBaseView {
    void onTruckListLoadSuccess();

    TextView getStartDateTimeTv();

    TextView getEndDateTimeTv();

    OilListTruckChooseAdapter getTruckChooseAdapter();

    RightPicClickEditText getEdit();
}
