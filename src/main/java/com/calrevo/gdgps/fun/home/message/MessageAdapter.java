/*
 * Binds locally stored messages to list rows for a RecyclerView, showing each row's time, title,
 * read state and a delete checkbox. The owner supplies the list and a Context through appendList,
 * switches delete mode with showDeleteOption and registers a row click listener. onBindViewHolder
 * reads those settings at bind time, so changes show only on rows bound afterwards.
 */
package com.calrevo.gdgps.fun.home.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.Message;
import com.calrevo.gdgps.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.TitleHolder> {

    /**
     * Starts as an empty list but appendList replaces it with the caller's list itself, so later
     * edits the caller makes to that list are what the adapter shows.
     */
    private List<Message> mFilterList = new ArrayList<>();
    private Context context;
    /**
     * Read on every bind; toggling it has no effect on screen until the rows are rebound.
     */
    private boolean showDeleteBtn = false;
    private int selectedIndex = -1;

    public void showDeleteOption(boolean showDeleteBtn) {
        this.showDeleteBtn = showDeleteBtn;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to appendList, reporting zero rows instead of failing.
        return mFilterList == null ? 0 : mFilterList.size();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnItemClickLitsener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Despite the name, this replaces the whole list rather than adding to it. The Context must be
     * set here before the first row is created, since onCreateViewHolder inflates with it.
     */
    public void appendList(List<Message> mFilterList, Context context) {
        this.mFilterList = mFilterList;
        this.context = context;
    }

    /**
     * 返回当前Adapter里的数组集合
     *
     * @return 数组
     */
    public List<Message> getAdapterList() {
        return mFilterList;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.message_view_item, parent,
                false));
    }

    @Override
    public void onBindViewHolder(final TitleHolder holder, int position) {
        // Status 1 is what the presenter's setRead writes, so read messages hide the status image;
        // INVISIBLE keeps its space so row text does not shift.
        Message sysNotice = mFilterList.get(position);
        if (sysNotice.getStatus() == 1) {
            holder.statusImg.setVisibility(View.INVISIBLE);
        } else {
            holder.statusImg.setVisibility(View.VISIBLE);
        }
        // The publish time is treated as milliseconds since the epoch, which is what Date(long)
        // expects.
        String time = CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(sysNotice.getPublishTime()));
        holder.time.setText(time);
        holder.desc.setText(sysNotice.getTitle());
        if (showDeleteBtn) {
            holder.checkboxDel.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so the row gives the space back when delete mode is off.
            holder.checkboxDel.setVisibility(View.GONE);
        }
        if (sysNotice.isDelSelected()) {
            holder.checkboxDel.setSelected(true);
            holder.checkboxDel.setBackgroundResource(R.drawable.btn_select);
        } else {
            holder.checkboxDel.setSelected(false);
            holder.checkboxDel.setBackgroundResource(R.drawable.btn_unselect);
        }
        // A listener registered after rows are bound reaches those rows only once they are bound
        // again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so the index stays current if rows move without being rebound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }

            });
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        TextView desc;
        TextView time;
        ImageView statusImg;
        ImageView checkboxDel;

        public TitleHolder(View itemView) {
            super(itemView);
            desc = (TextView) itemView.findViewById(R.id.desc);
            time = (TextView) itemView.findViewById(R.id.time);
            statusImg = (ImageView) itemView.findViewById(R.id.imgStatus);
            checkboxDel = (ImageView) itemView.findViewById(R.id.checkbox_select_del);
        }
    }

    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
