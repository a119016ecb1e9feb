/*
 * Binds each ShowMapTip row of a settings list. The row's checkbox shows the item's check flag
 * through its selected state and a background drawable. The label shows the item's Tc name when
 * the app language is "tc" and its En name otherwise. The one-argument list constructor defaults
 * to the infowindow item layout.
 */
package com.calrevo.gdgps.fun.setting.adatper;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.ShowMapTip;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SettingInfoWindowAdapter extends BaseQuickAdapter<ShowMapTip, BaseViewHolder> {

    public SettingInfoWindowAdapter(@LayoutRes int layoutResId, @Nullable List<ShowMapTip> datas) {
        super(layoutResId, datas);
    }

    public SettingInfoWindowAdapter(@Nullable List<ShowMapTip> datas) {
        this(R.layout.activity_system_setting_infowindow_item, datas);
    }

    public SettingInfoWindowAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowMapTip item) {
        // Checked state is shown only by the selected flag and the background drawable, never by
        // the checkbox's checked state. Rows are recycled, so each branch must set both or an old
        // row's look would carry over.
        CheckBox mCheckBox = helper.getView(R.id.setting_checkbox);
        if (item.isCheck()){
            mCheckBox.setSelected(true);
            mCheckBox.setBackgroundResource(R.drawable.btn_select);

        }else {
            helper.getView(R.id.setting_checkbox).setSelected(false);
            mCheckBox.setBackgroundResource(R.drawable.btn_unselect);
        }
        // Any language code other than exactly "tc" falls through to the English name.
        if(LanguageUtil.getLang(mContext).equals("tc")){

            helper.<TextView>getView(R.id.itemName).setText(item.getNameTc());
        }else{

            helper.<TextView>getView(R.id.itemName).setText(item.getNameEn());
        }
    }
}
