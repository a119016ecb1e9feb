/*
 * Holds one vehicle's position report: identity, fleet, driver and sensor readings as strings,
 * three coordinate pairs (real, Baidu, Gaode), the map marker drawn for it and a selection flag.
 * getLatitude and getLongitude read the map_type preference through SPUtil to pick which
 * coordinate pair to return, so callers get values that match the saved map choice. getTotal_time
 * formats a second count with localized labels from the Context's resources. The static helpers
 * format a course duration and pick an icon from a plate string without needing an instance. The
 * marker and its position are runtime state set by the caller and are kept out of serialization.
 */
package com.calrevo.gdgps.model.entity;

import android.content.Context;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.utils.SPUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.calrevo.maplib.common.IMyMarker;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable covers every non-transient field, so the marker and markerLatLng come back null
 * after Java deserialization.
 */
public class VehicleGps implements Serializable {
    /**
     * This is a drawable resource id, not a color value; every instance starts with ic_fleet_00
     * until setFleetColor replaces it.
     */
    private int fleetColor = R.drawable.ic_fleet_00;

    public int getFleetColor() {
        return fleetColor;
    }

    public void setFleetColor(int fleetColor) {
        this.fleetColor = fleetColor;
    }

    /**
     * 获取指定时间
     *
     * @param total_time 总秒数
     */
    public String getTotal_time(long total_time, Context context) {
        // Exactly 60 seconds falls through to the plain-seconds branch. Example: 125 gives 2,
        // label_minute, 5, label_millis.
        if (total_time > 60 && total_time < 3600) {
            long minute = total_time / 60; //分钟
            long second = total_time % 60; //剩余秒
            return minute + context.getResources().getString(R.string.label_minute) + second + context.getResources().getString(R.string.label_millis);
        } else if (total_time >= 3600) { //小时
            long house = total_time / 3600; //小时
            // Minutes are taken modulo 60 after the whole hours: 3725 gives 1 hour, 2 minutes and
            // 5 seconds.
            long minute = total_time / 60 % 60; //分钟
            long second = total_time % 60; //剩余秒
            return house + context.getResources().getString(R.string.label_hour) + minute + context.getResources().getString(R.string.label_minute) + second + context.getResources().getString(R.string.label_millis);
        } else {
            // Reached for 60 or less, and negatives. The raw count is printed with only the
            // label_millis suffix.
            return total_time + context.getResources().getString(R.string.label_millis);
        }
    }

