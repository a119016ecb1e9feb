/*
 * Binds a list of vehicles to rows that show each plate number and forwards row clicks to an
 * OnItemClickListener. appendList must run before the first layout, because it supplies both the
 * rows and the Context that onCreateViewHolder inflates with.
 */
package com.calrevo.gdgps.fun.truckTracking.list.truck;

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

public class TruckTrckingListAdapter extends RecyclerView.Adapter<TruckTrckingListAdapter.TitleHolder> {


    /**
     * 自定义接口，用于回调按钮点击事件到Activity
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private Context context;
    private List<Vehicle> mFilterList = new ArrayList<>();
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickLitsener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Replaces the list reference rather than adding to it, and does not notify the RecyclerView
     * of the change.
     */
    public void appendList(List<Vehicle> filterList, Context context) {
        this.mFilterList = filterList;
        this.context = context;
    }


    public List<Vehicle> getAdapterList() {
        return this.mFilterList;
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
        final Vehicle entity = mFilterList.get(position);
        holder.tv.setText(entity.getPlateNo());

        // The second text view is hidden on every bind, so only the plate number is shown.
        holder.item.setVisibility(View.GONE);

        // The click listener is attached when a row is bound, so a listener set later reaches only
        // rows bound after that.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows the row's current place in the layout.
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
            tv = itemView.findViewById(R.id.driver);
            item = itemView.findViewById(R.id.licenNo);
            checkbox = itemView.findViewById(R.id.checkbox_select);
        }
    }
}
