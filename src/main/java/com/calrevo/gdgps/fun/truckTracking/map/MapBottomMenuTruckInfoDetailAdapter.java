/*
 * Binds a JSONArray of vehicle records into RecyclerView rows. Each row shows a plate badge, three
 * stacked icons and a variable list of labelled fields. onBindViewHolder clears the row's
 * container, then setMapInfoWindowText adds one child per display setting stored for the logged-in
 * user, sending each setting by parameter name to setImageView, setTextEventView or setTextView.
 * setMapInfoWindowIcon picks the icons by vehicle type or fleet color, depending on the "type"
 * extra of the hosting Activity's intent, so the context must be an Activity. getLatitude and
 * getLongitude pick coordinates by the saved map type.
 */
package com.calrevo.gdgps.fun.truckTracking.map;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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
import com.calrevo.gdgps.utils.SPUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.calrevo.maplib.common.MapConstants;
import com.socks.library.KLog;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapBottomMenuTruckInfoDetailAdapter extends RecyclerView.Adapter<MyDetailViewHolder> {
    private Context mContext;
    private JSONArray mDatas;
    private LayoutInflater inflater;
    private  OnItemClickListener itemClickListener;
    public MapBottomMenuTruckInfoDetailAdapter(Context context, JSONArray datas) {
        this.mContext = context;
        // A null array is replaced with an empty one, so getItemCount returns 0 instead of
        // throwing.
        if(datas==null){
            datas=new JSONArray();
        }
        this.mDatas = datas;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public MyDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_currentlocation_map_bottom_menu_truckinfo_detail, parent, false);

        return new MyDetailViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final MyDetailViewHolder holder,final  int position) {
        // Each element is expected to be a JSONObject; an element of another type makes this cast
        // throw.
        final JSONObject object=(JSONObject)mDatas.opt(position);
        // Holders are recycled, so views added by an earlier bind must be removed first, or fields
        // from several vehicles would pile up in one row.
        holder.linearLayout.removeAllViews();
        // Text and icons are built in separate try blocks, so a failure in one still lets the
        // other and the plate badge be set.
        try {
            setMapInfoWindowText(object,holder.linearLayout);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        try {
            setMapInfoWindowIcon(object,position,holder.view);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        final ImageView licenNoIcon = holder.licenNoIcon;
        final TextView licenNo = holder.licenNo;
        // The badge drawable is chosen by VehicleGps from the plate string; optString yields an
        // empty string when plateNo is missing.
        licenNoIcon.setImageResource( VehicleGps.getPlanteNoDrawble(object.optString("plateNo")));
        licenNo.setText(object.optString("plateNo"));

    }
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        return  mDatas.length();
    }
    public  void setMapInfoWindowText(JSONObject object,LinearLayout linearLayout){
        // The logged-in user's id keys the per-user display settings loaded below.
        String userId = LoginUserUtil.getLoginUser(mContext).getUserId();
        String licenNo=object.optString("plateNo");
        // The plate number is the first child, in white, ahead of the configurable fields.
        TextView tv = new TextView(mContext);
        tv.setTextColor(mContext.getResources().getColor(R.color.white));
        tv.setText(licenNo==null?"--":licenNo);
        linearLayout.addView(tv);
        // The stored order of the settings decides the order of the rows; each setting adds one
        // child to linearLayout.
        List<ShowMapTip> list = AppSession.getDBShowMapTip(mContext, userId);
        for (ShowMapTip showMapTip : list) {
            // Each setting has its own try, so an error such as an unparsable timestamp drops only
            // that field and the loop goes on.
            try {
                String key = showMapTip.getParamName();
                // value feeds only the debug log; the helpers read the field again themselves.
                String value =object.optString(key);
                KLog.d(String.format("---key:%s，value:%s ",showMapTip.getParamName(),value));
                if ("remark".equals(showMapTip.getParamName())){
                    setImageView(linearLayout,object,showMapTip);
                } else if ("status".equals(showMapTip.getParamName())) {
                    setTextEventView(linearLayout,object,showMapTip);
                }else {
                    setTextView(linearLayout,object,showMapTip);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Shows the status as "name：description", looking the raw status id up through AppSession; an
     * empty status shows "--", and the single-line setting keeps a long description from wrapping.
     */
    public void setTextEventView(LinearLayout linearLayout,JSONObject object,ShowMapTip showMapTip){
        String key = showMapTip.getParamName();
        String value1 = object.optString(key);
        TextView tv=new TextView(mContext);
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
    public  void setTextView(LinearLayout linearLayout,JSONObject object,ShowMapTip showMapTip){
        String key1 = showMapTip.getParamName();
        String showName = showMapTip.getParamShowName(mContext);
        String value1 = object.optString(key1);
        // dataStatus ignores its own field and is derived from locateFlag: "0" gives a fixed
        // label, and any other value, including a missing one, gives "--".
        if ("dataStatus".equals(showMapTip.getParamName())) {
            if ("0".equals(object.optString("locateFlag")) ){
                value1="盲区";
            } else {
                value1 = "--";
            }
        }

        // Timestamps are epoch milliseconds held as strings, e.g. "1500000000000" is parsed into a
        // Date and formatted. Non-numeric text throws NumberFormatException, which
        // setMapInfoWindowText catches, so that row is skipped.
        if ("gpsTime".equals(showMapTip.getParamName())  && StringUtils.isNotEmpty(value1)) {
            value1 = CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(Long.parseLong(value1)));
        }
        if ("updateTime".equals(showMapTip.getParamName()) && StringUtils.isNotEmpty(value1)) {
            value1 = CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(Long.parseLong(value1)));
        }
        // Only "1" maps to the first label; "0", empty and any other value map to the second.
        if ("acc".equals(showMapTip.getParamName())) {
            if ("1".equals(value1) ){
                value1="引擎开";
            } else {
                value1 = "引擎关";
            }
        }
        // Same rule as acc: only "1" counts as located.
        if ("locateFlag".equals(showMapTip.getParamName())) {
            if ("1".equals(value1) ){
                value1="已定位";
            } else {
                value1 = "未定位";
            }
        }
        // The raw value is a numeric type id matched against the user's stored vehicle types. An
        // empty or "0" value becomes "--" on the first loop pass; an id with no match stays as the
        // raw number; an empty type list gives "--". A non-numeric id makes Integer.valueOf throw,
        // and the row is skipped.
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

        Resources.getSystem().getConfiguration().locale.getLanguage();
        // Parking time is now minus the stored epoch milliseconds. For example, a stop that began
        // 3,725,000 ms ago gives 3725 seconds, which CalendarUtil turns into a time string
        // formatted with the unit names in R.array.time_unit. Empty or "0" shows "0".
        if ("firstStopTime".equals(showMapTip.getParamName())) {//当前状态停留时长
            // In English the display name from the settings is replaced by a fixed label.
            if(LanguageUtil.getLang(mContext).equals("en")){
               showName="parking duration";
            }
            String firstStopTime1=object.optString("firstStopTime");
           if(StringUtils.isEmpty(firstStopTime1) ||"0".equals(firstStopTime1)){
               value1 = "0";
           }else{
               long  parkingTime=System.currentTimeMillis()-Long.parseLong(firstStopTime1);
               String timeString=CalendarUtil.convertSecond2DDHHMMSS(parkingTime/1000);
               value1=CalendarUtil.formatTime(mContext.getResources().getStringArray(R.array.time_unit),timeString);
           }
        }
        TextView tv=new TextView(mContext);
        tv.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));

        tv.setText(showName + "：" + (StringUtils.isEmpty(value1) ? "--" : value1));
        tv.setPadding(1, 1, 1, 1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        linearLayout.addView(tv);
    }
    /**
     * Shows the remark field as a horizontal strip of icons, one per comma-separated status id, so
     * "1,3" yields two ImageViews. An id that AppSession cannot map is logged and left out; an
     * empty remark splits into one empty id, handled the same way.
     */
    public  void setImageView(LinearLayout linearLayout,JSONObject map,ShowMapTip showMapTip){
        if(map==null){
            return ;
        }
        String value1 = map.optString(showMapTip.getParamName());
        String[] strName =value1.split(",");
        LinearLayout linearLayoutIn=new LinearLayout(mContext);
        for(String str:strName){
            try {
                linearLayoutIn.setOrientation(LinearLayout.HORIZONTAL);
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(AppSession.getTruckStatusByTypeId(str));
                imageView.setPadding(1, 1, 1, 1);

               linearLayoutIn.addView(imageView);
            }catch (Exception ex){
                ex.printStackTrace();
                KLog.d(String.format("---str:[%s] 显示失败",str));
            }


        }
       // The strip is added even if every icon failed, so the field still takes one child slot.
       linearLayout.addView(linearLayoutIn);

    }

    /**
     * In truck mode the middle icon gets the color of the matching vehicle type and the bottom
     * icon is hidden. In fleet mode the bottom icon takes fleetColor directly as a drawable
     * resource id and the middle one is hidden. The top icon shows the status in both modes.
     */
    public void  setMapInfoWindowIcon(JSONObject object,final int position,View view) {
        ImageView imageViewBottom = (ImageView) view.findViewById(R.id.imageViewBottom);
        ImageView imageViewTop = (ImageView) view.findViewById(R.id.imageViewTop);
        ImageView imageViewMidle = (ImageView) view.findViewById(R.id.imageViewMidle);
        String loginUserId = LoginUserUtil.getLoginUser(mContext).getUserId();
        List<VehicleType> vehicleTypeList = AppSession.getDBVehicheType(mContext, loginUserId);
        AppSession.getDBFleet(mContext, loginUserId);
        // The mode comes from the hosting Activity's intent and defaults to truck mode; a
        // non-Activity context makes this cast throw, which onBindViewHolder catches.
        int searchType = ((Activity) mContext).getIntent().getIntExtra("type", TruckTrackingMapPresenter.TYPE_TRUCK);
        if (searchType == TruckTrackingMapPresenter.TYPE_TRUCK) {
            for (VehicleType vehicleType : vehicleTypeList) {
                // optInt returns 0 for a missing or non-numeric vehicleType, so such a record
                // matches only a type whose id is 0.
                if (vehicleType.getTypeId() == object.optInt("vehicleType")) {
                    imageViewMidle.setImageResource(vehicleType.getTruckColor());
                    break;
                }
            }
            imageViewBottom.setVisibility(View.GONE);
        }
        if (searchType == TruckTrackingMapPresenter.TYPE_FLEET) {
            imageViewBottom.setImageResource(object.optInt("fleetColor"));
            imageViewMidle.setVisibility(View.GONE);
        }
        try{
            imageViewTop.setImageResource(AppSession.getTruckStatusByTypeId(object.optString("status")));
        }catch (Exception ex){
            ex.printStackTrace();
        }


    }




    /**
     * Returns a two-slot array chosen by the saved map type, Baidu by default. For Google both
     * slots hold latotude; for Baidu slot 0 holds suxiLat and slot 1 stays 0.0; any other type
     * leaves both at 0.0.
     */
    public double[] getLatitude(Context context, double latotude, double suxiLat) {
        // SPUtil.get returns an Object, so the stored value must be an Integer or this cast
        // throws.
        int mapType = (Integer) SPUtil.get(context, "map_type", MapConstants.MAP_TYPE_BAIDU);
        double[] lat = new double[2];
        switch (mapType) {
            case MapConstants.MAP_TYPE_GOOGLE:
                lat[0] = latotude;
                lat[1] = latotude;
                break;
            case MapConstants.MAP_TYPE_BAIDU:

                lat[0] = suxiLat;
                break;
        }
        return lat;
    }

    /**
     * Same selection as getLatitude: Google fills both slots with longtotude, and Baidu puts
     * suxiLong in slot 0 only.
     */
    public double[] getLongitude(Context context, double longtotude, double suxiLong) {
        int mapType = (Integer) SPUtil.get(context, "map_type", MapConstants.MAP_TYPE_BAIDU);
        double[] lon = new double[2];
        switch (mapType) {
            case MapConstants.MAP_TYPE_GOOGLE:
                lon[0] = longtotude;
                lon[1] = longtotude;

                break;
            case MapConstants.MAP_TYPE_BAIDU:
                lon[0] = suxiLong;
                break;
        }
        return lon;
    }

    /**
     * Callback for a tapped row, given the row's JSONObject and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(Object object, int position);
    }


}
