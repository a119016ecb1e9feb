/*
 * Lists the parking-duration choices from a string-array resource in a RecyclerView and puts a
 * check icon on the one row whose position equals the selected index. getData must be called
 * before the list is shown, because it supplies both the Context used to inflate rows and the list
 * that gives the item count. Selection is set only from outside through setSelectedIndex. A row
 * click is only passed on to the listener, so moving the check means calling setSelectedIndex and
 * refreshing the adapter.
 */
package com.calrevo.gdgps.fun.trackingHistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.R;

import java.util.Arrays;
import java.util.List;

/**
 * 历史轨迹查询页面 -
 * 停车时间段的适配器 。
 */
public class TrackingHistoryParkingDurationAdapter extends RecyclerView.Adapter<TrackingHistoryParkingDurationAdapter.ParkingDurationHolder>
        implements Filterable {

    private List<String> dataList;
    /**
     * Holds the selected row index as text; null while no row is selected.
     */
    private String data;
    private Context context;
    //当前选中的项的索引值是位置值 可以点击 下拉框的选项  显示不同的
    private int selectedIndex = -1;

    class ParkingDurationHolder extends RecyclerView.ViewHolder {

        public TextView hiddenValueTv;
        public TextView valueDescTv;
        ImageView checkboxIv;

        public ParkingDurationHolder(View itemView) {
            super(itemView);
            hiddenValueTv = (TextView) itemView.findViewById(R.id.hiddenValue);
            valueDescTv = (TextView) itemView.findViewById(R.id.valueDesc);
            checkboxIv = (ImageView) itemView.findViewById(R.id.checkbox_select);
        }

    }

    OnItemClickListener onItemClickListener;

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the text copy in step with the index: 2 gives "2", and -1 or any negative value gives
     * null.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.data = selectedIndex < 0 ? null : "" + selectedIndex;
    }

    @Override
    public ParkingDurationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParkingDurationHolder(LayoutInflater.from(context).inflate(R.layout.truck_tracking_parking_item,
                parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ParkingDurationHolder holder, int position) {
        String currentValue = dataList.get(position);
        // The row's own position is written into the hidden view as text, the same form that
        // getSelectData returns.
        holder.hiddenValueTv.setText("" + position);
        holder.valueDescTv.setText(currentValue);
        //如果 是选中项
        if (position == selectedIndex) {
            // The text copy is rewritten as the selected row is bound, so it holds the same value
            // that setSelectedIndex gave it.
            data = "" + position;
            holder.checkboxIv.setVisibility(View.VISIBLE);
            holder.checkboxIv.setBackgroundResource(R.drawable.btn_select);
        } else {
            holder.checkboxIv.setVisibility(View.GONE);
        }

        // The click handler is attached at bind time, so rows bound before setItemClickListener
        // was called get no handler until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so a
                    // recycled holder reports the row it currently shows.
                    int index = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, index);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void getData(Context context) {
        this.context = context;
        // The rows follow the order of the array resource. Arrays.asList returns a fixed-size
        // list, so rows can't be added or removed.
        dataList = Arrays.asList(context.getResources().getStringArray(R.array.parking_duration_array));
    }

    /**
     * Returns the selected position as text, or null while nothing is selected.
     */
    public String getSelectData() {
        return data;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }
}
