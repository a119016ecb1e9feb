/*
 * Binds a list of alarm records to RecyclerView rows, one inflated item layout per record, showing
 * time, fleet, position, speed, alarm type, plate number and a read or unread icon. The caller
 * supplies the list and a Context through appendList before rows are created, and toggles delete
 * mode with showDeleteOption. Row clicks go to an optional listener with the row's current
 * position.
 */
package com.calrevo.gdgps.fun.alarm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.AlarmInfo;
import com.calrevo.gdgps.model.entity.VehicleGps;

import java.util.ArrayList;
import java.util.List;

public class AlarmRecordListAdapter extends RecyclerView.Adapter<AlarmRecordListAdapter.TitleHolder> {

    private Context context;

    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes to that list show up
     * here after the next refresh.
     */
    private List<AlarmInfo> mFilterList = new ArrayList<>();

    /**
     * Read only while binding, so rows already on screen keep their old checkbox visibility until
     * they are bound again.
     */
    private boolean showDeleteBtn = false;

    OnItemClickListener mOnItemClickListener;

    /**
     * Only stores the flag and does not notify the adapter, so the caller must refresh the adapter
     * for the change to appear.
     */
    public void showDeleteOption(boolean showDeleteBtn) {
        this.showDeleteBtn = showDeleteBtn;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return null == mFilterList ? 0 : mFilterList.size();
    }

    public void setOnItemClickLitsener(OnItemClickListener onItemClickLitsener) {
        mOnItemClickListener = onItemClickLitsener;
    }

    /**
     * Replaces the current list rather than adding to it, and sets the Context that row inflation
     * and speed formatting use, so it must run before the first row is created.
     */
    public void appendList(List<AlarmInfo> dataList, Context context) {
        this.mFilterList = dataList;
        this.context=context;
    }

    public List<AlarmInfo> getAdapterList(){return this.mFilterList;}

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.fragment_alarm_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TitleHolder holder, int position) {
        final AlarmInfo item=mFilterList.get(position);
        holder.gpsTime.setText(item.getAlarmTimeDesc());
        holder.fleet.setText(item.getFleetName());
        holder.posDesc.setText(item.getPosDesc());
        holder.speed.setText(item.getGpsSpeed(context));
        // Only STATUS_READED gets the read icon, and every other status shows as unread.
        if (item.getStatus() == AlarmInfo.STATUS_READED) {
            holder.isRead.setImageResource(R.drawable.ic_item_read);
        } else {
            holder.isRead.setImageResource(R.drawable.ic_item_unread);

        }

        holder.status.setText(item.getAlarmTypeName());

        // Sets both branches explicitly because recycled holders keep the visibility of the row
        // they last showed.
        if(showDeleteBtn) {
            holder.checkboxDel.setVisibility(View.VISIBLE);
        }
        else {
            holder.checkboxDel.setVisibility(View.GONE);
        }
        // The checkbox shows each record's own isDelSelected flag, with both its selected state
        // and its background reset on every bind for the same recycling reason.
        if(item.isDelSelected())
        {
            holder.checkboxDel.setSelected(true);
            holder.checkboxDel.setBackgroundResource(R.drawable.btn_select);
        }
        else {
            holder.checkboxDel.setSelected(false);
            holder.checkboxDel.setBackgroundResource(R.drawable.btn_unselect);
        }

        // The plate icon comes from the plate number string, so the icon and the text beside it
        // always come from the same value.
        holder.licenNoIcon.setImageResource(VehicleGps.getPlanteNoDrawble(item.getPlateNo()));
        holder.licenNo.setText(item.getPlateNo());

        // The click handler is attached only when a listener exists at bind time, so a listener
        // set later takes effect only on rows bound after that.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the click happens rather than using the bound
                    // position, which may be stale if items moved since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }




    /**
     * Looks up each child view once when the holder is created, so binding only sets values and
     * does not search the layout again.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        TextView gpsTime;
        TextView licenNo;
        ImageView licenNoIcon;
        TextView speed;
        TextView status;
        TextView posDesc;
        TextView fleet;
        TextView typeName;
        ImageView isRead;
        ImageView checkboxDel;

        public TitleHolder(View itemView) {
            super(itemView);
            gpsTime = (TextView) itemView.findViewById(R.id.gpsTime);
            licenNo = (TextView) itemView.findViewById(R.id.licenNo);
            licenNoIcon=(ImageView)itemView.findViewById(R.id.licenNoIcon);
            speed = (TextView) itemView.findViewById(R.id.speed);
            status = (TextView) itemView.findViewById(R.id.status);
            posDesc= (TextView)itemView.findViewById(R.id.posDesc);
            fleet = (TextView) itemView.findViewById(R.id.fleet);
            typeName= (TextView)itemView.findViewById(R.id.typeName);
            isRead = (ImageView) itemView.findViewById(R.id.isRead);
            checkboxDel=(ImageView) itemView.findViewById(R.id.checkbox_select_del);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }
}
