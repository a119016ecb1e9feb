/*
 * Lists the history vehicles by plate number, with a selection tick on the row at selectedIndex
 * and, in delete mode, a delete checkbox that reflects each vehicle's isDelSelected flag. It keeps
 * the list passed to appendList by reference, so changes the activity makes to those Vehicle
 * objects show after notifyDataSetChanged. Row taps are reported by layout position to the
 * registered OnItemClickListener.
 */
package com.calrevo.gdgps.fun.truckTracking.list.truck;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.Vehicle;

import java.util.ArrayList;
import java.util.List;

public class TruckTrackingListHistoryAdapter extends RecyclerView.Adapter<TruckTrackingListHistoryAdapter.TitleHolder> {

	/**
	 * Empty until appendList, so getItemCount is 0 before then.
	 */
	private List<Vehicle> mFilterList = new ArrayList<Vehicle>();

	/**
	 * Set only by appendList and used to inflate rows, so appendList must run before rv creates
	 * any holder.
	 */
	private Context context;
	OnItemClickListener mOnItemClickListener;
	private boolean showDeleteBtn = false;
	private int selectedIndex = -1;

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	public void setOnItemClickLitsener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public void appendList(List<Vehicle> dataList, Context ctx) {
		this.mFilterList = dataList;
		this.context = ctx;
	}

	public List<Vehicle> getAdapterList() {
		return mFilterList;
	}

	public void showDeleteOption(boolean show) {
		showDeleteBtn = show;
	}

	@Override
	public int getItemCount() {
		return mFilterList.size();
	}

	@Override
	public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.truck_tracking_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(final TitleHolder holder, int position) {
		Vehicle item = mFilterList.get(position);

		holder.tv.setText(item.getPlateNo());
		// The licenNo view is always hidden, so only the plate number shows.
		holder.item.setVisibility(View.GONE);

		if (showDeleteBtn) {
			holder.checkbox.setVisibility(View.GONE);
			holder.checkboxDel.setVisibility(View.VISIBLE);
		} else {
			// Binding also writes the selected flag into the Vehicle: true for the row at
			// selectedIndex and false for every other bound row, so with -1 every bound row
			// becomes false.
			if (position == selectedIndex) {
				item.setSelected(true);
				holder.checkbox.setVisibility(View.VISIBLE);
				holder.checkbox.setBackgroundResource(R.drawable.btn_select);
			} else {
				item.setSelected(false);
				holder.checkbox.setVisibility(View.GONE);
			}
			holder.checkboxDel.setVisibility(View.GONE);
		}
		//根据勾选情况来设置删除选择按钮的图标
		if(item.isDelSelected()){
			holder.checkboxDel.setSelected(true);
			holder.checkboxDel.setBackgroundResource(R.drawable.btn_select);
		}else{
			holder.checkboxDel.setSelected(false);
			holder.checkboxDel.setBackgroundResource(R.drawable.btn_unselect);
		}
		//触发每一个item的点击事件,点击每一个item的时候，就回触发这个事件
		if (mOnItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at tap time, so it stays correct if rows moved after
					// binding.
					int pos = holder.getLayoutPosition();
					mOnItemClickListener.onItemClick(holder.itemView, pos);
				}
			});
		}
	}


	class TitleHolder extends RecyclerView.ViewHolder {
		TextView tv;
		TextView item;
		ImageView checkbox;
		ImageView checkboxDel;

		public TitleHolder(final View itemView) {
			super(itemView);
			tv = itemView.findViewById(R.id.driver);
			item = itemView.findViewById(R.id.licenNo);
			checkbox = itemView.findViewById(R.id.checkbox_select);
			checkboxDel = itemView.findViewById(R.id.checkbox_select_del);
		}
	}

	public interface OnItemClickListener {

		void onItemClick(View view, int position);
	}
}
