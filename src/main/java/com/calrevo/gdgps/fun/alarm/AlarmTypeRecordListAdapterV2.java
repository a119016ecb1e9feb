/*
 * Turns a list of AlarmType entries into rows that show the alarm name and a coloured read/total
 * count. The activity passes its list and Context through appendList before the adapter is
 * attached, since onCreateViewHolder inflates with that Context. It reads the same list back
 * through getAlarmTypeList to map a clicked position, reported by the row click listener, to its
 * item.
 */
package com.calrevo.gdgps.fun.alarm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.AlarmType;

import java.util.ArrayList;
import java.util.List;

public class AlarmTypeRecordListAdapterV2 extends RecyclerView.Adapter<AlarmTypeRecordListAdapterV2.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before appendList is called; getItemCount also treats
     * a null list as empty.
     */
    private List<AlarmType> alarmTypeList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }

    public List<AlarmType> getAlarmTypeList() {
        return alarmTypeList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces the list with the caller's own list rather than adding to it, and does not notify;
     * the caller calls notifyDataSetChanged.
     */
    public void appendList(List<AlarmType> list, Context ctx) {
        this.alarmTypeList = list;
        this.mContext = ctx;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView typeName;
        TextView count;

        public ViewHolder(View v) {
            super(v);
            typeName = (TextView) v.findViewById(R.id.typeName);
            count = (TextView) v.findViewById(R.id.count);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_alarm_type_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AlarmType alarmType = alarmTypeList.get(position);
        holder.typeName.setText(alarmType.getAlarmName());
        // Example: readedCnt 0 and cnt 5 give "(0/5)" with the 0 in orange once Html.fromHtml has
        // turned the font tags into spans.
        String origin = "(<font color=\"#FE6026\">" + alarmType.getReadedCnt() + "</font>/<font>" + alarmType.getCnt() + "</font>)";
        Spanned spanned = Html.fromHtml(origin);
        holder.count.setText(spanned);
        // A row bound before setOnItemClickListener was called gets no click handler until it is
        // bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position is taken at click time so the index matches the row's
                    // current place in the list.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return alarmTypeList == null ? 0 : alarmTypeList.size();
    }
}
