/*
 * Presents the vehicle search results as a list in which a single row can be picked. appendList
 * installs a list and resets the pick. A row click stores the row's index in selectedIndex, sets
 * each vehicle's selected flag to match, and calls the listener. The chooser presenter reads the
 * pick through getSelectedVehicle on confirm.
 */
package com.calrevo.gdgps.fun.trackingHistory;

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

/**
 * Vehicle list with at most one selected row. The click callback carries no position, so the
 * adapter records the selection itself before calling it. A selectedIndex of -1 means none.
 */
public class TrackingHistoryChooseAdapter extends RecyclerView.Adapter<TrackingHistoryChooseAdapter.TitleHolder> {

    private List<Vehicle> mFilterList = new ArrayList<>();
    private Context context;
    /**
     * This indexes mFilterList, so it only has meaning for the list it was set on; appendList
     * resets it to -1 whenever the list changes.
     */
    private int selectedIndex = -1;
    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick();
    }

    public void setOnItemClickLitsener(OnItemClickListener mOnItemClickLitsener) {
        this.mOnItemClickListener = mOnItemClickLitsener;
    }

    /**
     * Replaces the list reference and clears the selection. The context must be set before
     * onCreateViewHolder inflates rows.
     */
    public void appendList(List<Vehicle> list, Context context) {
        mFilterList = list;
        this.context = context;
        selectedIndex = -1;
    }

    public List<Vehicle> getAdapterList() {
        return mFilterList;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The selected vehicle, or null when none is selected.
     */
    public Vehicle getSelectedVehicle() {
        // The bounds check covers a pick that outlived its list: if selectedIndex is 4 and the
        // list now holds 3 vehicles, this returns null instead of throwing.
        if (selectedIndex < 0 || selectedIndex >= mFilterList.size()) {
            return null;
        }
        return mFilterList.get(selectedIndex);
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
        holder.item.setVisibility(View.GONE);
        // Both branches set visibility because recycled holders keep the previous row's state;
        // without the else, an unpicked row could still show a tick.
        if (position == selectedIndex) {
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.checkbox.setBackgroundResource(R.drawable.btn_select);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind, because the
                // bound position can be stale by the time of the click.
                int pos = holder.getLayoutPosition();
                // A holder that is not laid out reports -1 here, so the click is ignored.
                if (pos < 0 || pos >= mFilterList.size()) {
                    return;
                }
                selectedIndex = pos;
                // Exactly one vehicle ends up flagged, so the flags agree with selectedIndex for
                // code that reads Vehicle.isSelected.
                for (int i = 0; i < mFilterList.size(); i++) {
                    mFilterList.get(i).setSelected(i == pos);
                }
                // The adapter does not call notifyDataSetChanged itself, so the tick moves only
                // when the caller refreshes the list.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick();
                }
            }
        });
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView item;
        ImageView checkbox;

        public TitleHolder(View itemView) {
            super(itemView);
            // R.id.driver shows the plate; R.id.licenNo stays hidden.
            tv = (TextView) itemView.findViewById(R.id.driver);
            item = (TextView) itemView.findViewById(R.id.licenNo);
            checkbox = (ImageView) itemView.findViewById(R.id.checkbox_select);
        }
    }
}
