package com.calrevo.gdgps.fun.trackingHistory;

import android.widget.CheckBox;
import android.widget.TextView;

import com.calrevo.gdgps.ui.base.IBaseView;
import com.calrevo.gdgps.ui.customview.RightPicClickEditText;

/**
 * View contract of the tracking-history chooser. onTruckListSuccess is called after a successful
 * search has replaced the presenter's showData; the getters hand the widgets to the presenter.
 */
public interface TrackingHistoryChooseView extends IBaseView {
    void onTruckListSuccess();

    RightPicClickEditText getEdit();

    TrackingHistoryParkingDurationAdapter getTrackingHistoryParkingDurationAdapter();

    TextView getStartDateTimeTv();

    TextView getEndDateTimeTv();

    TrackingHistoryChooseAdapter getTruckChooseAdapter();

    CheckBox getIsShowDetailTracking();
}
