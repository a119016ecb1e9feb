/*
 * Renders each Speeding as one overspeed_list_item row for OverSpeedListActivity. BaseQuickAdapter
 * inflates the rows and calls convert with the record for each position.
 */
package com.calrevo.gdgps.fun.overSpeed;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.Speeding;
import com.calrevo.gdgps.model.entity.VehicleGps;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row per Speeding: plate, time, speed against the limit, driver and place.
 */
public class OverSpeedListAdapter extends BaseQuickAdapter<Speeding, BaseViewHolder> {

    /**
     * A null list gives an adapter with no rows.
     */
    public OverSpeedListAdapter(@Nullable List<Speeding> data) {
        super(R.layout.overspeed_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Speeding item) {
        ImageView licenNoIcon = helper.getView(R.id.licenNoIcon);
        TextView licenNo = helper.getView(R.id.licenNo);
        TextView gpsTime = helper.getView(R.id.gpsTime);
        TextView speed = helper.getView(R.id.speed);
        TextView limitSpeed = helper.getView(R.id.limitSpeed);
        TextView txtDriver = helper.getView(R.id.txtDriver);
        TextView position = helper.getView(R.id.position);

        // VehicleGps chooses the plate icon drawable from the plate text.
        licenNoIcon.setImageResource(VehicleGps.getPlanteNoDrawble(item.getPlateNo()));
        licenNo.setText(item.getPlateNo());
        gpsTime.setText(item.getAlarmTimeDesc());
        // Speeding formats the speed and the limit with the adapter's context, which
        // BaseQuickAdapter sets before convert runs.
        speed.setText(item.getGpsSpeed(mContext));
        limitSpeed.setText(item.getLimitSpeed(mContext));
        // A missing driver shows "--" rather than an empty field.
        txtDriver.setText(item.getDriverName() == null ? "--" : item.getDriverName());
        position.setText(item.getPosDesc());
    }
}
