/*
 * Binds each Oil record into a list row showing its begin-to-end time, oil used and speed, with
 * row backgrounds alternating by position.
 */
package com.calrevo.gdgps.fun.oilRecord;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.Oil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OilListAdapter extends BaseQuickAdapter<Oil, BaseViewHolder> {
    public OilListAdapter(@LayoutRes int layoutResId, @Nullable List<Oil> data) {
        super(layoutResId, data);
    }

    /**
     * Fills in the oilrecord_list_item layout, so callers only supply the records.
     */
    public OilListAdapter(@Nullable List<Oil> data) { this(R.layout.oilrecord_list_item, data); }

    public OilListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Oil item) {


        TextView time = helper.getView(R.id.time);
        TextView oilUser = helper.getView(R.id.oilUser);
        TextView speed = helper.getView(R.id.speed);


        time.setText(item.getBeginTimeText()+"-"+item.getEndTimeText());
        oilUser.setText(item.getOilUsedText());
        // getSpeed needs the adapter's context, unlike the other text getters.
        speed.setText(item.getSpeed(mContext));

        // alternate row background colours
        if(helper.getLayoutPosition() % 2 == 0) {
            // Position 0 is gray, 1 white, 2 gray, and so on. Both branches set a colour because a
            // recycled row would otherwise keep the background of the position it last showed.
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.text_color_gray));
        }else{
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }


}
