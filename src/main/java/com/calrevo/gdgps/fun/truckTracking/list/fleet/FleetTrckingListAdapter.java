/*
 * Shows fleet names from a MobileFleetInfo list in a RecyclerView and reports row clicks to an
 * optional listener. It reuses the truck list item layout with the licence-number text hidden. The
 * list and the context used for inflating both come through appendList, which must be called
 * before the first view holder is created. It keeps no selection state.
 */
package com.calrevo.gdgps.fun.truckTracking.list.fleet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.MobileFleetInfo;

import java.util.ArrayList;
import java.util.List;

public class FleetTrckingListAdapter extends RecyclerView.Adapter<FleetTrckingListAdapter.TitleHolder> {

    private Context context;
    private List<MobileFleetInfo>  mFilterList = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickLitsener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }



    /**
     * Stores the caller's list itself rather than a copy. The caller must notify the adapter after
     * changing the list.
     */
    public void appendList(List<MobileFleetInfo> list, Context context){
          this.mFilterList = list;
          this.context = context;
    }

    public List<MobileFleetInfo> getAdapterList(){
        return mFilterList;
    }


    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.truck_tracking_list_item, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        MobileFleetInfo model = mFilterList.get(position);
        holder.tv.setText(model.getFleetName());
        holder.item.setVisibility(View.GONE);

        // The listener is attached at bind time, so one set after rows are bound takes effect only
        // as those rows are rebound. The position is read at click time so it stays current.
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

        TextView tv,item;
        ImageView checkbox;
        public TitleHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.driver);
            item = (TextView) itemView.findViewById(R.id.licenNo);
            checkbox = (ImageView)  itemView.findViewById(R.id.checkbox_select);
        }

    }
}
