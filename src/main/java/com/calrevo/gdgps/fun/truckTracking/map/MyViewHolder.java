/*
 * Caches the root, the ll_detail_item field container and the plate badge views of one summary
 * row, so each bind avoids repeated lookups. The root is kept so the adapter can attach the row's
 * click listener.
 */
package com.calrevo.gdgps.fun.truckTracking.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevo.gdgps.R;

class MyViewHolder extends RecyclerView.ViewHolder {
    View view;
    LinearLayout linearLayout;
    ImageView licenNoIcon;
    TextView licenNo;
    public MyViewHolder(View view) {
        super(view);
        this.view=view;
        linearLayout = (LinearLayout) view.findViewById(R.id.ll_detail_item);
        licenNoIcon=(ImageView) view.findViewById(R.id.licenNoIcon);
        licenNo=(TextView)view.findViewById(R.id.licenNo);
    }

}
