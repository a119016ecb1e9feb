/*
 * Holds one detail row's root view, the field container that the detail adapter clears and refills
 * on each bind, and the plate badge views. Each view is looked up once, when the holder is
 * created.
 */
package com.calrevo.gdgps.fun.truckTracking.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevo.gdgps.R;

class MyDetailViewHolder extends RecyclerView.ViewHolder {
    View view;
    LinearLayout linearLayout;
    ImageView licenNoIcon;
    TextView licenNo;
    public MyDetailViewHolder(View view) {
        super(view);
        this.view=view;
        linearLayout = (LinearLayout) view.findViewById(R.id.ll_detail_item);
        licenNoIcon=(ImageView) view.findViewById(R.id.licenNoIcon);
        licenNo=(TextView)view.findViewById(R.id.licenNo);
    }

}
