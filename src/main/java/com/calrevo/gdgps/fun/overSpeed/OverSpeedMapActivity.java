/*
 * Shows one speeding record, passed in the launching intent under "speeding", as a detail panel
 * and a marker on a Baidu map. initView creates the MapManager and passes this activity, which
 * implements the map-ready callback. When the map is ready, onMapReady stores it and fills the
 * panel. It then places the marker and centres the camera on the record's location. The presenter
 * from createPresenter receives this activity as its view, which supplies loading and error
 * feedback. Load results reaching onSpeedListLoadSuccess are ignored.
 */
package com.calrevo.gdgps.fun.overSpeed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.AppSession;
import com.calrevo.gdgps.model.entity.Fleet;
import com.calrevo.gdgps.model.entity.Speeding;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.entity.VehicleGps;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.utils.ImageUtils;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.maplib.MapManager;
import com.calrevo.maplib.common.IMyMap;
import com.calrevo.maplib.common.IMyOnMapReadyCallback;
import com.calrevo.maplib.common.MapConstants;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.calrevo.maplib.common.utils.LocationUtil;

import java.util.List;

public class OverSpeedMapActivity extends BaseActivity<OverSpeedListPresenter> implements IMyOnMapReadyCallback, OverSpeedListView {

    @BindView(R.id.licenNo)
    TextView licenNo;
    @BindView(R.id.licenNoIcon)
    ImageView licenNoIcon;
    @BindView(R.id.gpsTime)
    TextView gpsTime;
    @BindView(R.id.alarmType)
    TextView alarmType;
    @BindView(R.id.limitSpeed)
    TextView limitSpeed;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.speedMax)
    TextView speedMax;
    @BindView(R.id.lastingTime)
    TextView lastingTime;
    @BindView(R.id.limitTime)
    TextView limitTime;

    @BindView(R.id.txtDriver)
    TextView txtDriver;

    private IMyMap mMap;
    private MapManager mMapManager;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_overspeed;
    }


    @Override
    public void initView() {
        // Binds a Baidu map to the R.id.map container using the app's current language. mMap stays
        // null until onMapReady sets it.
        mMapManager = new MapManager(MapConstants.MAP_TYPE_BAIDU, R.id.map, this, LanguageUtil.getLang(mActivity));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.btnBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMapReady(IMyMap myMap) {
        // mMap must be set before setDetailPannel runs, because the marker step draws on it.
        mMap = myMap;
        // Starts at a default location at zoom 14. The marker step then moves the camera to the
        // record at zoom 16.
        mMap.moveMapCamera(LocationUtil.getDefaultLocation(mActivity), MapConstants.ZOOM_14);
        setDetailPannel();
    }


    @Override
    public View getMarkerView() {
        // Inflates a fresh marker layout with no parent on each call, so each marker is drawn from
        // its own view.
        return mActivity.getLayoutInflater().inflate(R.layout.custom_marker2, null);
    }

    @Override
    public IMyMap getMap() {
        return mMap;
    }

    @Override
    protected OverSpeedListPresenter createPresenter() {
        return new OverSpeedListPresenter(this);
    }

    /**
     * Lists coming from the presenter are not displayed on this screen.
     */
    @Override
    public void onSpeedListLoadSuccess(List<Speeding> listDriver) {


    }

    @Override
    public TextView getLinceNo() {
        return licenNo;
    }

    @Override
    public ImageView getLineNoIcon() {
        return licenNoIcon;
    }

    @Override
    public void onError(String result) {
        // Closes any loading dialog before showing the message as a short toast.
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, result);
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void showLoading() {
        showLoadingDialog(mActivity);
    }

    @Override
    public void closeLoading() {
        closeLoadingDialog();
    }

    public void setDetailPannel() {
        // The "speeding" extra must be present. Without it, getExtras or speeding is null and the
        // reads below throw.
        Speeding speeding = (Speeding) getIntent().getExtras().getSerializable("speeding");
        // 车牌
        licenNoIcon.setImageResource(VehicleGps.getPlanteNoDrawble(speeding.getPlateNo()));
        licenNo.setText(speeding.getPlateNo());
        alarmType.setText(speeding.getType(mActivity));
        gpsTime.setText(speeding.getAlarmTimeDesc());
        limitSpeed.setText(speeding.getLimitSpeed(mActivity));
        // 当前地址
        position.setText(speeding.getPosDesc());
        speedMax.setText(speeding.getMaxSpeed(mActivity));
        // A missing driver name shows as "--", the same placeholder the spreadsheet export uses.
        txtDriver.setText(speeding.getDriverName() == null ? "--" : speeding.getDriverName());
        lastingTime.setText(speeding.getLastingTimeDesc(mActivity));
        limitTime.setText(speeding.getLimitTimeDesc(mActivity));
        // 初始化marker
        setMapInfoWindowIcon(speeding, getMarkerView());
    }

    /**
     * Builds the marker image from the view. The bottom layer takes the first fleet's colour, if
     * any fleet exists, and the top layer is hidden. The view is then rendered to a bitmap and
     * placed at the record's latitude and longitude.
     */
    public void setMapInfoWindowIcon(Speeding speeding, View view) {
        ImageView imageViewBottom = (ImageView) view.findViewById(R.id.imageViewBottom);
        ImageView imageViewTop = (ImageView) view.findViewById(R.id.imageViewTop);
        ImageView imageViewMidle = (ImageView) view.findViewById(R.id.imageViewMidle);

        User user = LoginUserUtil.getLoginUser(mActivity);
        final String userId = user.getUserId();
        AppSession.getDBVehicheType(mActivity, userId);
        List<Fleet> fleetList;
        // tab 车队样式
        fleetList = AppSession.getDBFleet(mActivity, userId);
        // 底层车样式
        if (!fleetList.isEmpty()) imageViewBottom.setImageResource(fleetList.get(0).getFleetColor());

        // 上层 车类型样式
        try {
            // Errors while resolving the type drawable are printed and skipped, so the marker is
            // still drawn.
            imageViewTop.setVisibility(View.GONE);
            imageViewTop.setImageResource(AppSession.getTruckStatusByTypeId("4"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 初始化点marker
        MyLatLng gpsLocation = new MyLatLng(speeding.getLatitude(mActivity), speeding.getLongitude(mActivity));
        Bitmap bitmap = ImageUtils.convertViewToBitmap(view);
        mMap.addMarker(gpsLocation, bitmap);
        // 移动指定的点
        mMap.moveMapCamera(gpsLocation, MapConstants.ZOOM_16);
        bitmap.recycle();
    }

}
