/*
 * Backs a list widget with one row per ShowMapTip and fills each checked row from a JSONObject,
 * looking up the value by the tip's parameter name. For the remark and event parameters the value
 * is turned into a status icon through AppSession. For every other parameter the value is shown as
 * text.
 */
package com.calrevo.gdgps.fun.truckTracking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.AppSession;
import com.calrevo.gdgps.model.entity.ShowMapTip;
import com.socks.library.KLog;

import java.util.List;

import org.json.JSONObject;

public class MyAdapter extends BaseAdapter {
    private List<ShowMapTip> list = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    private JSONObject data;

    public MyAdapter(List<ShowMapTip> list, JSONObject data, Context context) {
        this.list = list;
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //取出条目的数据
        ShowMapTip tip = list.get(position);
        // A new row is inflated on every call and convertView is ignored. Because the parent is
        // null, the item layout's root layout parameters are not applied.
        View view = inflater.inflate(R.layout.item_text, null);
        TextView textView = (TextView) view.findViewById(R.id.texitview);
        ImageView imageView = view.findViewById(R.id.imageView);
        try {
            // Rows for unchecked tips are returned just as they were inflated, with nothing filled
            // in.
            if (tip.isCheck()) {
                // optString returns an empty string when the key is absent, so a missing field
                // shows as blank text.
                String value = data.optString(tip.getParamName());
                KLog.d(String.format("---key:%s，value:%s ", tip.getParamName(), value));
                if ("remark".equals(tip.getParamName()) || "event".equals(tip.getParamName())) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(AppSession.getTruckStatusByTypeId(value));

                } else {
                    imageView.setVisibility(View.GONE);
                    textView.setText(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;

    }
}
