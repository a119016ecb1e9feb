/*
 * Binds a JSONArray of vehicle records to clickable RecyclerView rows. Each row shows a plate
 * badge, three stacked icons and the fields chosen in the logged-in user's display settings.
 * onBindViewHolder clears the row's container and fills it through setMapInfoWindowText, which
 * sends each setting by name to setImageView, setTextEventView or setTextView. It then sets the
 * icons through setMapInfoWindowIcon and wires taps to the listener passed to
 * setItemClickListener. The icon mode comes from the hosting Activity's intent, so the context
 * must be an Activity.
 */
package com.calrevo.gdgps.fun.truckTracking.map;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.AppSession;
import com.calrevo.gdgps.model.entity.ShowMapTip;
import com.calrevo.gdgps.model.entity.VehicleGps;
import com.calrevo.gdgps.model.entity.VehicleType;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.socks.library.KLog;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapBottomMenuTruckInfosAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context mContext;
    private JSONArray mDatas;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public MapBottomMenuTruckInfosAdapter(Context context, JSONArray datas) {
        this.mContext = context;
        // A null array becomes an empty one, so getItemCount and opt never work on null.
        if (datas == null) {
            datas = new JSONArray();
        }
        this.mDatas = datas;

        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_currentlocation_map_bottom_menu_truckinfo, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each element must be a JSONObject; obj is final because the click listeners below
        // capture it.
        final JSONObject obj = (JSONObject) mDatas.opt(position);
        // Recycled holders still carry the previous row's field views, so they are cleared before
        // refilling.
        holder.linearLayout.removeAllViews();
        // Separate try blocks stop a text failure from blocking the icons, the plate and the click
        // wiring.
        try {
            setMapInfoWindowText(obj, holder.linearLayout);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            setMapInfoWindowIcon(obj, position, holder.view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final ImageView licenNoIcon = holder.licenNoIcon;
        final TextView licenNo = holder.licenNo;
        licenNoIcon.setImageResource(VehicleGps.getPlanteNoDrawble(obj.optString("plateNo")));
        licenNo.setText(obj.optString("plateNo"));
        // The root view and the inner container both get the same listener, because a clickable
        // inner layout takes taps on its own area instead of passing them to the root. The
        // captured position is the one at bind time, while the listener field is read at click
        // time, so a listener set after binding still works.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(obj, position);
                }
            }
        });
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {

                    itemClickListener.onItemClick(obj, position);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(Object object, int position);
    }

    @Override
    public int getItemCount() {
        return mDatas.length();
    }

    /**
     * Unlike the detail adapter, no plate-number line is added first; the rows come only from the
     * user's display settings, in their stored order.
     */
    public void setMapInfoWindowText(final JSONObject object, LinearLayout linearLayout) {

        String userId = LoginUserUtil.getLoginUser(mContext).getUserId();
        List<ShowMapTip> list = AppSession.getDBShowMapTip(mContext, userId);
        for (ShowMapTip showMapTip : list) {
            // Each setting has its own try, so an error in one field drops only that row.
            try {
                String key = showMapTip.getParamName();
                String value = object.optString(key);
                KLog.d(String.format("---key:%s，value:%s ", showMapTip.getParamName(), value));
                if ("remark".equals(showMapTip.getParamName())) {
                    setImageView(linearLayout, object, showMapTip);
                } else if ("status".equals(showMapTip.getParamName())) {
                    setTextEventView(linearLayout, object, showMapTip);
                } else {
                    setTextView(linearLayout, object, showMapTip);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The status text is looked up from the raw status id; an empty status shows "--", and the
     * text stays on one line.
     */
    public void setTextEventView(LinearLayout linearLayout, JSONObject map, ShowMapTip showMapTip) {
        String key = showMapTip.getParamName();
        String value1 = map.optString(key);
        TextView tv = new TextView(mContext);
        tv.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
        tv.setText(showMapTip.getParamShowName(mContext) + "：" + (StringUtils.isEmpty(value1) ? "--" : AppSession.getTruckStatusDescByTypeId(value1)));
        tv.setPadding(1, 1, 1, 1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        tv.setSingleLine(true);
        linearLayout.addView(tv);
    }

    /**
     * Rewrites value1 according to the parameter name, then adds one "name：value" TextView; a
     * value still empty at the end shows "--".
     */
    public void setTextView(LinearLayout linearLayout, JSONObject map, ShowMapTip showMapTip) {

        String key1 = showMapTip.getParamName();
        String showName = showMapTip.getParamShowName(mContext);
        String value1 = map.optString(key1);
        // dataStatus comes from locateFlag, not from its own field: "0" gives a fixed label and
        // anything else gives "--".
        if ("dataStatus".equals(showMapTip.getParamName())) {
            if ("0".equals(map.optString("locateFlag")) ){
                value1="盲区";
            } else {
                value1 = "--";
            }
        }

        // The speed unit is appended before the empty check below, so a missing speed shows only
        // the unit rather than "--"; "60" becomes 60 followed by the unit string.
        if ("gpsSpeed".equals(showMapTip.getParamName())) {
            value1=value1+mContext.getString(R.string.speed_unit);
        }
        // Epoch-millisecond strings are formatted as a date and time; non-numeric text throws, and
        // the caller skips the row.
        if ("gpsTime".equals(showMapTip.getParamName())  && StringUtils.isNotEmpty(value1)) {
            value1 = CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(Long.parseLong(value1)));
        }
        if ("updateTime".equals(showMapTip.getParamName()) && StringUtils.isNotEmpty(value1)) {
            value1 = CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(Long.parseLong(value1)));
        }
        // For acc, and below for locateFlag, only "1" selects the first label; any other value,
        // empty included, selects the second.
        if ("acc".equals(showMapTip.getParamName())) {
            if ("1".equals(value1) ){
                value1="引擎开";
            } else {
                value1 = "引擎关";
            }
        }
        if ("locateFlag".equals(showMapTip.getParamName())) {
            if ("1".equals(value1) ){
                value1="已定位";
            } else {
                value1 = "未定位";
            }
        }
        // Looks up the type name by numeric id. Empty or "0" gives "--", no stored types gives
        // "--", and an id missing from the list is shown as the raw number.
        if ("vehicleType".equals(showMapTip.getParamName())) {
            String loginUserId1 = LoginUserUtil.getLoginUser(mContext).getUserId();
            List<VehicleType> vehicleTypeList = AppSession.getDBVehicheType(mContext, loginUserId1);
            if (vehicleTypeList != null && vehicleTypeList.size() > 0) {
                for (VehicleType vehicleType : vehicleTypeList) {
                    if (!StringUtils.isNotEmpty(value1) || "0".equals(value1)) {
                        value1 = "--";
                        break;
                    }
                    if (vehicleType.getTypeId() == Integer.valueOf(value1)) {
                        value1 = vehicleType.getTypeName();
                        break;
                    }
                }
            } else {
                value1 = "--";
            }
        }

        // The parking duration is now minus the stored epoch milliseconds, divided by 1000 into
        // seconds. A start 90,000 ms ago gives 90 seconds, which is then formatted with
        // R.array.time_unit. Empty or "0" shows "0".
        if ("firstStopTime".equals(showMapTip.getParamName())) {//当前状态停留时长
            if(LanguageUtil.getLang(mContext).equals("en")){
                showName="parking duration";
            }
            String firstStopTime1=map.optString("firstStopTime");
            if(StringUtils.isEmpty(firstStopTime1) ||"0".equals(firstStopTime1)){
                value1 = "0";
            }else{
                long  parkingTime=System.currentTimeMillis()-Long.parseLong(firstStopTime1);
                String timeString=CalendarUtil.convertSecond2DDHHMMSS(parkingTime/1000);
                value1=CalendarUtil.formatTime(mContext.getResources().getStringArray(R.array.time_unit),timeString);


            }


        }
        TextView tv = new TextView(mContext);
        tv.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));

        tv.setText(showName + "：" + (StringUtils.isEmpty(value1) ? "--" : value1));
        tv.setPadding(1, 1, 1, 1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        linearLayout.addView(tv);
    }

    /**
     * Builds a horizontal strip with one icon per comma-separated status id. Ids that fail to map
     * are logged and left out, and the strip is added even when every id fails.
     */
    public void setImageView(LinearLayout linearLayout, JSONObject map, ShowMapTip showMapTip) {
        if (map == null) {
            return;
        }
        String value1 = map.optString(showMapTip.getParamName());
        String[] strName = value1.split(",");
        LinearLayout linearLayoutIn = new LinearLayout(mContext);
        for (String str : strName) {
            try {
                linearLayoutIn.setOrientation(LinearLayout.HORIZONTAL);
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(AppSession.getTruckStatusByTypeId(str));
                imageView.setPadding(1, 1, 1, 1);

                linearLayoutIn.addView(imageView);
            } catch (Exception ex) {
                ex.printStackTrace();
                KLog.d(String.format("---str:[%s] 显示失败", str));
            }


        }
        linearLayout.addView(linearLayoutIn);

    }

    /**
     * @Description: 根据车辆、车队设置图标显示效果
     */
    public void setMapInfoWindowIcon(JSONObject obj, final int position, View view) {
        // Truck mode colors the middle icon from the matching vehicle type and hides the bottom
        // one. Fleet mode uses fleetColor directly as a drawable resource id and hides the middle
        // one. The top icon shows the status in either mode.
        ImageView imageViewBottom = (ImageView) view.findViewById(R.id.imageViewBottom);
        ImageView imageViewTop = (ImageView) view.findViewById(R.id.imageViewTop);
        ImageView imageViewMidle = (ImageView) view.findViewById(R.id.imageViewMidle);
        String loginUserId = LoginUserUtil.getLoginUser(mContext).getUserId();
        List<VehicleType> vehicleTypeList = AppSession.getDBVehicheType(mContext, loginUserId);
        AppSession.getDBFleet(mContext, loginUserId);
        // The cast assumes an Activity host; the mode defaults to truck when the extra is absent.
        int searchType = ((Activity) mContext).getIntent().getIntExtra("type", TruckTrackingMapPresenter.TYPE_TRUCK);
        if (searchType == TruckTrackingMapPresenter.TYPE_TRUCK) {
            for (VehicleType vehicleType : vehicleTypeList) {
                // optInt gives 0 for a missing or non-numeric vehicleType.
                if (vehicleType.getTypeId() == obj.optInt("vehicleType")) {
                    imageViewMidle.setImageResource(vehicleType.getTruckColor());
                    break;
                }
            }
            imageViewBottom.setVisibility(View.GONE);
        }
        if (searchType == TruckTrackingMapPresenter.TYPE_FLEET) {
            imageViewBottom.setImageResource(obj.optInt("fleetColor"));
            imageViewMidle.setVisibility(View.GONE);
        }
        try {
            // A status id that AppSession cannot map throws here, and only the top icon is left
            // unset.
            imageViewTop.setImageResource(AppSession.getTruckStatusByTypeId(obj.optString("status")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
