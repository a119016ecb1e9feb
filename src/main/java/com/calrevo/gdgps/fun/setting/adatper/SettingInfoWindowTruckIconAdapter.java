/*
 * Binds each VehicleType row of the icon list, using the same icon item layout as the fleet
 * adapter. The item's truck colour is shown as the row image, and the type name is shown as the
 * label. A language check selects between two branches that set identical text.
 */
package com.calrevo.gdgps.fun.setting.adatper;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.VehicleType;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SettingInfoWindowTruckIconAdapter extends BaseQuickAdapter<VehicleType, BaseViewHolder> {

    public SettingInfoWindowTruckIconAdapter(@LayoutRes int layoutResId, @Nullable List<VehicleType> datas) {
        super(layoutResId, datas);
    }

    public SettingInfoWindowTruckIconAdapter(@Nullable List<VehicleType> datas) {
        this(R.layout.activity_system_setting_icon_item, datas);
    }

    public SettingInfoWindowTruckIconAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleType item) {
        ImageView mCheckBox = helper.getView(R.id.setting_checkbox);
        // As with fleets, getTruckColor is used as a drawable resource id.
        mCheckBox.setImageResource(item.getTruckColor());
        // Both branches call getTypeName, so the label is the same for "tc" and every other
        // language.
        if(LanguageUtil.getLang(mContext).equals("tc")){

            helper.<TextView>getView(R.id.itemName).setText(item.getTypeName());
        }else{

            helper.<TextView>getView(R.id.itemName).setText(item.getTypeName());
        }

    }
}
