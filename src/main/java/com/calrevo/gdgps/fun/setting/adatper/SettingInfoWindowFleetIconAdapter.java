/*
 * Binds each Fleet row of the icon list. The item's fleet colour value is shown as the row image,
 * and the fleet name is shown as the label. The one-argument list constructor defaults to the
 * shared settings icon item layout.
 */
package com.calrevo.gdgps.fun.setting.adatper;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.Fleet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SettingInfoWindowFleetIconAdapter extends BaseQuickAdapter<Fleet, BaseViewHolder> {

    public SettingInfoWindowFleetIconAdapter(@LayoutRes int layoutResId, @Nullable List<Fleet> datas) {
        super(layoutResId, datas);
    }

    public SettingInfoWindowFleetIconAdapter(@Nullable List<Fleet> datas) {
        this(R.layout.activity_system_setting_icon_item, datas);
    }

    public SettingInfoWindowFleetIconAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Fleet item) {
        ImageView mCheckBox = helper.getView(R.id.setting_checkbox);

        // setImageResource takes a drawable resource id, so getFleetColor must return a resource
        // id rather than a packed colour value.
        mCheckBox.setImageResource(item.getFleetColor());

        helper.<TextView>getView(R.id.itemName).setText(item.getFleetName());

    }
}
