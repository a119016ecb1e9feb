package com.calrevo.gdgps.fun.oilRecord;

import android.app.Activity;
import android.content.Intent;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.irregular.DriverIrregularListActivity;
import com.calrevo.gdgps.model.entity.Vehicle;
import com.calrevo.gdgps.ui.base.TruckChoosePresenter;

/**
 * Presenter of the oil / irregular chooser: loads the user's trucks (all, or those matching the
 * search text), fills the default time range and, on confirm, opens the oil record list or, in
 * ADAS mode, the driver irregularity list for the chosen truck and range.
 */
public class OilListChoosePresenter extends TruckChoosePresenter<OilListChooseView> {

    public OilListChoosePresenter(OilListChooseView view) {
        super(view);
    }

    @Override
    protected void onTruckListLoaded() {
        mView.onTruckListLoadSuccess();
    }

    public void confirm() {
        OilListTruckChooseAdapter adapter = mView.getTruckChooseAdapter();
        int index = adapter.getSelectedIndex();
        if (index < 0 || index >= adapter.getAdapterList().size()) {
            mView.onError(mView.getContext().getString(R.string.history_choose_truck));
            return;
        }
        Vehicle vehicle = adapter.getAdapterList().get(index);
        String startTime = mView.getStartDateTimeTv().getText().toString();
        String endTime = mView.getEndDateTimeTv().getText().toString();
        if (!checkTime(startTime, endTime)) return;

        Activity activity = (Activity) mView.getContext();
        Intent intent = new Intent();
        if (OilListChooseActivity.jumpType_ADAS.equals(activity.getIntent().getStringExtra("jumpType"))) {
            // The keys DriverIrregularListPresenter reads.
            intent.setClass(activity, DriverIrregularListActivity.class);
            intent.putExtra("queryMode", "1");
        } else {
            intent.setClass(activity, OilRecordListActivity.class);
            intent.putExtra("liceNo", vehicle.getPlateNo());
        }
        intent.putExtra("truckId", vehicle.getVehicleId());
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        activity.startActivity(intent);
    }
}
