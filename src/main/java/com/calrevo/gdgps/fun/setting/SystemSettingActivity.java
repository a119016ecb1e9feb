/*
 * Runs the system settings screen: the app version, five spinners (language, map type, refresh,
 * info-window content, vehicle-shape icons), and rows that open sub-screens or the terms and
 * privacy pages. SettingPresenter fills the spinners in initData. Every spinner selection goes
 * through one shared listener, which passes the chosen position to the matching presenter change
 * method. The presenter reaches back through the SettingView getters for the spinners, and through
 * changeActivityLabelLanguage to relabel the screen. A stored IS_NEWS flag decides whether the
 * version-update row starts with a dot badge, and tapping that row hides the badge.
 */
package com.calrevo.gdgps.fun.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.api.AppEnvironment;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.calrevo.gdgps.utils.SPUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.calrevo.gdgps.utils.ToastUtil;
import com.suke.widget.SwitchButton;

public class SystemSettingActivity extends BaseActivity<SettingPresenter> implements SettingView {
    
    @BindView(R.id.currentVersion) TextView currentVersion;
    @BindView(R.id.noticeSwitch) SwitchButton noticeSwitch;
    @BindView(R.id.spinner_language) Spinner spinner_language;
    @BindView(R.id.spinner_map_type) Spinner spinner_map_type;
    @BindView(R.id.spinner_refresh) Spinner spinner_refresh;
    @BindView(R.id.spinner_infoWinfow_show) Spinner spinner_infoWinfow_show;
    @BindView(R.id.spinner_use_vehicle_shape_icon) Spinner spinner_use_vehicle_shape_icon;
    BGABadgeRelativeLayout label_versionUpdate;
    
    //******************** Language ********************//
    @BindView(R.id.title_content) TextView title_content;
    @BindView(R.id.label_private) TextView label_private;
    @BindView(R.id.label_setting_fleet_icon) TextView label_setting_fleet_icon;
    @BindView(R.id.label_setting_map_infoWindow) TextView label_setting_map_infoWindow;
    @BindView(R.id.label_setting_truck_icon) TextView label_setting_truck_icon;
    @BindView(R.id.label_currentVersion) TextView label_currentVersion;
    @BindView(R.id.label_spinner_language) TextView label_spinner_language;
    @BindView(R.id.label_spinner_map_type) TextView label_spinner_map_type;
    @BindView(R.id.label_spinner_refresh) TextView label_spinner_refresh;
    @BindView(R.id.label_terms) TextView label_terms;
    @BindView(R.id.label_versionUpdate_txt) TextView label_versionUpdate_txt;
    @BindView(R.id.label_spinner_infoWinfow_show) TextView label_spinner_infoWinfow_show;
    @BindView(R.id.label_spinner_use_vehicle_shape_icon) TextView label_spinner_use_vehicle_shape_icon;
    @BindView(R.id.label_noticeSwitch) TextView label_noticeSwitch;
    
    @Override protected int provideContentViewId() {
        return R.layout.activity_system_setting;
    }
    
