package com.calrevo.gdgps.fun.trackingHistory;

import android.widget.CheckBox;

import com.calrevo.gdgps.ui.base.TruckChooseView;
import com.calrevo.gdgps.ui.customview.RightPicClickEditText;

/**
 * View contract of the tracking-history chooser. onTruckListSuccess is called after a successful
 * search has replaced the presenter's showData; the getters hand the widgets to the presenter.
 */
public interface TrackingHistoryChooseView extends TruckChooseView {
    void onTruckListSuccess();

    RightPicClickEditText getEdit();

    TrackingHistoryParkingDurationAdapter getTrackingHistoryParkingDurationAdapter();

    TrackingHistoryChooseAdapter getTruckChooseAdapter();

    CheckBox getIsShowDetailTracking();
}
