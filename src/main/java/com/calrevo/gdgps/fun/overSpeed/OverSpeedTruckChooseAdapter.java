/*
 * Lists vehicles by plate number in a RecyclerView with single selection tracked by index.
 * selectedIndex, which is -1 for none, decides at bind time which row shows the check mark.
 * Binding also sets each bound vehicle's selected flag to match. getSelectedData reads those
 * flags, so they follow selectedIndex only for rows that have been bound. appendList must be
 * called before rows are created, because it also supplies the context used to inflate them.
 */
package com.calrevo.gdgps.fun.overSpeed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.Vehicle;

import java.util.ArrayList;
import java.util.List;

public class OverSpeedTruckChooseAdapter extends RecyclerView.Adapter<OverSpeedTruckChooseAdapter.TitleHolder> {

    private List<Vehicle> mFilterList = new ArrayList<>();
    private Context context;
    private int selectedIndex = -1;
    OnItemClickListener mOnItemClickListener;

    /**
     * Setting the index does not refresh rows. The adapter must be notified before check marks and
     * selected flags change.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public void setOnItemClickLitsener(OnItemClickListener mOnItemClickLitsener) {

        this.mOnItemClickListener = mOnItemClickLitsener;
    }

    /**
     * Replaces the list rather than adding to it. The given list object itself is kept.
     */
    public void appendList(List<Vehicle> list, Context context) {

        mFilterList = list;
        this.context = context;
    }

    public List<Vehicle> getAdapterList() {
        return mFilterList;
    }

    /**
     * Joins the selected plates with commas and trims the last comma. For example, plates A1 and
     * B2 build "A1,B2," and return "A1,B2". With none selected, it returns an empty string.
     */
    public String getSelectedData() {
        StringBuffer sb = new StringBuffer();
        for (Vehicle vehicle : mFilterList) {
            if (vehicle.isSelected()) {
                sb.append(vehicle.getPlateNo() + ",");
            }
        }
        if (sb.length() == 0) {
            return "";
        }
        return sb.substring(0, sb.length() - 1);
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.truck_tracking_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TitleHolder holder, int position) {

        Vehicle vehicle = mFilterList.get(position);
        holder.tv.setText(vehicle.getPlateNo());
        // The licenNo text view is hidden. The plate appears in the driver view held by tv.
        holder.item.setVisibility(View.GONE);
        if (position == selectedIndex) {
            vehicle.setSelected(true);
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.checkbox.setBackgroundResource(R.drawable.btn_select);
        } else {
            vehicle.setSelected(false);
            holder.checkbox.setVisibility(View.GONE);
        }
        // The click listener is attached only if one was set before binding. Position is read at
        // click time, so it stays correct after rows move.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });

        }


    }


    class TitleHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView item;
        ImageView checkbox;

        public TitleHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.driver);
            item = (TextView) itemView.findViewById(R.id.licenNo);
            checkbox = (ImageView) itemView.findViewById(R.id.checkbox_select);
        }
    }


}