    @Override protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }
    
    /**
     * All five spinners share one listener that dispatches on the spinner's view id. A new spinner
     * needs a line here and also a case in onItemSelectedListener.
     */
    @Override public void initListener() {
        spinner_map_type.setOnItemSelectedListener(onItemSelectedListener);
        spinner_language.setOnItemSelectedListener(onItemSelectedListener);
        spinner_refresh.setOnItemSelectedListener(onItemSelectedListener);
        spinner_infoWinfow_show.setOnItemSelectedListener(onItemSelectedListener);
        spinner_use_vehicle_shape_icon.setOnItemSelectedListener(onItemSelectedListener);
    }
    
    @Override public void initView() {
        title_content.setText(getString(R.string.label_title_setting));
        label_versionUpdate = (BGABadgeRelativeLayout) findViewById(R.id.label_versionUpdate);
        // Dragging is turned off, so touch cannot pull the badge off the row; only the
        // version-update click removes it.
        label_versionUpdate.getBadgeViewHelper().setDragable(false);
        // The stored value is cast to boolean, with false as the default when nothing is stored
        // under IS_NEWS; in that case no badge is shown.
        if ((boolean) SPUtil.get(mActivity, "IS_NEWS", false)) {
            label_versionUpdate.showCirclePointBadge();
        }
    }
    
    @OnClick({
            R.id.btnBack, R.id.btnToSettingInfoWindow, R.id.btnToSettingTruckIcon, R.id.btnToSettingFleetIcon, R.id.btnTerms, R.id.btnPrivate, R.id.btnVersionUpdate
    }) public void onClick(View view) {
        // This is declared once for both link cases; final works because each run of the switch
        // assigns it at most once.
        final String lang;
        switch (view.getId()) {
            case R.id.btnBack:
                toFinish();
                break;
            case R.id.btnToSettingInfoWindow: // 点击地图弹框设置
                startActivity(new Intent(mActivity, SystemSettingInfoWindowActivity.class));
                break;
            case R.id.btnToSettingTruckIcon: // 点击车辆图标设置
                startActivity(new Intent(mActivity, SystemSettingTruckIconActivity.class));
                break;
            case R.id.btnToSettingFleetIcon: // 设置车队图标
                startActivity(new Intent(mActivity, SystemSettingFleetIconActivity.class));
                break;
            case R.id.btnTerms: // 条例
                // If nothing is stored under termsConditionsUrl, the method returns early, so the
                // tap does nothing and no page opens.
                String termsUrl = (String) SPUtil.get(mActivity, "termsConditionsUrl", "");
                if (StringUtils.isEmpty(termsUrl)) {
                    return;
                }
                lang = LanguageUtil.getLang(mActivity);
                // The stored value holds a {0} placeholder. Language "tc" fills it with "tc", and
                // any other language fills it with "en"; then the server host is put in front. For
                // example, a stored "a/{0}/b" under "tc" becomes host + "a/tc/b".
                if ("tc".equals(lang)) {
                    termsUrl = AppEnvironment.getServerHost() + termsUrl.replace("{0}", "tc");
                } else {
                    termsUrl = AppEnvironment.getServerHost() + termsUrl.replace("{0}", "en");
                }
                // TermsAndPrivateActivity gets the full URL and the page title as the "url" and
                // "title" extras.
                Intent intent = new Intent(mActivity, TermsAndPrivateActivity.class);
                intent.putExtra("url", termsUrl);
                intent.putExtra("title", getString(R.string.label_version_terms));
                startActivity(intent);
                break;
            case R.id.btnPrivate: // 隐私权
                // Same steps as the terms case, but reading the privacyPolicyUrl key and passing
                // the privacy title.
                String privacyPolicyUrl = (String) SPUtil.get(mActivity, "privacyPolicyUrl", "");
                if (StringUtils.isEmpty(privacyPolicyUrl)) {
                    return;
                }
                lang = LanguageUtil.getLang(mActivity);
                if ("tc".equals(lang)) {
                    privacyPolicyUrl = AppEnvironment.getServerHost() + privacyPolicyUrl.replace("{0}", "tc");
                } else {
                    privacyPolicyUrl = AppEnvironment.getServerHost() + privacyPolicyUrl.replace("{0}", "en");
                }
                Intent intent1 = new Intent(mActivity, TermsAndPrivateActivity.class);
                intent1.putExtra("url", privacyPolicyUrl);
                intent1.putExtra("title", getString(R.string.label_version_private));
                startActivity(intent1);
                break;
            case R.id.btnVersionUpdate: // 版本更新
                // This hides the badge on screen only; the IS_NEWS value is not written here, so
                // initView shows the badge again on a later start if the flag is still true.
                label_versionUpdate.hiddenBadge();
                break;
        }
    }
    
    /**
     * 关闭页面，若带有跳转类型则先设置返回结果码
     */
    public void toFinish() {
        // Only the presence of the jumpType extra matters, not its value. A caller that started
        // this screen for a result receives 200 as the result code.
        if (getIntent().getStringExtra("jumpType") != null) {
            setResult(200);
            mActivity.finish();
        } else {
            mActivity.finish();
        }
    }
    
    @Override public void initData() {
        // The spinners are filled first; then the version text from the presenter is shown.
        mPresenter.initSpinnerData();
        currentVersion.setText(mPresenter.getCurretnVersion());
    }
    
    /**
     * Any loading dialog is closed before the toast, so a failed request does not leave the dialog
     * open over the screen.
     */
    @Override public void onError(final String message) {
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, message);
    }
    
    @Override public Context getContext() {
        return mActivity;
    }
    
    @Override public void showLoading() {
        showLoadingDialog(mActivity);
    }
    
    @Override public void closeLoading() {
        closeLoadingDialog();
    }
    
    /**
     * Logging out has no effect on this screen beyond dismissing the loading dialog.
     */
    @Override public void logoutSuccess() {
        closeLoadingDialog();
    }
    
    /**
     * These getters give the presenter the spinners through the SettingView interface.
     */
    @Override public Spinner getLanguageSpi() {
        return spinner_language;
    }
    
    @Override public Spinner getMapTypeSpi() {
        return spinner_map_type;
    }
    
    @Override public Spinner getRefreshSpi() {
        return spinner_refresh;
    }
    
    @Override public Spinner getInfoWindowSpi() {
        return spinner_infoWinfow_show;
    }
    
    @Override public Spinner getUseVehicleShapeSpi() {
        return spinner_use_vehicle_shape_icon;
    }
    
    /**
     * One listener serves all spinners. position is the index into whatever adapter the presenter
     * set, and it goes straight to the matching change method. Android also reports the first
     * selection once a spinner is laid out, so each change method can run at start with the
     * current value.
     */
    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.spinner_language:
                    mPresenter.changeLanguage(position);
                    break;
                case R.id.spinner_map_type:
                    mPresenter.changeMapType(position);
                    break;
                case R.id.spinner_refresh:
                    mPresenter.changeRefresh(position);
                    break;
                case R.id.spinner_use_vehicle_shape_icon: // 启用车辆形状图标
                    mPresenter.changeUseVehicleShape(position);
                    break;
                case R.id.spinner_infoWinfow_show: // 更改弹出框显示内容
                    mPresenter.changeInfoWindow(position);
                    break;
                default:
                    break;
            }
        }
        
        // When the selection is cleared, nothing happens and the previous setting stays in effect.
        @Override public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    
    /**
     * Each label's string resource is read again, so the texts follow the locale in effect when
     * this is called. Spinner entries are not touched here.
     */
    @Override public void changeActivityLabelLanguage() {
        label_currentVersion.setText(R.string.label_version_now);
        label_private.setText(R.string.label_version_private);
        label_setting_fleet_icon.setText(R.string.label_title_fleet_icon_setting);
        label_setting_map_infoWindow.setText(R.string.label_title_map_infowindow);
        label_setting_truck_icon.setText(R.string.label_title_truck_icon_setting);
        label_spinner_language.setText(R.string.setting_label_language);
        label_spinner_map_type.setText(R.string.setting_label_maptype);
        label_spinner_refresh.setText(R.string.setting_label_refresh);
        label_terms.setText(R.string.label_version_terms);
        label_versionUpdate_txt.setText(R.string.label_version_update);
        label_spinner_infoWinfow_show.setText(R.string.setting_label_map_infoWindow_show);
        label_spinner_use_vehicle_shape_icon.setText(R.string.setting_label_use_vehicle_shape_icon);
        label_noticeSwitch.setText(R.string.setting_label_notice_switch);
        title_content.setText(getString(R.string.label_title_setting));
    }
}
