package com.calrevo.gdgps.fun.trackingHistory;

import android.app.Activity;
import android.content.Intent;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.oilRecord.OilRecordListActivity;
import com.calrevo.gdgps.model.entity.Vehicle;
import com.calrevo.gdgps.ui.base.TruckChoosePresenter;

/**
 * Presenter for the tracking-history chooser. It searches the trucks and, on confirm, checks the
 * chosen truck and time range before opening the replay (or, in oil mode, the oil record list).
 */
public class TrackingHistoryChoosePresenter extends TruckChoosePresenter<TrackingHistoryChooseView> {

    public TrackingHistoryChoosePresenter(TrackingHistoryChooseView view) {
        super(view);
    }

    @Override
    protected void onTruckListLoaded() {
        mView.onTruckListSuccess();
    }

    public void getTruckListSearch() {
        getTruckList();
    }

    /**
     * Checks that a truck is chosen and that the range is set with the end not before the start,
     * then opens the replay with the extras TrackingHistoryMapPresenter reads ("isDetail" as an
     * int, the parking duration as the chosen row's index). In oil mode it opens the oil record
     * list with the same keys.
     */
    public void confirm() {
        Vehicle vehicle = mView.getTruckChooseAdapter().getSelectedVehicle();
        if (vehicle == null) {
            mView.onError(mView.getContext().getString(R.string.history_choose_truck));
            return;
        }
        String startTime = mView.getStartDateTimeTv().getText().toString();
        String endTime = mView.getEndDateTimeTv().getText().toString();
        if (!checkTime(startTime, endTime)) return;

        Activity activity = (Activity) mView.getContext();
        Intent intent;
        if ("oil".equals(activity.getIntent().getStringExtra("jumpType"))) {
            intent = new Intent(activity, OilRecordListActivity.class);
        } else {
            intent = new Intent(activity, TrackingHistoryMapActivity.class);
            intent.putExtra("isDetail", mView.getIsShowDetailTracking().isChecked() ? 1 : 0);
            intent.putExtra("parkingDuration", mView.getTrackingHistoryParkingDurationAdapter().getSelectData());
        }
        intent.putExtra("truckId", vehicle.getVehicleId());
        intent.putExtra("liceNo", vehicle.getPlateNo());
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        activity.startActivity(intent);
    }
}