    /**
     * @param ss 总秒数
     *           转换为 时：分：秒（整天的部分被舍去）
     */
    public static String getCourseTime(Integer ss) {
        // ss must be non-null because it is unboxed here. Whole days are dropped: 90061 gives day
        // 1, hour 1, minute 1 and second 1, so the result is 01:01:01.
        Integer day = ss / 86400;
        Integer hour = (ss - day * 86400) / 3600;
        Integer minute = (ss - day * 86400 - hour * 3600) / 60;
        Integer second = ss - day * 86400 - hour * 3600 - minute * 60;
        String hourStr = "";
        String minuteStr = "";
        String secondStr = "";
        // Each part is zero-padded to two digits. After days are removed, hour stays below 24, so
        // it never needs a third digit.
        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = hour + "";
        }
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = minute + "";
        }
        if (second < 10) {
            secondStr = "0" + second;
        } else {
            secondStr = second + "";
        }
        // Hours appear only when nonzero: 3605 gives 01:00:05, 125 gives 02:05 and 45 gives 00:45.
        if (hour != 0) {
            return hourStr + ":" + minuteStr + ":" + secondStr;
        } else {
            if (minute != 0) {
                return minuteStr + ":" + secondStr;
            } else {
                return "00:" + secondStr;
            }
        }
    }

    /**
     * Identity and sensor values such as oil mass, temperature and speed are kept as raw strings,
     * with no parsing or unit handling in this class.
     */
    private String vehicleId;
    private String vehicleType;
    private String vehicleTypeId;
    private String fleetName;
    private String fleetId;
    //司机
    private String driverName;
    //油量
    private String oilMass;
    //温度
    private String tempture;
    //gps时间
    private String gpsTime;
    //车牌
    private String plateNo;
    //真实车辆经度
    private double logitude_real;
    //真实车辆纬度
    private double latitude_real;
    //百度车辆经度
    private double logitude_baidu;
    //百度车辆纬度
    private double latitude_baidu;
    //高德车辆经度
    private double logitude_gaode;
    //高德车辆纬度
    private double latitude_gaode;
    private String locateFlag;
    //当前车速
    private String gpsSpeed;
    private String posDesc;
    private String remark;
    private String status;
    //更新时间
    private String updateTime;
    private String acc;

    /**
     * transient keeps the live map marker and its position out of Java serialization; setMarker
     * and setMarkerLatLng fill them at runtime.
     */
    @Expose
    private transient IMyMarker marker;
    @Expose
    private transient MyLatLng markerLatLng;
    private String firstStopTime; // 本车首次停车的时间
    private boolean isSelected;// 是否被选中，true代表选中

    private List<TrailGps> trailGpsList;

    private int direction;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public String getPosDesc() {
        return posDesc;
    }

    public void setPosDesc(String posDesc) {
        this.posDesc = posDesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public IMyMarker getMarker() {
        return marker;
    }

    public void setMarker(IMyMarker marker) {
        this.marker = marker;
    }

    public MyLatLng getMarkerLatLng() {
        return markerLatLng;
    }

    public void setMarkerLatLng(MyLatLng markerLatLang) {
        this.markerLatLng = markerLatLang;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getOilMass() {
        return oilMass;
    }

    public void setOilMass(String oilMass) {
        this.oilMass = oilMass;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public String getPlateNo() {
        return plateNo;
    }

    /**
     * 根据plantNo获取图标
     */
    public static int getPlanteNoDrawble(String plantNo) {
        // An empty plate gets the mainland icon. The 港 and 澳 check runs before the province list,
        // so "粤Z1234港" gets ic_license_hk while "粤B12345" gets ic_license_cn. A plate containing
        // none of the listed characters falls to ic_license_cnhk.
        if (StringUtils.isEmpty(plantNo)) {
            return R.drawable.ic_license_cn;
        } else if (plantNo.contains("港") || plantNo.contains("澳")) {
            return R.drawable.ic_license_hk;
        } else if (plantNo.contains("京") || plantNo.contains("津") || plantNo.contains("沪") || plantNo.contains("渝") || plantNo.contains("蒙")
                || plantNo.contains("新") || plantNo.contains("藏") || plantNo.contains("宁") || plantNo.contains("桂") || plantNo.contains("黑")
                || plantNo.contains("吉") || plantNo.contains("辽") || plantNo.contains("晋") || plantNo.contains("冀") || plantNo.contains("青")
                || plantNo.contains("鲁") || plantNo.contains("豫") || plantNo.contains("苏") || plantNo.contains("皖") || plantNo.contains("浙")
                || plantNo.contains("闽") || plantNo.contains("赣") || plantNo.contains("湘") || plantNo.contains("鄂") || plantNo.contains("粤")
                || plantNo.contains("琼") || plantNo.contains("甘") || plantNo.contains("陕") || plantNo.contains("贵") || plantNo.contains("云")
                || plantNo.contains("川")) {
            return R.drawable.ic_license_cn;
        } else {
            return R.drawable.ic_license_cnhk;
        }
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public double getLatitude_real() {
        return latitude_real;
    }

    public void setLatitude_real(double latitude_real) {
        this.latitude_real = latitude_real;
    }


    public double getLogitude_real() {
        return logitude_real;
    }

    public void setLogitude_real(double logitude_real) {
        this.logitude_real = logitude_real;
    }

    public double getLatitude_baidu() {
        return latitude_baidu;
    }

    public void setLatitude_baidu(double latitude_baidu) {
        this.latitude_baidu = latitude_baidu;
    }

    public double getLogitude_baidu() {
        return logitude_baidu;
    }

    public void setLogitude_baidu(double logitude_baidu) {
        this.logitude_baidu = logitude_baidu;
    }

    public double getLogitude_gaode() {
        return logitude_gaode;
    }

    public void setLogitude_gaode(double logitude_gaode) {
        this.logitude_gaode = logitude_gaode;
    }

    public double getLatitude_gaode() {
        return latitude_gaode;
    }

    public void setLatitude_gaode(double latitude_gaode) {
        this.latitude_gaode = latitude_gaode;
    }

    public String getGpsSpeed() {
        return gpsSpeed;
    }

    public void setGpsSpeed(String gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public String getLocateFlag() {
        return locateFlag;
    }

    public void setLocateFlag(String locateFlag) {
        this.locateFlag = locateFlag;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public double[] getLatitude(Context context) {
        // map_type defaults to 2 when unset. Type 1 puts latitude_real in both slots. Type 2 runs
        // on into default, so only slot 0 gets latitude_baidu and slot 1 stays 0.0. Any other type
        // returns two zeros. The gaode fields are not read here.
        int mapType = (Integer) SPUtil.get(context, "map_type", 2);
        double latitude[] = new double[2];
        switch (mapType) {
            case 1:
                latitude[0] = this.latitude_real;
                latitude[1] = this.latitude_real;
                break;
            case 2:
                latitude[0] = this.latitude_baidu;
            default:
                break;
        }
        return latitude;
    }

    public double[] getLongitude(Context context) {
        // This uses the same selection as getLatitude but over the longitude fields, so index 0 of
        // both arrays together gives one point for the chosen map type.
        int mapType = (Integer) SPUtil.get(context, "map_type", 2);
        double latitude[] = new double[2];
        switch (mapType) {
            case 1:
                latitude[0] = this.logitude_real;
                latitude[1] = this.logitude_real;
                break;
            case 2:
                latitude[0] = this.logitude_baidu;
            default:
                break;
        }
        return latitude;
    }

    public String getTempture() {
        return tempture;
    }

    public String getTemptureDesc() {
        // String concatenation turns a null tempture into the text null°C.
        return tempture + "°C";
    }

    public void setTempture(String tempture) {
        this.tempture = tempture;
    }

    public List<TrailGps> getTrailGpsList() {
        return trailGpsList;
    }

    public void setTrailGpsList(List<TrailGps> trailGpsList) {
        this.trailGpsList = trailGpsList;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getFirstStopTime() {
        return firstStopTime;
    }

    public void setFirstStopTime(String firstStopTime) {
        this.firstStopTime = firstStopTime;
    }
}
