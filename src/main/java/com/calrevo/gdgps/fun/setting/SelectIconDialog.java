/*
 * Shows a cancellable grid of icon images taken from the AppSession fleet or truck icon list,
 * depending on the type given to the constructor. Tapping a cell passes the grid and position to
 * the caller's OnCloseListener and then dismisses the dialog. The grid is built in onCreate, so
 * the type and listener must be set before the dialog is first shown.
 */
package com.calrevo.gdgps.fun.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.AppSession;

import java.util.List;

public class SelectIconDialog extends Dialog {

    /**
     * type should be SHOW_TYPE_TRUCK or SHOW_TYPE_FLEET; any other value falls back to the truck
     * list. itemClickListener is called without a null check, so it must be non-null by the time
     * an icon is tapped.
     */
    public SelectIconDialog(Context context,int type,OnCloseListener itemClickListener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.type = type;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SelectIconDialog setTitle(String title){
        this.title = title;
        return this;
    }

    /**
     * position is an index into the same icon list the grid shows, chosen by the dialog's type.
     */
    public interface OnCloseListener{
        void onItemClick(AdapterView<?> parent, int position);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_icon);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        GridView gv = (GridView) findViewById(R.id.gv);
        TruckIconAdapter adapter;
        // Fleet type uses fleetIconList; truck and any unknown type use truckIconList.
        if(type == SHOW_TYPE_FLEET){
            adapter = new TruckIconAdapter(mContext, AppSession.fleetIconList);
        }else if(type == SHOW_TYPE_TRUCK){
            adapter = new TruckIconAdapter(mContext,AppSession.truckIconList);
        }else{
            adapter = new TruckIconAdapter(mContext,AppSession.truckIconList);
        }
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(onItemClickListener);
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            itemClickListener.onItemClick(parent,position);
            dismiss();
        }
    };

    public static final int SHOW_TYPE_TRUCK = 0;
    public static final int SHOW_TYPE_FLEET = 1;

    private Context mContext;
    private OnCloseListener itemClickListener;
    private int type;
    private String title;



    /**
     * Each element of data is a drawable resource id, and the item id is simply the position.
     */
    class TruckIconAdapter extends BaseAdapter {
        Context context;
        List<Integer> data;
        TruckIconAdapter(Context context,List<Integer> data){
            this.data = data;
            this.context = context;
        }
        @Override
        public int getCount() {
            return data.size();
        }
        @Override
        public Object getItem(int i) {
            return data.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new item view is inflated on every call and the recycled view is not reused.
            view = View.inflate(context, R.layout.dialog_select_icon_item,null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            imageView.setImageResource(data.get(i));
            return view;
        }
    }

}
