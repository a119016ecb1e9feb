/*
 * RecyclerView adapter built on BaseQuickAdapter whose items are alarm type names, with a map from
 * each name to that type's alarms passed in alongside them.
 */
package com.calrevo.gdgps.fun.alarm;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.AlarmInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class AlarmRecordTypeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private Map<String, List<AlarmInfo>> map;

    public AlarmRecordTypeListAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Only this constructor sets context and map, and it uses the fragment_alarm_list_item layout.
     * Rows need map, because convert reads it.
     */
    public AlarmRecordTypeListAdapter(@Nullable List<String> list, Context context, Map<String, List<AlarmInfo>> map) {
        this(R.layout.fragment_alarm_list_item,list);
        this.context = context;
        this.map = map;
    }


    public AlarmRecordTypeListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        // A row's alarms are found by using its item string as the map key.
        List<AlarmInfo> alarmInfos = map.get(s);
        TextView count = (TextView) baseViewHolder.getView(R.id.count);
        TextView typeName = (TextView) baseViewHolder.getView(R.id.typeName);
    }

}
