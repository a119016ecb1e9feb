package com.calrevo.gdgps.fun.overSpeed;

import android.content.Intent;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.ui.base.TruckChoosePresenter;
import com.calrevo.gdgps.utils.StringUtils;

/**
 * Presenter of the overspeed chooser: loads all the user's trucks (the search's default
 * saarchModel "1"), fills the default time range and, on confirm, opens the overspeed list for the
 * typed plate or the chosen trucks and the range.
 */
public class OverSpeedChoosePresenter extends TruckChoosePresenter<OverSpeedChooseView> {

    public OverSpeedChoosePresenter(OverSpeedChooseView view) {
        super(view);
    }

    @Override
    protected void onTruckListLoaded() {
        mView.onTruckListLoadSuccess();
    }

    /**
     * The typed plate (queryMode "2") or else the chosen trucks' plates, comma-joined (queryMode
     * "1"), are the overspeed list's requestId.
     */
    public void confirm() {
        String content = mView.getEdit().getText().toString().trim();
        String queryMode = "2";
        if (StringUtils.isEmpty(content)) {
            content = mView.getTruckChooseAdapter().getSelectedData();
            queryMode = "1";
        }
        if (StringUtils.isEmpty(content)) {
            mView.onError(mView.getContext().getString(R.string.tip_choose_truck_or_plate));
            return;
        }
        String startTime = mView.getStartDateTimeTv().getText().toString();
        String endTime = mView.getEndDateTimeTv().getText().toString();
        if (!checkTime(startTime, endTime)) return;

        Intent intent = new Intent(mView.getContext(), OverSpeedListActivity.class);
        intent.putExtra("requestId", content);
        intent.putExtra("queryMode", queryMode);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        mView.getContext().startActivity(intent);
    }
}
