/*
 * Fetches the latest GPS positions for a single vehicle or a whole fleet, keeps them in mData, and
 * draws each one on the view's map. Each marker is built from an inflated marker view that is
 * filled with text rows and icons, then rendered to a bitmap. The network calls use RxJava
 * subscribers: onNext stores the response in a field, and onCompleted reads that field, then
 * reports success, an error, or a login timeout to the view. Display choices are read from a
 * SettingInfo stored as JSON under the "settingObj" preference key. A CountDownTimer drives
 * periodic refreshes through a caller-supplied Handler.
 */
package com.calrevo.gdgps.fun.truckTracking.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.AppSession;
import com.calrevo.gdgps.model.entity.Fleet;
import com.calrevo.gdgps.model.entity.SettingInfo;
import com.calrevo.gdgps.model.entity.ShowMapTip;
import com.calrevo.gdgps.model.entity.TrailGps;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.entity.VehicleGps;
import com.calrevo.gdgps.model.entity.VehicleType;
import com.calrevo.gdgps.model.request.SearchFleetGpsInfoRequest;
import com.calrevo.gdgps.model.request.SearchVehicleGpsInfo;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.OnLineFleetTruckResp;
import com.calrevo.gdgps.model.response.TrackingFleetMapResp;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.calrevo.gdgps.utils.DensityUtil;
import com.calrevo.gdgps.utils.ImageUtils;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.RetryWhenProcess;
import com.calrevo.gdgps.utils.SPUtil;
import com.calrevo.gdgps.utils.ScreenUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.calrevo.maplib.common.IMyMarker;
import com.calrevo.maplib.common.MapConstants;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TruckTrackingMapPresenter extends BasePresenter<TruckTrackingMapView> {
    /**
     * 车辆类型
     */
    public static final int TYPE_TRUCK = 0;
    /**
     * 车队类型
     */
    public static final int TYPE_FLEET = 1;
    /**
     * 司机类型
     */
    public static final int TYPE_DIRVER = 2;
    /**
     * Vehicles currently shown, in marker order. The index of each vehicle is also its marker's
     * tag, so hideOtherMarker can look vehicles up by position. A single-vehicle load refills this
     * list in place, while a fleet load replaces the reference.
     */
    private List<VehicleGps> mData;
    /**
     * Set on every addImgHeadMarker call, and read afterwards by setMapInfoWindowIcon, so the icon
     * method depends on that call order.
     */
    private SettingInfo settingInfo;
    /**
     * Each response field is written by its subscriber's onNext and read in onCompleted. It keeps
     * its last value between requests, so the null check there only catches the case where no
     * response has ever arrived.
     */
    private BaseResponse<VehicleGps> truckResp; // 车辆追踪
    private BaseResponse<TrackingFleetMapResp> trackingFleetMapResp; // 车队追踪
    private BaseResponse<OnLineFleetTruckResp> onLineFleetTruckResp; // 在线车辆
    /**
     * 当前显示的车标
     */
    private VehicleGps current;
    /**
     * Created lazily by startTimer and reused until finishTimer sets it to null. A changed refresh
     * interval therefore only takes effect after finishTimer has run.
     */
    CountDownTimer timer;
    /**
     * Overwritten by getDataByType from the launching intent's "type" extra. setMapInfoWindowIcon
     * reads it to choose between the vehicle-type icon and the fleet-colour icon.
     */
    public int CURRENT_SEARCH_TYPE = TYPE_TRUCK;

    public TruckTrackingMapPresenter(TruckTrackingMapView view) {
        super(view);
        mData = new ArrayList<VehicleGps>();
    }

    /**
     * Assigns fleet colours: each vehicle takes the colour of the user's stored fleet with its
     * fleetId; a fleet with no stored row keeps the vehicle's default icon.
     */
    public List<VehicleGps> getmData() {
        // Looks up the stored fleets for the logged-in user so their colours can be copied onto
        // each vehicle. Every stored fleet is compared against every vehicle, so if several stored
        // rows share a fleetId, the last matching row's colour wins.
        User u = LoginUserUtil.getLoginUser(mView.getContext());
        String userId = u.getUserId();
        List<Fleet> fleetsFromDb = AppSession.getDBFleet(mView.getContext(), userId);
        Set<String> set = new HashSet<>();
        List<String> fleetList = new ArrayList<>();
        if (null != mData) {
            // 去掉重复的车队id,并保持原来在list中的顺序不变
            for (VehicleGps vg : mData) {
                String fid = vg.getFleetId();
                if (set.add(fid)) {
                    fleetList.add(fid);
                }
            }
            for (int i = 0; i < mData.size(); i++) {
                for (int j = 0; j < fleetsFromDb.size(); j++) {
                    VehicleGps vg1 = mData.get(i);
                    if (mData.get(i).getFleetId().equals(fleetsFromDb.get(j).getFleetId())) {
                        vg1.setFleetColor(fleetsFromDb.get(j).getFleetColor());
                    }
                }
            }
        }
        return mData;
    }

    /**
     * 在线车辆
     */
    public OnLineFleetTruckResp getOnLineFleetTruckResp() {
        // Throws NullPointerException if getOnLineTruck has not yet delivered a response into
        // onLineFleetTruckResp.
        return onLineFleetTruckResp.getRespMsg();
    }

    /**
     * Vehicle is to json
     */
    public JSONArray getMDataJson(List<VehicleGps> data) {
        // Round-trips through Gson and then org.json. If parsing fails, the exception is logged
        // and null is returned instead of an array.
        Gson gson = new Gson();
        String jsonstr = gson.toJson(data);
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonstr);
            KLog.d("----" + jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 获取 司机/车辆 最新gps信息
     */
    public void getTruckListToMap(String vehicleId) {
        // showLoading here is paired with closeLoading in both onCompleted and onError.
        mView.showLoading();
        User u = LoginUserUtil.getLoginUser(mView.getContext());
        SearchVehicleGpsInfo svgReq = new SearchVehicleGpsInfo();
        svgReq.setVehicleId(vehicleId);
        svgReq.setUser(u);
        addSubscription(
                mApiService.getVehicleLastGpsInfo(svgReq),
                new Subscriber<BaseResponse<VehicleGps>>() {
                    @Override
                    public void onCompleted() {
                        mView.closeLoading();
                        try {
                            // When onError fires, onCompleted is not called, so this branch only
                            // covers a stream that completed without emitting anything.
                            if (null == truckResp) {
                                mView.onError(mView.getContext().getString(R.string.network_error));
                            } else {
                                String respFlag = truckResp.getRespFlag();
                                if ("RESP_SUCCESS".equals(respFlag)) {
                                    VehicleGps dataObj = truckResp.getRespMsg();
                                    if (null != dataObj) {
                                        // mData is replaced only when the reply carries a plate
                                        // number. Otherwise the previous list stays in place, yet
                                        // onLoadSuccess still fires, so the view redraws old data.
                                        if (StringUtils.isNotEmpty(dataObj.getPlateNo())) {
                                            mData.clear();
                                            mData.add(dataObj);
                                        }
                                    }
                                    mView.onLoadSuccess();
                                } else if ("SESSION_KEY_NOT_EXIST".equals(respFlag)) {
                                    showLoginTimeOutDialog(mView.getContext());
                                } else if ("SESSION_KEY_EXPIRED".equals(respFlag)) {
                                    // 登录已超时，请重新登录
                                    showLoginTimeOutDialog(mView.getContext());
                                } else if ("RESP_FAIL".equals(respFlag)) {
                                    mView.onError(mView.getContext().getString(R.string.sys_error));
                                }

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
                    public void onNext(BaseResponse<VehicleGps> baseResponse) {
                        truckResp = baseResponse;
                    }
                });
    }

    /**
     * 获取 车队 最新的gps信息
     */
    public void getFleetListToMap(String fleetId) {

        mView.showLoading();
        User u = LoginUserUtil.getLoginUser(mView.getContext());
        SearchFleetGpsInfoRequest req = new SearchFleetGpsInfoRequest();
        req.setFleetId(fleetId);
        req.setUser(u);
        addSubscription(
                mApiService.getFleetLastGpsInfo(req).retryWhen(new RetryWhenProcess(5)),
                new Subscriber<BaseResponse<TrackingFleetMapResp>>() {
                    @Override
                    public void onCompleted() {
                        mView.closeLoading();
                        try {
                            if (null == trackingFleetMapResp) {
                                mView.onError(mView.getContext().getString(R.string.network_error));
                            } else {
                                String respFlag = trackingFleetMapResp.getRespFlag();
                                if ("RESP_SUCCESS".equals(respFlag)) {
                                    TrackingFleetMapResp response = trackingFleetMapResp.getRespMsg();
                                    // A successful reply with no message or no vehicle list leaves
                                    // the previous mData untouched.
                                    List<VehicleGps> vehicleGpsList = response == null ? null : response.getVehicleGpsList();
                                    if (null != vehicleGpsList) {
                                        mData = vehicleGpsList;
                                    }
                                    mView.onLoadSuccess();
                                } else if ("SESSION_KEY_NOT_EXIST".equals(respFlag)) {
                                    showLoginTimeOutDialog(mView.getContext());
                                } else if ("SESSION_KEY_EXPIRED".equals(respFlag)) {
                                    // 登录已超时，请重新登录
                                    showLoginTimeOutDialog(mView.getContext());
                                } else if ("RESP_FAIL".equals(respFlag)) {
                                    mView.onError(mView.getContext().getString(R.string.sys_error));
                                }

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
                        trackingFleetMapResp = baseResponse;
                    }
                });
    }

    /**
     * 获取 在线车辆
     **/
    public void getOnLineTruck() {
        // This method does not call showLoading itself, but its callbacks still call closeLoading.
        // The data is handed out afterwards through getOnLineFleetTruckResp.
        User u = LoginUserUtil.getLoginUser(mView.getContext());
        addSubscription(
                mApiService.getOnLineTruck(u),
                new Subscriber<BaseResponse<OnLineFleetTruckResp>>() {
                    @Override
                    public void onCompleted() {
                        mView.closeLoading();
                        try {
                            if (null == onLineFleetTruckResp) {
                                mView.onError(mView.getContext().getString(R.string.network_error));
                            } else {
                                String respFlag = onLineFleetTruckResp.getRespFlag();
                                if ("RESP_SUCCESS".equals(respFlag)) {
                                    mView.onLineTruckSuccess();
                                } else if ("SESSION_KEY_NOT_EXIST".equals(respFlag)) {
                                    showLoginTimeOutDialog(mView.getContext());
                                } else if ("SESSION_KEY_EXPIRED".equals(respFlag)) {
                                    showLoginTimeOutDialog(mView.getContext());
                                } else if ("RESP_FAIL".equals(respFlag)) {
                                    mView.onError(mView.getContext().getString(R.string.sys_error));
                                }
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
                    public void onNext(BaseResponse<OnLineFleetTruckResp> baseResponse) {
                        onLineFleetTruckResp = baseResponse;
                    }
                });
    }


    /**
     * 把从网络上请求到数据添加到地图上
     */
    public void addTruckInfoMarkersToMap(String plateNo) {
        // Trails are drawn only for small result sets. For example, 3 vehicles each get a trail
        // polyline, while 6 vehicles get markers only.
        final int showTrail = 5;    // 当车辆小于等于5显示轨迹，否则不显示
        if (null != mData && mData.size() > 0) {
            List<MyLatLng> latLngList = new ArrayList<>();
            boolean isShowTrail = false;
            if (mData.size() <= showTrail) {
                isShowTrail = true;
            }
            for (int i = 0; i < mData.size(); i++) {
                VehicleGps vehicleGps = mData.get(i);
                // A non-empty plateNo makes each marker centre the camera at zoom 16. With several
                // vehicles, the last one drawn ends up centred.
                if (StringUtils.isEmpty(plateNo)) {
                    addImgHeadMarker(vehicleGps, i, false);
                } else {
                    addImgHeadMarker(vehicleGps, i, true);
                }
                MyLatLng myLatLng = new MyLatLng(vehicleGps.getLatitude(mView.getContext()), vehicleGps.getLongitude(mView.getContext()));
                latLngList.add(myLatLng);
                if (isShowTrail) {
                    // 轨迹
                    List<TrailGps> trailList = vehicleGps.getTrailGpsList();
                    List<MyLatLng> latLngList2 = new ArrayList<>();
                    if (null != trailList) {
                        for (TrailGps trailGps : trailList) {
                            MyLatLng tl = new MyLatLng(trailGps.getLatitude(mView.getContext()), trailGps.getLongitude(mView.getContext()));
                            latLngList2.add(tl);
                        }
                        // Appends the vehicle's current position, which was added to latLngList
                        // just above, so each trail ends at the marker.
                        latLngList2.add(latLngList.get(latLngList.size() - 1));
                        // An empty trail would leave only that one appended point, so no polyline
                        // is drawn.
                        if (!trailList.isEmpty()) {
                            MyLatLng[] o = new MyLatLng[latLngList2.size()];
                            latLngList2.toArray(o);
                            mView.getMap().addPolyline(o, MapConstants.TRACK_HISTORY_LINE_COLOR);
                        }
                    }

                }
            }
            // The overall camera move only happens when no plate is given, because otherwise
            // addImgHeadMarker has already centred the map.
            if (StringUtils.isEmpty(plateNo)) {
                // 如果有一条以上的位置信息,显示所有位置
                if (mData.size() > 1) {
                    // With more than one vehicle, the camera fits all positions inside the app
                    // area with 75 dp of padding. A single vehicle is shown at zoom 18 instead.
                    mView.getMap().moveMapCamera(
                            latLngList,
                            ScreenUtil.getAppAreaWidthHeight((Activity) mView.getContext()),
                            DensityUtil.dp2px(mView.getContext(), 75));
                } else {
                    mView.getMap().moveMapCamera(latLngList.get(0), MapConstants.ZOOM_18);
                }
            }
        }

    }

    //add Marker with HeadImage;
    public void addImgHeadMarker(VehicleGps vehicleGps, int pos, boolean isCenter) {
        // Settings are re-read from preferences for every marker. A missing value falls back to a
        // default SettingInfo.
        String data = (String) SPUtil.get(mView.getContext(), "settingObj", "");
        if (StringUtils.isEmpty(data)) {
            settingInfo = new SettingInfo();
        } else {
            settingInfo = new Gson().fromJson(data, SettingInfo.class);
        }
        // The same view is filled in and then rendered to a bitmap, so all text and icon changes
        // must be made before convertViewToBitmap is called.
        View markerInfoWindowView = mView.getMarkerView();
        // 车辆信息
        if (settingInfo.isShowMarkerInfo()) {
            try {
                // The vehicle is serialised to JSON so that each display option can read the field
                // named by its paramName through optString.
                Gson gson = new Gson();
                String jsonStr = gson.toJson(vehicleGps);
                JSONObject object = new JSONObject(jsonStr);
                setMapInfoWindowText(object, markerInfoWindowView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setMapInfoWindowIcon(vehicleGps, pos, markerInfoWindowView);
        MyLatLng myLatLng = new MyLatLng(vehicleGps.getLatitude(mView.getContext()), vehicleGps.getLongitude(mView.getContext()));
        Bitmap markerBitmap = ImageUtils.convertViewToBitmap(markerInfoWindowView);
        // An anchor x of 0.5 centres the bitmap horizontally over the position. The anchor y
        // depends on whether the info rows were drawn above the icon.
        IMyMarker myMarker = mView.getMap().addMarker(myLatLng, markerBitmap, 0.5f, AppSession.getAnchorYByInfoWindow(mView.getContext(), settingInfo.isShowMarkerInfo()));
        // The tag records the index into mData so a marker tap can be mapped back to its vehicle.
        myMarker.setTag(new Integer(pos));
        vehicleGps.setMarker(myMarker);
        vehicleGps.setMarkerLatLng(myLatLng);
        // 移动地图到该车辆
        if (isCenter) {
            mView.getMap().moveMapCamera(vehicleGps.getMarkerLatLng(), MapConstants.ZOOM_16);
        }
    }

    // 最顶层显示车辆信息
    public void setMapInfoWindowText(JSONObject jsonObject, View view) {
        // The plate row is always added first. The optional rows then follow in the order of the
        // user's stored ShowMapTip list, using only the entries that are checked.
        LinearLayout ll_show = (LinearLayout) view.findViewById(R.id.ll_show);
        User u = LoginUserUtil.getLoginUser(mView.getContext());
        String userId = u.getUserId();
        List<ShowMapTip> showTip = AppSession.getDBShowMapTip(mView.getContext(), userId);
        // 车牌号码显示
        String plateNo = jsonObject.optString("plateNo");
        TextView textViewPlate = new TextView(mView.getContext());
        textViewPlate.setTextColor(mView.getContext().getResources().getColor(R.color.white));
        textViewPlate.setText(plateNo == null ? "--" : plateNo);
        ll_show.addView(textViewPlate);

        for (ShowMapTip showMapTip : showTip) {
            // Each option is wrapped in its own try, so one bad field skips only its own row.
            try {
                if (showMapTip.isCheck()) {
                    String str = jsonObject.optString(showMapTip.getParamName());
                    if ("remark".equals(showMapTip.getParamName())) {
                        setImageView(ll_show, str);
                    } else if ("status".equals(showMapTip.getParamName())) {
                        setTextEventView(ll_show, jsonObject, showMapTip);
                    } else {
                        setTextView(ll_show, showMapTip, str, jsonObject);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示数据
     */
    public void setTextView(LinearLayout ll_show, ShowMapTip showMapTip, String str, JSONObject jsonObject) {
        try {
            TextView textView = new TextView(mView.getContext());
            textView.setTextColor(mView.getContext().getResources().getColor(R.color.white));
            String pName = showMapTip.getParamName();
            String pShow = showMapTip.getParamShowName(mView.getContext());
            // dataStatus has no value of its own here; it is derived from locateFlag, where "0"
            // gives the blind-zone label and anything else gives "--".
            if ("dataStatus".equals(showMapTip.getParamName())) {
                String locateFlag = jsonObject.optString("locateFlag");
                str = "0".equals(locateFlag) ? "盲区" : "--";
            }
            // These values are epoch milliseconds stored as strings and are formatted as full
            // date-times. An empty value falls through and is shown as "--".
            if (("gpsTime".equals(pName) || "updateTime".equals(pName)) && StringUtils.isNotEmpty(str)) {
                str = CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(Long.parseLong(str)));
            }
            if ("acc".equals(pName)) {
                str = "1".equals(str) ? "引擎开" : "引擎关";
            }
            if ("locateFlag".equals(pName)) {
                str = "1".equals(str) ? "已定位" : "未定位";
            }
            // Maps a numeric type id to its stored name. An empty id or "0" gives "--" on the
            // first pass of the loop, and an id with no matching type stays as the raw id.
            if ("vehicleType".equals(pName)) {
                User u = LoginUserUtil.getLoginUser(mView.getContext());
                String userId = u.getUserId();
                List<VehicleType> v = AppSession.getDBVehicheType(mView.getContext(), userId);
                if (v != null && v.size() > 0) {
                    for (VehicleType vt : v) {
                        if (StringUtils.isNotEmpty(str) && !"0".equals(str)) {
                            if (vt.getTypeId() == Integer.valueOf(str)) {
                                str = vt.getTypeName();
                                break;
                            }
                        } else {
                            str = "--";
                            break;
                        }
                    }
                } else {
                    str = "--";
                }
            }
            if ("firstStopTime".equals(pName)) {
                String lang = LanguageUtil.getLang(mView.getContext());
                if (lang.equals("en")) {
                    pShow = "parking duration";
                }
                // Shows how long the vehicle has been stopped. For example, a stop 90,000 ms
                // before now gives l = 90 seconds, which is then formatted with the unit names
                // from R.array.time_unit.
                if (StringUtils.isEmpty(str) || "0".equals(str)) {
                    str = "0";
                } else {
                    long l = System.currentTimeMillis() - Long.parseLong(str);
                    l /= 1000;
                    String s2 = CalendarUtil.convertSecond2DDHHMMSS(l);
                    String[] times = mView.getContext().getResources().getStringArray(R.array.time_unit);
                    s2 = CalendarUtil.formatTime(times, s2);
                    str = s2;
                }
            }
            textView.setText(pShow + ":" + (StringUtils.isEmpty(str) ? "--" : str));
            textView.setPadding(3, 2, 1, 2);
            final ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Fixed at 70% of the display width so that long values wrap instead of widening the
            // marker bitmap.
            layoutParams.width = (int) (((Activity) mView.getContext()).getWindowManager().getDefaultDisplay().getWidth() * 0.7);
            textView.setLayoutParams(layoutParams);
            ll_show.addView(textView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // 显示车辆状态文字
    public void setTextEventView(LinearLayout ll_show, JSONObject jsonObject, ShowMapTip showMapTip) {
        String pname = jsonObject.optString(showMapTip.getParamName());
        TextView textView = new TextView(mView.getContext());
        textView.setTextColor(mView.getContext().getResources().getColor(R.color.white));
        // The raw status code is turned into text by AppSession. An empty code shows "--".
        textView.setText(showMapTip.getParamShowName(mView.getContext()) + ":" + (StringUtils.isEmpty(pname) ? "--" : AppSession.getTruckStatusDescByTypeId(pname)));
        textView.setPadding(3, 2, 1, 2);
        final ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Unlike setTextView, this row is kept to a single line and has no fixed width.
        textView.setSingleLine(true);
        ll_show.addView(textView, layoutParams);
    }

    /**
     * 显示图标
     */
    public void setImageView(LinearLayout ll_show, String str) {
        if (str != null) {
            // The remark holds comma-separated status codes. For example, "3,7" gives two icons
            // side by side in one horizontal row.
            String[] restatus = str.split(",");
            LinearLayout iconLinearLayout = new LinearLayout(mView.getContext());
            iconLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (String s : restatus) {
                try {
                    ImageView imageView = new ImageView(mView.getContext());
                    int id = AppSession.getTruckStatusByTypeId(s);
                    imageView.setImageResource(id);
                    imageView.setPadding(3, 2, 1, 2);
                    iconLinearLayout.addView(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                    KLog.d(String.format("---str:[%s] 显示失败", s));
                }
            }
            ll_show.addView(iconLinearLayout);
        }
    }

    // 显示车辆图标
    public void setMapInfoWindowIcon(VehicleGps vehicleGps, int pos, View view) {
        // The marker layout has three image slots, and which of them stay visible depends on the
        // shape setting and on CURRENT_SEARCH_TYPE.
        ImageView imageViewBottom = (ImageView) view.findViewById(R.id.imageViewBottom);
        ImageView imageViewTop = (ImageView) view.findViewById(R.id.imageViewTop);
        ImageView imageViewMidle = (ImageView) view.findViewById(R.id.imageViewMidle);
        String userId;
        User u = LoginUserUtil.getLoginUser(mView.getContext());
        userId = u.getUserId();
        List<VehicleType> vt = AppSession.getDBVehicheType(mView.getContext(), userId);
        AppSession.getDBFleet(mView.getContext(), userId);
        // In shape mode only the middle slot is used. It shows an arrow-style shape chosen from
        // the status code and direction, and a non-numeric status here throws from parseInt.
        if (settingInfo.isShowUseVehicleShape()) {
            imageViewBottom.setVisibility(View.GONE);
            imageViewTop.setVisibility(View.GONE);
            // 使用默认的车辆三角标
            imageViewMidle.setImageResource(AppSession.getVehicleShape(Integer.parseInt(vehicleGps.getStatus()), vehicleGps.getDirection()));
        } else {
            // 使用 车辆图标-无车牌号 跟车队图标-无车牌号
            if (CURRENT_SEARCH_TYPE == TYPE_TRUCK) {
                // The middle slot takes the colour icon of the vehicle's stored type. Without a
                // type or a match, the slot keeps whatever image the layout already had.
                for (VehicleType vt1 : vt) {
                    if (StringUtils.isEmpty(vehicleGps.getVehicleType())) {
                        break;
                    }
                    if (vt1.getTypeId() == Integer.valueOf(vehicleGps.getVehicleType())) {
                        imageViewMidle.setImageResource(vt1.getTruckColor());
                        break;
                    }
                }
                imageViewBottom.setVisibility(View.GONE);
            }
            // In fleet mode the bottom slot shows the fleet colour that getmData copied onto the
            // vehicle.
            if (CURRENT_SEARCH_TYPE == TYPE_FLEET) {
                imageViewBottom.setImageResource(vehicleGps.getFleetColor());
                imageViewMidle.setVisibility(View.GONE);
            }
            // 车辆状态图标
            try {
                int id = AppSession.getTruckStatusByTypeId(vehicleGps.getStatus());
                imageViewTop.setImageResource(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    // 显示指定的车辆marker
    public void hideOtherMarker(int pos) {
        // Requires that addTruckInfoMarkersToMap has already set a marker on every vehicle and
        // that pos is a valid index into mData. Otherwise getMarker or get will throw.
        if (null == mData || mData.isEmpty()) {
            return;
        }
        for (VehicleGps v : mData) {
            v.getMarker().setVisible(false);
        }
        VehicleGps current = mData.get(pos);
        current.getMarker().setVisible(true);
        mView.getMap().moveMapCamera(current.getMarkerLatLng(), MapConstants.ZOOM_16);
    }

    /**
     * 获取刷新时间选项
     */
    public String[] getRefreshItems() {
        return mView.getContext().getResources().getStringArray(R.array.system_setting_gps_sync_time);
    }

    /**
     * 初始化默认刷新时间
     */
    public String initRefreshTime() {
        String data = (String) SPUtil.get(mView.getContext(), "settingObj", "");
        SettingInfo settingInfo = null;
        if (StringUtils.isEmpty(data)) {
            settingInfo = new SettingInfo();
        } else {
            settingInfo = new Gson().fromJson(data, SettingInfo.class);
        }
        String[] items = getRefreshItems();
        // getRefresh is used as an index into the refresh options array, so a stored value outside
        // its bounds throws.
        return items[settingInfo.getRefresh()];
    }

    /**
     * 更改刷新时间
     */
    public void changeRefresh(int moren) {
        // Reads the whole stored settings object before changing only the refresh index, so the
        // other display options are written back unchanged.
        String data = (String) SPUtil.get(mView.getContext(), "settingObj", "");
        SettingInfo settingInfo = null;
        if (StringUtils.isEmpty(data)) {
            settingInfo = new SettingInfo();
        } else {
            settingInfo = new Gson().fromJson(data, SettingInfo.class);
        }
        settingInfo.setRefresh(moren);
        saveSetting(settingInfo);

    }

    private void saveSetting(SettingInfo settingInfo) {
        if (null != settingInfo) {
            Gson gson = new Gson();
            String data = gson.toJson(settingInfo);
            SPUtil.put(mView.getContext(), "settingObj", data);
        }

    }

    /**
     * 开启刷新时间
     */
    public void startTimer(final Handler handler) {
        String initRefreshTime = initRefreshTime();
        // Drops the last character of the chosen option and parses the rest as seconds. For
        // example, an option of "30s" would give a 30,000 ms countdown.
        String seconds = initRefreshTime.substring(0, initRefreshTime.length() - 1);
        int m = Integer.valueOf(seconds);
        if (timer == null) {
            timer = new CountDownTimer(m * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Every second, the handler receives message.what 0 carrying the whole seconds
                    // remaining. When the countdown ends it receives what 1, which the caller can
                    // use to trigger a reload.
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.obj = (millisUntilFinished / 1000);
                    handler.sendMessage(message);
                }

                @Override
                public void onFinish() {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
        timer.start();
    }

    /**
     * 结束刷新时间
     */
    public void finishTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 根据类型搜索数据
     */
    public void getDataByType(int type) {
        // The icon mode always comes from the intent's "type" extra, while the request made below
        // follows the type argument. TYPE_DIRVER makes no request at all.
        CURRENT_SEARCH_TYPE = ((Activity) mView.getContext()).getIntent().getIntExtra("type", TYPE_TRUCK);
        switch (type) {
            case TYPE_FLEET:
                String fleetId = ((Activity) mView.getContext()).getIntent().getStringExtra("fleetId");
                getFleetListToMap(fleetId);
                break;
            case TYPE_TRUCK:
                String vId = ((Activity) mView.getContext()).getIntent().getStringExtra("vId");
                getTruckListToMap(vId);
                break;
            case TYPE_DIRVER:
                break;
        }
    }
    public VehicleGps getCurrent() {
        return current;
    }

    public void setCurrent(VehicleGps current) {
        this.current = current;
    }
}
