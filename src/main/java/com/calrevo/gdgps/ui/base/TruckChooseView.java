package com.calrevo.gdgps.ui.base;

import android.widget.TextView;

/**
 * What the truck choosers (tracking history, oil / irregular, overspeed) share: the two time fields
 * that TruckChoosePresenter fills and checks.
 */
public interface TruckChooseView extends IBaseView {
    TextView getStartDateTimeTv();

    TextView getEndDateTimeTv();
}
