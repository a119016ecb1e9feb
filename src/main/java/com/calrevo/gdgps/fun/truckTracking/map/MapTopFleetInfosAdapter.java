/*
 * Lists online fleets with BaseQuickAdapter, which calls convert for each OnLineFleetTruck.
 * convert fills the fleet name, the total and online truck counts, and an icon whose color
 * resource comes from the fleet record in the local database. The single-argument constructor
 * fixes the row layout to fragment_tracking_top_item.
 */
package com.calrevo.gdgps.fun.truckTracking.map;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.db.manager.FleetDaoManager;
import com.calrevo.gdgps.model.entity.OnLineFleetTruck;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.sql.SQLException;
import java.util.List;

public class MapTopFleetInfosAdapter extends BaseQuickAdapter<OnLineFleetTruck, BaseViewHolder> {
    private List<OnLineFleetTruck> onLineFleetTrucks;

    public MapTopFleetInfosAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public MapTopFleetInfosAdapter(@LayoutRes int layoutResId, @Nullable List<OnLineFleetTruck> data) {
        super(layoutResId, data);
    }
    public MapTopFleetInfosAdapter(@Nullable List<OnLineFleetTruck> data) {
        this(R.layout.fragment_tracking_top_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLineFleetTruck item) {
        //绑定对象数据
        TextView fleetName=(TextView) helper.getView(R.id.fleetName);
        TextView truckCount=(TextView) helper.getView(R.id.truckCount);
        TextView truckOnline=(TextView) helper.getView(R.id.truckOnline);
        ImageView fleetIcon=(ImageView) helper.getView(R.id.fleetIcon);
        fleetName.setText(item.getFleetName());
        // Counts are joined with an empty string because setText with a bare int would be read as
        // a string resource id.
        truckCount.setText(item.getFleetTruckCnt()+"");
        truckOnline.setText(item.getOnLineFleetTruckCnt()+"");
        // A new DAO is made for each bound row. The fleet id is parsed as an Integer and used as
        // the primary key, and only SQLException is caught here.
        FleetDaoManager fleetDaoManager = new FleetDaoManager(mContext);
        try {
            fleetIcon.setImageResource(fleetDaoManager.queryForId(Integer.valueOf(item.getFleetId())).getFleetColor());
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
