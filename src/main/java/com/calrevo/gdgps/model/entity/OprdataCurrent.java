/*
 * Holds the current record of one operating vehicle: plate, driver, GPS time, speed, oil, status,
 * fleet and three coordinate sets kept as raw, Baidu and Gaode values. getLatitude and
 * getLongitude pick a coordinate set from the stored map_type preference. The transient marker and
 * markerLatLng fields hold the map objects tied to this vehicle. setTotal_time turns two
 * timestamps into a localized duration string, and getPlanteNoDrawble maps a plate to one of three
 * license badge drawables.
 */
package com.calrevo.gdgps.model.entity;

import android.content.Context;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.calrevo.gdgps.utils.SPUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.calrevo.maplib.common.IMyMarker;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 所有运营车辆
 *
 */
public class OprdataCurrent implements Serializable {
    private String plateNo;//车牌号
    private String gpsTime;
    private String oilMass;
    /**
     * Of the three coordinate sets, getLatitude and getLongitude read only the raw and Baidu ones.
     */
    private double latitude_real;//真实纬度
    private double logitude_real;//真实经度
    private double latitude_baidu;//百度纬度
    private double logitude_baidu;//百度经度
    private double logitude_gaode;//高德经度
    private double latitude_gaode;//高德纬度
    private String driverName;
    private String gpsSpeed;//速度
    private String locateFlag;
    private String acc;
    private String status;

    private String tempture;

    private String vehicleType;
    private String vehicleTypeId;
    private String updateTime;

    private String total_time;

    /**
     * transient keeps the map marker and its position out of Java serialization, so a deserialized
     * copy has both null until setMarker and setMarkerLatLng are called again.
     */
    @Expose
    private transient IMyMarker marker;
    @Expose
    private transient MyLatLng markerLatLng;
    private String remark;
    private String posDesc;

    private String fleetId;
    private String fleetName;



    public int getFleetColor() {
        return fleetColor;
    }


    /**
     * Drawable resource id for the fleet badge; it stays ic_fleet_00 until setFleetColor replaces
     * it.
     */
    private int fleetColor= R.drawable.ic_fleet_00;

    public void setFleetColor(int fleetColor) {
        this.fleetColor = fleetColor;
    }

    public String getTotal_time() {
        return total_time;
    }

    /**
     * Builds total_time from the second count that CalendarUtil.compareSecond returns for t1 and
     * t2, taking the unit words from the context's string resources. From 61 to 3599 seconds it
     * writes minutes and seconds, and from 3600 up it writes hours, minutes and seconds. For
     * example, 3725 gives hour 3725 / 3600 = 1, minute 3725 % 3600 / 60 = 2 and second 3725 % 60 =
     * 5, which produces 1, the hour label, 2, the minute label, 5 and the label_millis string.
     */
    public void setTotal_time(long t1, long t2, Context context) {
        long timeInterval_second = CalendarUtil.compareSecond(t1, t2);
        if (timeInterval_second > 60 && timeInterval_second < 3600) {

            long minute = timeInterval_second / 60;
            long second = timeInterval_second % 60;
            this.total_time = minute + context.getResources().getString(R.string.label_minute) + second + context.getResources().getString(R.string.label_millis);

        } else if (timeInterval_second >= 3600) {

            long hour = timeInterval_second / 3600;

            // The % 3600 removes whole hours first, so minute stays within 0 to 59; without it,
            // 3725 would show 62 minutes.
            long minute = timeInterval_second % 3600 / 60;
            long second = timeInterval_second % 60;
            this.total_time = hour + context.getResources().getString(R.string.label_hour) + minute + context.getResources().getString(R.string.label_minute) + second + context.getResources().getString(R.string.label_millis);

        } else {
            // Other intervals (60 s or less) show only the raw second count.
            this.total_time = timeInterval_second + context.getResources().getString(R.string.label_millis);

        }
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

    /**
     * Selection flag kept on the object itself; it is not transient, so it travels with serialized
     * copies.
     */
    private boolean isSelected;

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

    public void setMarkerLatLng(MyLatLng markerLatLng) {
        this.markerLatLng = markerLatLng;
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
     * Chooses a license badge from substring checks on the plate text, not from character
     * position. An empty plate gets ic_license_cn. The 港/澳 test runs first, so a plate containing
     * one of those and also a listed region character still gets ic_license_hk. A plate holding
     * none of the listed characters, such as a plain alphanumeric one, falls through to
     * ic_license_cnhk.
     */
    public static  int getPlanteNoDrawble(String plateNo){

        if (StringUtils.isEmpty(plateNo)){
            return R.drawable.ic_license_cn;
        }else {
            if (plateNo.contains("港")||plateNo.contains("澳")) {
                return R.drawable.ic_license_hk;
            }else if (plateNo.contains("京") || plateNo.contains("津") || plateNo.contains("沪") || plateNo.contains("渝") || plateNo.contains("蒙") || plateNo.contains("新") || plateNo.contains("藏")
                    || plateNo.contains("宁") || plateNo.contains("桂") || plateNo.contains("黑") || plateNo.contains("吉") || plateNo.contains("辽") || plateNo.contains("晋") || plateNo.contains("冀")
                    || plateNo.contains("青") || plateNo.contains("鲁") || plateNo.contains("豫") || plateNo.contains("苏") || plateNo.contains("皖") || plateNo.contains("浙") || plateNo.contains("闽")
                    || plateNo.contains("赣") || plateNo.contains("湘") || plateNo.contains("鄂") || plateNo.contains("粤") || plateNo.contains("琼") || plateNo.contains("甘") || plateNo.contains("陕")
                    || plateNo.contains("贵") || plateNo.contains("云") || plateNo.contains("川")) {
                return R.drawable.ic_license_cn;
            }else {
                return R.drawable.ic_license_cnhk;
            }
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


    /**
     * Overload that stores ready-made duration text and bypasses the interval formatting of the
     * other setTotal_time.
     */
    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    /**
     * Returns a two-slot array chosen by the map_type value read through SPUtil, with 2 passed as
     * the fallback. Type 1 copies latitude_real into both slots, and type 2 puts latitude_baidu in
     * slot 0 and leaves slot 1 at 0.0. Any other type returns both slots as 0.0.
     */
    public double[] getLatitude(Context mContext){

        int map_type = (int) SPUtil.get(mContext, "map_type", 2);
        double[] logitudes = new double[2];
        switch (map_type){
            case 1:
                logitudes[0]=latitude_real;
                logitudes[1]=latitude_real;
                return logitudes;
            case 2:
                logitudes[0]=latitude_baidu;
                return logitudes;

        }
        return logitudes;
    }

    /**
     * Longitude counterpart of getLatitude: type 1 fills both slots with logitude_real, type 2
     * fills only slot 0 with logitude_baidu, and other types leave 0.0 in both.
     */
    public double[] getLongitude(Context mContext){


        int map_type = (int) SPUtil.get(mContext, "map_type", 2);
        double[] logitudes = new double[2];
        switch (map_type){
            case 1:
                logitudes[0]=logitude_real;
                logitudes[1]=logitude_real;
                return logitudes;

            case 2:
                logitudes[0]=logitude_baidu;
                return logitudes;
        }
        return logitudes;
    }

    public String getTempture() {
        return tempture;
    }

    /**
     * Appends the Celsius sign to the raw text with no formatting; by Java string concatenation, a
     * null tempture yields the text null°C.
     */
    public String getTemptureDesc() {

        return tempture+"°C";
    }

    public void setTempture(String tempture) {
        this.tempture = tempture;
    }
}
