/*
 * Shows each driver irregular record as one list row and links the row's attachment control to the
 * attachment list screen. The row layout comes from the constructor, or
 * R.layout.activity_illegan_list_item when only data is given. The base adapter calls convert for
 * each visible record and passes a recycled holder. convert refills every field, so no values
 * carry over from the row the holder showed before.
 */
package com.calrevo.gdgps.fun.irregular;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.DriverIrregular;
import com.calrevo.gdgps.model.entity.VehicleGps;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DriverIrregularListAdapter extends BaseQuickAdapter<DriverIrregular,BaseViewHolder> {
    public DriverIrregularListAdapter(@LayoutRes int layoutResId, @Nullable List<DriverIrregular> data) {
        super(layoutResId, data);
    }

    /**
     * Uses the default row layout, so the layout must contain every id that convert looks up.
     */
    public DriverIrregularListAdapter(@Nullable List<DriverIrregular> data) {
        this(R.layout.activity_illegan_list_item, data);
    }

    public DriverIrregularListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Every view is fetched from the holder on each bind, and each text or image is set on every
     * call, so a reused row never keeps text from its previous record.
     */
    @Override
    protected void convert(BaseViewHolder helper, DriverIrregular irregular) {
        TextView lic_no = helper.getView(R.id.licenNo);
        ImageView lic_no_icon = helper.getView(R.id.licenNoIcon);
        TextView alarm_type = helper.getView(R.id.alarmType);
        TextView GpsTime = helper.getView(R.id.gpsTime);
        TextView speedMax = helper.getView(R.id.speedMax);
        TextView position = helper.getView(R.id.position);
        TextView forward_attachment  = helper.getView(R.id.forward_attachment);

        alarm_type.setText(irregular.getAlarmTypeDesc());
        GpsTime.setText(irregular.getEventTimeDesc());
        position.setText(irregular.getPosDesc());
        speedMax.setText(irregular.getGpsSpeed(mContext));
        // The plate badge drawable is picked by VehicleGps.getPlanteNoDrawble from the plate
        // string, and the same plate string fills the text next to it.
        lic_no_icon.setImageResource(VehicleGps.getPlanteNoDrawble(irregular.getPlateNo()));
        lic_no.setText(irregular.getPlateNo());
        // The listener captures this row's record, so tapping opens attachments for that record
        // even after the holder has been bound many times.
        forward_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is cast to Activity, so the adapter must be created with an Activity
                // context or the click throws ClassCastException.
                DriverIrregularAttachmentListActivity.landch((Activity) mContext,irregular);
            }
        });
    }
}
