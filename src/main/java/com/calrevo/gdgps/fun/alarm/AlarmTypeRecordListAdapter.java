/*
 * Turns a list of AlarmType entries into rows that show the alarm name and a coloured read/total
 * count. The owner hands over the list and a Context through appendList before rows are created,
 * because onCreateViewHolder inflates with that Context. A listener set through
 * setOnItemClickLitsener is attached to each row when it is bound and reports the row's current
 * layout position.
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

public class AlarmTypeRecordListAdapter extends RecyclerView.Adapter<AlarmTypeRecordListAdapter.TitleHolder> {

    /**
     * appendList swaps this reference rather than adding to it, so the list is shared with the
     * caller; getItemCount treats null as empty.
     */
    private List<AlarmType> mFilterList = new ArrayList<>();
    private Context context;
    private boolean showDeleteBtn = false;
    private int selectedIndex = -1;
    OnItemClickListener mOnItemClickListener;

    public void showDeleteOption(boolean b) {
        showDeleteBtn = b;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }

    @Override
    public int getItemCount() {
        return mFilterList == null ? 0 : mFilterList.size();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnItemClickLitsener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces the list and context without notifying, so the caller must call
     * notifyDataSetChanged for the rows to update.
     */
    public void appendList(List<AlarmType> list, Context ctx) {
        this.mFilterList = list;
        this.context = ctx;
    }

    public List<AlarmType> getAdapterList() {
        return this.mFilterList;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        TextView typeName;
        TextView count;

        public TitleHolder(View v) {
            super(v);
            typeName = (TextView) v.findViewById(R.id.typeName);
            count = (TextView) v.findViewById(R.id.count);
        }
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_alarm_type_list_item, parent, false);
        return new TitleHolder(v);
    }

    @Override
    public void onBindViewHolder(final TitleHolder holder, int position) {
        AlarmType alarmType = mFilterList.get(position);
        holder.typeName.setText(alarmType.getAlarmName());
        // Example: readedCnt 3 and cnt 10 give "(3/10)" with the 3 in orange; Html.fromHtml turns
        // the font tags into spans.
        String origin = "(<font color=\"#FE6026\">" + alarmType.getReadedCnt() + "</font>/<font>" + alarmType.getCnt() + "</font>)";
        Spanned spanned = Html.fromHtml(origin);
        holder.count.setText(spanned);
        // Rows bound before a listener was set get no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time so a row that moved since it was bound reports where it
                    // is now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }


    }
}
