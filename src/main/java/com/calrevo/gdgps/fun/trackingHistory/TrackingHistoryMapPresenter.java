/*
 * Loads one vehicle's recorded track for a time window, then draws it on the map and fills the
 * detail panel used for track playback. getData reads the query from the hosting Activity's intent
 * and sends it through the API service. When the response completes, it stores the GPS points,
 * stop records and total run time, then tells the view that loading succeeded. setData takes those
 * points and draws the polyline, the start and end markers, the stop markers and the moving head
 * marker, and it resets the playback index. Each point is rendered by turning it into JSON and
 * reading the fields named in the user's ShowMapTip list, and the icon mode comes from
 * settingInfo, which addImgHeadMarker loads.
 */
package com.calrevo.gdgps.fun.trackingHistory;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.AppSession;
import com.calrevo.gdgps.model.entity.SettingInfo;
import com.calrevo.gdgps.model.entity.ShowMapTip;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.entity.VehicleGps;
import com.calrevo.gdgps.model.entity.VehicleStop;
import com.calrevo.gdgps.model.entity.VehicleType;
import com.calrevo.gdgps.model.request.SearchVehicleLocrecordRequest;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.TrackingFleetMapResp;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.calrevo.gdgps.utils.DensityUtil;
import com.calrevo.gdgps.utils.ImageUtils;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.SPUtil;
import com.calrevo.gdgps.utils.ScreenUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.calrevo.maplib.baidu.BMarker;
import com.calrevo.maplib.common.IMyMarker;
import com.calrevo.maplib.common.MapConstants;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TrackingHistoryMapPresenter extends BasePresenter<TrackingHistoryMapView> {

    /**
     * Latitude/longitude of each point given to setData, in the same order, so index i here
     * matches data.get(i) and seek-bar position i.
     */
    private List<MyLatLng> mMarkerLatLngList;
    /**
     * Track points from the last successful response; setData is expected to draw from this list.
     */
    private List<VehicleGps> mData;
    private List<VehicleStop> vehicleStopList;
    /**
     * Playback position into the point lists; setData resets it to 0, and addIndex/subIndex move
     * it one step at a time.
     */
    private int mCurIndex = 0;
    /**
     * The volatile flags make a write from one thread visible to reads on other threads without
     * locking.
     */
    public volatile boolean isPlay = false;
    public volatile boolean isPause = false;
    public boolean isThreadStart = false;
    public volatile boolean isActivityDestroy = false;
    /**
     * Last response delivered by onNext; onCompleted reads it, so a null here at completion means
     * no response was received and a network error is shown.
     */
    private BaseResponse<TrackingFleetMapResp> truckResp;
    /**
     * Total run time from the response; setData passes it to getTotal_time for the playback
     * duration label.
     */
    private long totalRunTime;
    /**
     * Reloaded from shared preferences on every addImgHeadMarker call; setMapInfoWindowIcon reads
     * it, so addImgHeadMarker must have run at least once before setPanelGpsData.
     */
    private SettingInfo settingInfo;

    /**
     * The single moving head marker; addImgHeadMarker removes the old one before adding a new one,
     * so repeated calls never stack head markers.
     */
    IMyMarker myMarker;

    public TrackingHistoryMapPresenter(TrackingHistoryMapView mView) {
        super(mView);
    }

    public List<MyLatLng> getmMarkerLatLngList() {
        return mMarkerLatLngList;
    }

    public List<VehicleGps> getmData() {
        return mData;
    }

    public List<VehicleStop> getVehicleStopList() {
        return vehicleStopList;
    }

    public void setVehicleStopList(List<VehicleStop> vehicleStopList) {
        this.vehicleStopList = vehicleStopList;
    }

    public int getmCurIndex() {
        return mCurIndex;
    }

    public void setmCurIndex(int mCurIndex) {
        this.mCurIndex = mCurIndex;
    }

    public IMyMarker getMyMarker() {
        return myMarker;
    }

    public long getTotalRunTime() {
        return totalRunTime;
    }

    /**
     * Builds the track query from the intent extras truckId, isDetail, startTime, endTime and
     * parkingDuration, adds the logged-in user, and shows a loading indicator until the subscriber
     * below ends.
     */
    public void getData() {
        mView.showLoading();
        Activity activity = (Activity) mView.getContext();
        String truckID = activity.getIntent().getStringExtra("truckId");
        activity.getIntent().getStringExtra("liceNo");
        int isdetail = activity.getIntent().getIntExtra("isDetail",0);
        String beginTime = activity.getIntent().getStringExtra("startTime");
        String endTime = activity.getIntent().getStringExtra("endTime");
        User loginUser = LoginUserUtil.getLoginUser(mView.getContext());

        SearchVehicleLocrecordRequest request = new SearchVehicleLocrecordRequest();
        request.setVid(truckID);
        // isDetail is sent as its decimal string, so a missing extra becomes "0".
        request.setShowallpoint(isdetail + "");
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        request.setParkingDuration(activity.getIntent().getStringExtra("parkingDuration"));
        request.setUser(loginUser);

        // RxJava 1 ends with either onError or onCompleted, not both. onNext only caches the
        // response, and onCompleted decides what to show from that cached value.
        addSubscription(mApiService.searchVehicleLocrecord(request), new Subscriber<BaseResponse<TrackingFleetMapResp>>() {
            @Override
            public void onCompleted() {
                mView.closeLoading();
                try {
                    if (null == truckResp) {
                        mView.onError(mView.getContext().getString(R.string.network_error));
                        return;
                    }

                    String flag = truckResp.getRespFlag();
                    // Success stores the data. Both session-key flags open the login-timeout
                    // dialog, and RESP_FAIL shows a system error. Any other flag does nothing
                    // after loading is closed.
                    if ("RESP_SUCCESS".equals(flag)) {

                        try {
                            List<VehicleGps> datalistNew = truckResp.getRespMsg().getVehicleGpsList();
                            List<VehicleStop> vehicleStopListNew = truckResp.getRespMsg().getVehicleStopList();
                            // The three fields are replaced together, so mData, the stop list and
                            // totalRunTime always come from the same response.
                            if (null != truckResp.getRespMsg()) {
                                mData = datalistNew;
                                setVehicleStopList(vehicleStopListNew);
                                totalRunTime = truckResp.getRespMsg().getTotalRunTime();
                            }

                            mView.onLoadSuccess();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            mView.onLoadSuccess();
                        }
                    } else if ("SESSION_KEY_NOT_EXIST".equals(flag)) {
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("SESSION_KEY_EXPIRED".equals(flag)) {
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("RESP_FAIL".equals(flag)) {
                        mView.onError(mView.getContext().getString(R.string.sys_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable e) {

                mView.closeLoading();
                e.printStackTrace();
                KLog.e(e.getLocalizedMessage());
                mView.onError(mView.getContext().getString(R.string.network_error));
            }

            @Override
            public void onNext(BaseResponse<TrackingFleetMapResp> baseResponse) {
                truckResp = baseResponse;
            }
        });


    }

    /**
     * Redraws the head marker for one point. It reloads settings, optionally writes info text into
     * the shared marker view, sets the icons, snapshots the view as a bitmap and adds it as a
     * marker. It tags the marker with index, records the marker and position on gps, and
     * optionally centres the camera at zoom 16.
     */
    public void addImgHeadMarker(VehicleGps gps, int index, boolean isCenter) {

        // Settings are stored as a JSON string under "settingObj"; an empty or missing entry falls
        // back to a default SettingInfo.
        String settingObjStr = (String) SPUtil.get(mView.getContext(), "settingObj", "");
        if (StringUtils.isEmpty(settingObjStr)) {
            settingInfo = new SettingInfo();
        } else {
            settingInfo = new Gson().fromJson(settingObjStr, SettingInfo.class);
        }

        View markerView = mView.getMarkerView();

        if (settingInfo.isShowMarkerInfo()) {

            try {
                // A Gson round trip into a JSONObject lets the info text look fields up by the
                // parameter-name strings held in ShowMapTip.
                String jsonStr = new Gson().toJson(gps);
                JSONObject gpsItem = new JSONObject(jsonStr);
                setMapInfoWindowText(gpsItem, markerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (null != myMarker)
            myMarker.remove();
        setMapInfoWindowIcon(gps, markerView);
        MyLatLng mLatLng = new MyLatLng(gps.getLatitude(mView.getContext()), gps.getLongitude(mView.getContext()));
        // The bitmap is a snapshot of markerView at this moment, so the text and icons must be set
        // before this line or they will not appear on the marker.
        Bitmap bitmap = ImageUtils.convertViewToBitmap(markerView);
        // Horizontal anchor 0.5 centres the bitmap on the point; the vertical anchor comes from
        // AppSession and depends on whether the info text is shown above the icon.
        myMarker = mView.getMap().addMarker(mLatLng, bitmap, 0.5f, AppSession.getAnchorYByInfoWindow(mView.getContext(), settingInfo.isShowMarkerInfo()));
        // Stores the point's index on the marker so the marker can be traced back to its position
        // in mData.
        myMarker.setTag(new Integer(index));
        gps.setMarker(myMarker);
        gps.setMarkerLatLng(mLatLng);
        if (isCenter)
            mView.getMap().moveMapCamera(gps.getMarkerLatLng(), MapConstants.ZOOM_16);
    }

    /**
     * Writes the plate number, then one entry per checked ShowMapTip in stored order. Remark
     * becomes a row of icons, status becomes a bare description, and any other field becomes a
     * labelled text line. Each tip has its own catch, so one bad field does not stop the rest.
     */
    public void setMapInfoWindowText(JSONObject item, View view) {

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_show);
        String userId = LoginUserUtil.getLoginUser(mView.getContext()).getUserId();
        List<ShowMapTip> showMapTipList = AppSession.getDBShowMapTip(mView.getContext(), userId);
        String value = item.optString("plateNo");
        TextView tv_plate = new TextView(mView.getContext());
        tv_plate.setTextColor(mView.getContext().getResources().getColor(R.color.white));
        tv_plate.setText(value == null ? "--" : value);
        linearLayout.addView(tv_plate);
        KLog.d(String.format("---key:%s，value:%s ", "licPlateNoHk", value));

        for (ShowMapTip showMapTip : showMapTipList) {
            try {
                if (showMapTip.isCheck()) {
                    value = item.optString(showMapTip.getParamName());
                    KLog.d(String.format("---key:%s，value:%s ", showMapTip.getParamName(), value));
                    if ("remark".equals(showMapTip.getParamName())) {
                        setImageView(linearLayout, value);
                    } else if ("status".equals(showMapTip.getParamName())) {//状态直接显示描述
                        setTextEventView(linearLayout, item, showMapTip, R.color.white, false);
                    } else {
                        setTextView(linearLayout, showMapTip, value, item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts a raw field before labelling it. dataStatus shows a blind-zone label only when
     * locateFlag is "0", and "--" otherwise. gpsSpeed gets the unit appended. gpsTime and
     * updateTime are epoch milliseconds formatted by CalendarUtil. acc "1" means engine on and any
     * other value means off. locateFlag "1" means located and any other value means not located.
     * vehicleType is looked up by id.
     */
    public void setTextView(LinearLayout linearLayout, ShowMapTip showMapTip, String value, JSONObject item) {
        try {
            if ("dataStatus".equals(showMapTip.getParamName())) {
                if ("0".equals(item.optString("locateFlag"))) {
                    value = "盲区";
                } else {
                    value = "--";
                }
            }

            if ("gpsSpeed".equals(showMapTip.getParamName())) {
                value = value + mView.getContext().getString(R.string.speed_unit);
            }

            // The emptiness check keeps Long.parseLong off an empty string; a non-numeric time
            // still throws and is caught below, so no line is added for that tip.
            if (("gpsTime".equals(showMapTip.getParamName()) || "updateTime".equals(showMapTip.getParamName())) && StringUtils.isNotEmpty(value)) {
                value = CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(Long.parseLong(value)));
            }

            if ("acc".equals(showMapTip.getParamName())) {
                if ("1".equals(value)) {
                    value = "引擎开";
                } else {
                    value = "引擎关";
                }
            }

            if ("locateFlag".equals(showMapTip.getParamName())) {
                if ("1".equals(value)) {
                    value = "已定位";
                } else {
                    value = "未定位";
                }
            }

            // Empty or "0" gives "--" on the first loop pass. Otherwise the first type whose id
            // equals the parsed value supplies its name, so "3" with types {1, 3} shows type 3's
            // name. If no id matches, the raw id text stays. An empty type list gives "--".
            if ("vehicleType".equals(showMapTip.getParamName())) {
                String userId = LoginUserUtil.getLoginUser(mView.getContext()).getUserId();
                List<VehicleType> vehicleTypes = AppSession.getDBVehicheType(mView.getContext(), userId);
                if (vehicleTypes != null && vehicleTypes.size() > 0) {
                    for (VehicleType vehicleType : vehicleTypes) {
                        if (StringUtils.isEmpty(value) || "0".equals(value)) {
                            value = "--";
                            break;
                        } else {
                            if (vehicleType.getTypeId() == Integer.valueOf(value).intValue()) {
                                value = vehicleType.getTypeName();
                                break;
                            }
                        }
                    }
                } else {
                    value = "--";
                }
            }

            KLog.d(String.format("---key:%s，value:%s ", showMapTip.getParamName(), value));
            TextView textView = new TextView(mView.getContext());
            textView.setTextColor(mView.getContext().getResources().getColor(R.color.white));
            textView.setText(showMapTip.getParamShowName(mView.getContext()) + "：" + (StringUtils.isEmpty(value) ? "--" : value));
            textView.setPadding(2, 2, 1, 2);
            LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The line width is fixed at 70% of the display width, e.g. 756 px on a 1080 px
            // screen, so long values wrap inside the info window.
            tlp.width = (int) (((Activity) mView.getContext()).getWindowManager().getDefaultDisplay().getWidth() * 0.7);
            textView.setLayoutParams(tlp);
            linearLayout.addView(textView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits a comma list of status codes into one icon each, laid out in a horizontal row; "1,4"
     * gives two icons. A code whose icon lookup throws is logged and skipped, and the row is still
     * added even if it ends up empty. A null value adds nothing.
     */
    public void setImageView(LinearLayout linearLayout, String value) {
        if (value != null) {
            String[] remarkList = value.split(",");
            LinearLayout ll_image = new LinearLayout(mView.getContext());
            ll_image.setOrientation(LinearLayout.HORIZONTAL);
            for (String str : remarkList) {
                try {
                    ImageView imageView = new ImageView(mView.getContext());
                    imageView.setImageResource(AppSession.getTruckStatusByTypeId(str));
                    imageView.setPadding(2, 2, 1, 2);
                    ll_image.addView(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                    KLog.d(String.format("---str:[%s] 显示失败", str));
                }
            }
            linearLayout.addView(ll_image);
        }
    }

    /**
     * Chooses the marker icon mode from settingInfo, which must already be loaded. In colour mode,
     * the middle image takes the colour of the matching vehicle type, the bottom image is hidden
     * only when a type matches, and the top image shows the status icon. In shape mode, top and
     * bottom are hidden and the middle image is picked from status and direction.
     */
    public void setMapInfoWindowIcon(VehicleGps item, View view) {
        ImageView imageViewTop = (ImageView) view.findViewById(R.id.imageViewTop);
        ImageView imageViewMidle = (ImageView) view.findViewById(R.id.imageViewMidle);
        ImageView imageViewBottom = (ImageView) view.findViewById(R.id.imageViewBottom);
        String userId = LoginUserUtil.getLoginUser(mView.getContext()).getUserId();
        List<VehicleType> vehicleTypes = AppSession.getDBVehicheType(mView.getContext(), userId);
        AppSession.getDBFleet(mView.getContext(), userId);
        if (!settingInfo.isShowUseVehicleShape()) {//选择了颜色，其他选项则不成立
            for (VehicleType vt : vehicleTypes) {
                // An empty vehicle type exits the loop at once, leaving the middle and bottom
                // images as they were.
                if (StringUtils.isEmpty(item.getVehicleType())) {
                    break;
                }
                if (vt.getTypeId() == Integer.valueOf(item.getVehicleType()).intValue()) {
                    imageViewMidle.setImageResource(vt.getTruckColor());
                    imageViewBottom.setVisibility(View.GONE);
                    break;
                }
            }

            try {
                imageViewTop.setImageResource(AppSession.getTruckStatusByTypeId(item.getStatus()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            imageViewBottom.setVisibility(View.GONE);
            imageViewTop.setVisibility(View.GONE);
            // Integer.parseInt throws on a non-numeric status, and this branch does not catch it,
            // so the caller sees the exception.
            imageViewMidle.setImageResource(AppSession.getVehicleShape(Integer.parseInt(item.getStatus()), item.getDirection()));
        }
    }

    /**
     * Always replaces mMarkerLatLngList with a new list first, so null or empty input leaves an
     * empty list and draws nothing. Otherwise it draws the polyline, start, end and head markers,
     * frames the camera, fills the panel for point 0, sizes the seek bar and adds the stop
     * markers, in that order.
     */
    public void setData(List<VehicleGps> data) {
        mMarkerLatLngList = new ArrayList<>();
        if (data == null || data.isEmpty()) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            VehicleGps item = data.get(i);
            MyLatLng mLatLng = new MyLatLng(item.getLatitude(mView.getContext()), item.getLongitude(mView.getContext()));
            mMarkerLatLngList.add(mLatLng);

        }

        // addPolyline takes an array, so the list is copied element by element in the same order.
        MyLatLng[] latLngs = new MyLatLng[mMarkerLatLngList.size()];
        for (int i = 0; i < mMarkerLatLngList.size(); i++) {
            latLngs[i] = mMarkerLatLngList.get(i);
        }

        mView.getMap().addPolyline(latLngs, MapConstants.TRACK_HISTORY_LINE_COLOR);
        //起点
        mView.getMap().addMarker(mMarkerLatLngList.get(0), R.drawable.ic_map_startpoint);
        //终点
        mView.getMap().addMarker(mMarkerLatLngList.get(mMarkerLatLngList.size() - 1), R.drawable.ic_map_endpoint);
        //添加车头图标
        addImgHeadMarker(data.get(0), 0, false);


        // Fits every point with 20 dp padding. The next call then re-centres on the start point at
        // zoom 17, so the final view is the start point, not the whole track.
        mView.getMap().moveMapCamera(mMarkerLatLngList, ScreenUtil.getAppAreaWidthHeight((Activity) mView.getContext()), DensityUtil.dp2px(mView.getContext(), 20));

        //移到起点
        mView.getMap().moveMapCamera(mMarkerLatLngList.get(0), MapConstants.ZOOM_17);
        //设置轨迹播放的总持续时间
        mView.getCountTimeView().setText(data.get(0).getTotal_time(totalRunTime, mView.getContext()));
        //设置当前索引
        mCurIndex = 0;
        //设置当前数据
        setPanelGpsData(data.get(mCurIndex));

        //设置轨迹播放条的最大值
        int max = mMarkerLatLngList.size() - 1;
        // The seek-bar maximum is size − 1 so its positions map one-to-one to point indices; 120
        // points give positions 0 to 119.
        mView.setSeekBarTrack(max);


        // vehicleStopList must be non-null here; it is set from the response in getData. Each stop
        // marker carries its description in a Bundle under "desc" on the underlying Baidu marker,
        // which relies on the marker being a BMarker.
        if (!vehicleStopList.isEmpty()) {
            for (VehicleStop item : vehicleStopList) {
                MyLatLng stopLatlng = new MyLatLng(item.getLatitude(mView.getContext()), item.getLongitude(mView.getContext()));
                IMyMarker marker = mView.getMap().addMarker(stopLatlng, R.drawable.track_p);
                Bundle b = new Bundle();
                b.putString("desc", getDesc(item));
                ((BMarker) marker).getMarker().setExtraInfo(b);
            }
        }

    }

    /**
     * Builds three lines: parking start time, parking duration and stop type. Begin and end are
     * epoch-millisecond strings; for example, end − begin = 3,725,000 ms gives 3725 s, which is
     * split by convertSecond2DDHHMMSS and localised with the time_unit array. A parse failure
     * happens before anything is appended, so the result is then an empty string.
     */
    private String getDesc(VehicleStop item) {

        StringBuilder sb = new StringBuilder();
        try {
            String begin = item.getBeginTime();
            String keepTime = CalendarUtil.convertSecond2DDHHMMSS((Long.parseLong(item.getEndTime()) - Long.parseLong(begin)) / 1000);
            String keepTime2 = CalendarUtil.formatTime(mView.getContext().getResources().getStringArray(R.array.time_unit), keepTime);
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String bgStr = s.format(new Date(Long.parseLong(begin)));
            sb.append(mView.getContext().getResources().getString(R.string.parking_time));
            sb.append(":");
            sb.append(bgStr);
            sb.append("\n");
            sb.append(mView.getContext().getResources().getString(R.string.parking_duration));
            sb.append(":");
            sb.append(keepTime2);
            sb.append("\n");
            sb.append(mView.getContext().getResources().getString(R.string.parking_type));
            sb.append(":");
            sb.append(item.getTypeDesc());
            sb.append("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Both index moves are synchronized on the presenter, so concurrent steps are not lost. No
     * bounds are checked here.
     */
    public synchronized void addIndex() {
        mCurIndex++;
    }

    public synchronized void subIndex() {
        mCurIndex--;
    }

    /**
     * Fills the detail panel from one point, then updates the icons of the second marker view. It
     * uses settingInfo, so it depends on an earlier addImgHeadMarker call, as setData arranges.
     */
    public void setPanelGpsData(VehicleGps item) {
        String jsonItem = new Gson().toJson(item);
        try {
            JSONObject jsonObject = new JSONObject(jsonItem);
            KLog.d("----" + jsonObject.toString());
            setDetailText(jsonObject, mView.getLinearData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setMapInfoWindowIcon(item, mView.getMarkerView2());
    }

    /**
     * Clears the panel first so repeated playback steps replace the rows instead of stacking them.
     * Unlike the info window, every ShowMapTip is shown whether or not it is checked. It ends by
     * setting the plate-number icon and text.
     */
    public void setDetailText(JSONObject gps, LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        String userId = LoginUserUtil.getLoginUser(mView.getContext()).getUserId();
        List<ShowMapTip> showMapTipList = AppSession.getDBShowMapTip(mView.getContext(), userId);
        for (ShowMapTip showMapTip : showMapTipList) {
            try {
                if ("remark".equals(showMapTip.getParamName())) {
                    setImageView(linearLayout, gps, showMapTip);
                } else if ("status".equals(showMapTip.getParamName())) {//状态直接显示描述
                    setTextEventView(linearLayout, gps, showMapTip, R.color.text_color_gray, true);
                } else {
                    setTextView(linearLayout, gps, showMapTip);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mView.getLineNoIcon().setImageResource(VehicleGps.getPlanteNoDrawble(gps.optString("plateNo")));
        mView.getLinceNo().setText(gps.optString("plateNo"));
    }

    /**
     * Maps a status code to its description through AppSession, or shows "--" when it is empty.
     * isHasKey prefixes the field label, which the panel uses and the info window does not. The
     * line is kept to a single line.
     */
    public void setTextEventView(LinearLayout linearLayout, JSONObject gps, ShowMapTip showMapTip, int colorId, boolean isHasKey) {
        String value = gps.optString(showMapTip.getParamName());
        TextView textView = new TextView(mView.getContext());
        textView.setTextColor(mView.getContext().getResources().getColor(colorId));
        if (isHasKey)
            value = showMapTip.getParamShowName(mView.getContext()) + "：" + (StringUtils.isEmpty(value) ? "--" : AppSession.getTruckStatusDescByTypeId(value));
        else
            value = StringUtils.isEmpty(value) ? "--" : AppSession.getTruckStatusDescByTypeId(value);

        KLog.d(String.format("---key:%s，value:%s ", showMapTip.getParamName(), value));
        textView.setText(value);
        textView.setPadding(3, 2, 1, 2);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setSingleLine(true);
        linearLayout.addView(textView, tlp);
    }

    /**
     * Applies the same value conversions as the info-window version, but without its own try/catch
     * or fixed width. Parse errors therefore reach the per-tip catch in setDetailText, and that
     * row is skipped.
     */
    public void setTextView(LinearLayout linearLayout, JSONObject gps, ShowMapTip showMapTip) {
        String value = gps.optString(showMapTip.getParamName());
        TextView textView = new TextView(mView.getContext());
        textView.setTextColor(mView.getContext().getResources().getColor(R.color.text_color_gray));
        if ("dataStatus".equals(showMapTip.getParamName())) {
            if ("0".equals(gps.optString("locateFlag"))) {
                value = "盲区";
            } else {
                value = "--";
            }
        }

        if ("gpsSpeed".equals(showMapTip.getParamName())) {
            value = value + mView.getContext().getString(R.string.speed_unit);
        }

        if (("gpsTime".equals(showMapTip.getParamName()) || "updateTime".equals(showMapTip.getParamName())) && StringUtils.isNotEmpty(value)) {
            value = CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(Long.parseLong(value)));
        }

        if ("acc".equals(showMapTip.getParamName())) {
            if ("1".equals(value)) {
                value = "引擎开";
            } else {
                value = "引擎关";
            }
        }

        if ("locateFlag".equals(showMapTip.getParamName())) {
            if ("1".equals(value)) {
                value = "已定位";
            } else {
                value = "未定位";
            }
        }

        if ("vehicleType".equals(showMapTip.getParamName())) {
            String userId = LoginUserUtil.getLoginUser(mView.getContext()).getUserId();
            List<VehicleType> vehicleTypes = AppSession.getDBVehicheType(mView.getContext(), userId);
            if (vehicleTypes != null && vehicleTypes.size() > 0) {
                for (VehicleType vehicleType : vehicleTypes) {
                    if (StringUtils.isEmpty(value) || "0".equals(value)) {
                        value = "--";
                        break;
                    } else {
                        if (vehicleType.getTypeId() == Integer.valueOf(value).intValue()) {
                            value = vehicleType.getTypeName();
                            break;
                        }
                    }
                }
            } else {
                value = "--";
            }
        }
        value = showMapTip.getParamShowName(mView.getContext()) + "：" + (StringUtils.isEmpty(value) ? "--" : value);
        textView.setText(value);
        textView.setPadding(3, 2, 1, 2);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(textView, tlp);
    }

    /**
     * For each comma-separated code it adds a label and then an icon, so "1,4" gives label, icon,
     * label, icon. A missing key yields "", which split turns into a single element. A failed icon
     * lookup is logged after its label has already been added.
     */
    public void setImageView(LinearLayout linearLayout, JSONObject gps, ShowMapTip showMapTip) {
        if (gps != null) {
            String[] remarkList = gps.optString(showMapTip.getParamName()).split(",");
            LinearLayout ll_image = new LinearLayout(mView.getContext());
            for (String str : remarkList) {
                try {

                    ll_image.setOrientation(LinearLayout.HORIZONTAL);
                    ll_image.setGravity(Gravity.CENTER_VERTICAL);
                    TextView textView = new TextView(mView.getContext());
                    textView.setTextColor(mView.getContext().getResources().getColor(R.color.text_color_gray));
                    textView.setText(showMapTip.getParamShowName(mView.getContext()) + "：");
                    textView.setPadding(3, 2, 1, 2);
                    LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ll_image.addView(textView, tlp);
                    ImageView imageView = new ImageView(mView.getContext());
                    imageView.setImageResource(AppSession.getTruckStatusByTypeId(str));
                    ll_image.addView(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                    KLog.d(String.format("---str:[%s] 显示失败", str));
                }
            }
            linearLayout.addView(ll_image);
        }
    }

}
