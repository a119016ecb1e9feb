/*
 * Shows a user's saved fleets in a RecyclerView and tracks two kinds of selection on the
 * MobileFleetInfo items themselves: a single choice marked by selectedIndex, and per-item delete
 * marks used when delete mode is on. The caller supplies the list and context through appendList,
 * sets selectedIndex or delete mode, and refreshes the RecyclerView itself. getHistorySelectedData
 * then reads the flags back as comma-separated fleet ids.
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

public class FleetTrackingListHistoryAdapter extends RecyclerView.Adapter<FleetTrackingListHistoryAdapter.TitleHolder> {

    private Context context;
    private List<MobileFleetInfo>  mFilterList = new ArrayList<>();
    private boolean showDeleteBtn=false;
    /**
     * -1 means no row is chosen. An item's selected flag is only rewritten when its row is bound,
     * so rows that are never bound keep their old flag.
     */
    private int selectedIndex=-1;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickLitsener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }



    /**
     * Replaces the list reference rather than adding to it, so later changes to the caller's list
     * show through. The context must be set here before any view holder is created, since
     * onCreateViewHolder inflates with it.
     */
    public void appendList(List<MobileFleetInfo> list, Context context){
          this.mFilterList = list;
          this.context = context;
    }
    public List<MobileFleetInfo> getAdapterList(){
        return mFilterList;
    }

    /**
     * Example: items with ids 12 and 30 selected give "12,30", because the trailing comma is cut.
     * No selection gives an empty string.
     */
    public String getHistorySelectedData(){
        StringBuffer strSelected = new StringBuffer();
        for (MobileFleetInfo fleetInfo : mFilterList) {
           if(fleetInfo.isSelected()){
               strSelected.append(fleetInfo.getFleetId()+",");
           }
        }
        return strSelected.toString().length()<=0?strSelected.toString():strSelected.substring(0, strSelected.length()-1);
    }
    public void showDeleteOption(boolean isShow){
        this.showDeleteBtn = isShow;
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
        // The licence-number text from the shared item layout is always hidden for fleets.
        holder.item.setVisibility(View.GONE);
        // In delete mode the single-choice mark is hidden without changing any item's selected
        // flag. Outside delete mode, binding is what sets or clears the flag for this row.
        if(showDeleteBtn){
            holder.checkbox.setVisibility(View.GONE);
            holder.checkboxDel.setVisibility(View.VISIBLE);
        }else{
            if(position==selectedIndex){
                model.setSelected(true);
                holder.checkbox.setVisibility(View.VISIBLE);
                holder.checkbox.setBackgroundResource(R.drawable.btn_select);
            }else{
                model.setSelected(false);
                holder.checkbox.setVisibility(View.GONE);
            }
            holder.checkboxDel.setVisibility(View.GONE);
        }
        // The delete checkbox always reflects isDelSelected, even while it is hidden, so switching
        // delete mode off and on keeps earlier marks.
        if(model.isDelSelected()){
            holder.checkboxDel.setSelected(true);
            holder.checkboxDel.setBackgroundResource(R.drawable.btn_select);
        }else{
            holder.checkboxDel.setSelected(false);
            holder.checkboxDel.setBackgroundResource(R.drawable.btn_unselect);
        }


        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, because the position captured at bind time
                    // can be stale after items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });

        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        TextView tv,item;
        ImageView checkbox;
        ImageView checkboxDel;
        public TitleHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.driver);
            item = (TextView) itemView.findViewById(R.id.licenNo);
            checkbox = (ImageView)  itemView.findViewById(R.id.checkbox_select);
            checkboxDel = (ImageView)  itemView.findViewById(R.id.checkbox_select_del);
        }

    }
}
