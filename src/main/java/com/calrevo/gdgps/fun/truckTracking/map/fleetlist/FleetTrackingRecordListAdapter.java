/*
 * Fills one list row per VehicleGps: plate number with an icon, GPS time, speed, position, status
 * text and driver name. Missing time, speed or position show "--". The same per-field rules are
 * used by the presenter's Excel export, so rows and exported cells agree.
 */
package com.calrevo.gdgps.fun.truckTracking.map.fleetlist;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.AppSession;
import com.calrevo.gdgps.model.entity.VehicleGps;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class FleetTrackingRecordListAdapter extends BaseQuickAdapter<VehicleGps, BaseViewHolder> {


    public FleetTrackingRecordListAdapter(@LayoutRes int layoutResId, @Nullable List<VehicleGps> data) {
        super(layoutResId, data);
    }

    /**
     * 构造方法
     */
    public FleetTrackingRecordListAdapter(@Nullable List<VehicleGps> data) {
        // Default row layout for the fleet record list.
        this(R.layout.activity_fleet_tracking_list_item, data);
    }

    /**
     * Builds an adapter with only a layout; no data list is passed in.
     */
    public FleetTrackingRecordListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * 数据填充
     */
    @Override
    protected void convert(final BaseViewHolder helper, final VehicleGps data) {
        TextView plateNoView = helper.getView(R.id.licenNo);
        ImageView licenNoIconView = helper.getView(R.id.licenNoIcon);
        TextView gpsTimeView = helper.getView(R.id.gpsTime);
        TextView speedView = helper.getView(R.id.speed);
        TextView posView = helper.getView(R.id.position);
        TextView txtStatusView = helper.getView(R.id.txtStatus);
        TextView drivierName = helper.getView(R.id.txtDriverName);

        // gpsTime holds epoch milliseconds as text, for example "0" gives the epoch start. Null or
        // empty shows "--". A non-numeric value makes Long.parseLong throw.
        if (StringUtils.isNotEmpty(data.getGpsTime())) {
            gpsTimeView.setText(CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(Long.parseLong(data.getGpsTime()))));
        } else {
            gpsTimeView.setText("--");
        }
        // Only null falls back to "--"; an empty speed or position string is shown as empty.
        speedView.setText(data.getGpsSpeed() == null ? "--" : data.getGpsSpeed());
        posView.setText(data.getPosDesc() == null ? "--" : data.getPosDesc());
        // The numeric status is turned into display text through AppSession.
        txtStatusView.setText(AppSession.getTruckStatusDescByTypeId(data.getStatus()));
        // The driver name has no "--" fallback and is set as it comes.
        drivierName.setText(data.getDriverName());

        // The plate icon is chosen from the plate number itself by VehicleGps.getPlanteNoDrawble.
        licenNoIconView.setImageResource(VehicleGps.getPlanteNoDrawble(data.getPlateNo()));
        plateNoView.setText(data.getPlateNo());
    }


}
