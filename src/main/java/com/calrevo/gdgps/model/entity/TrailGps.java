/*
 * Holds one point of a vehicle's GPS trail: a time string plus latitude and longitude in raw,
 * Baidu and Gaode sets. getLatitude and getLongitude pick a pair from the stored map_type
 * preference, in the same way as the other entity classes. The coordinates are boxed Double
 * fields, so each stays null until set.
 */
package com.calrevo.gdgps.model.entity;

import android.content.Context;

import com.calrevo.gdgps.utils.SPUtil;

import java.io.Serializable;

/**
 * 运营车辆gps历史轨迹信息
 *
 */
public class TrailGps implements Serializable {

    private String gpsTime;
    private Double latitude_baidu;//纬度
    private Double logitude_baidu;//经度
    private Double latitude_gaode;//纬度
    private Double logitude_gaode;//经度
    private Double latitude_real;//纬度
    private Double logitude_real;//经度
    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public Double getLatitude_baidu() {
        return latitude_baidu;
    }

    public void setLatitude_baidu(Double latitude_baidu) {
        this.latitude_baidu = latitude_baidu;
    }

    public Double getLogitude_baidu() {
        return logitude_baidu;
    }

    public void setLogitude_baidu(Double logitude_baidu) {
        this.logitude_baidu = logitude_baidu;
    }

    public Double getLatitude_gaode() {
        return latitude_gaode;
    }

    public void setLatitude_gaode(Double latitude_gaode) {
        this.latitude_gaode = latitude_gaode;
    }

    public Double getLogitude_gaode() {
        return logitude_gaode;
    }

    public void setLogitude_gaode(Double logitude_gaode) {
        this.logitude_gaode = logitude_gaode;
    }

    public Double getLatitude_real() {
        return latitude_real;
    }

    public void setLatitude_real(Double latitude_real) {
        this.latitude_real = latitude_real;
    }

    public Double getLogitude_real() {
        return logitude_real;
    }

    public void setLogitude_real(Double logitude_real) {
        this.logitude_real = logitude_real;
    }

    /**
     * Type 1 copies latitude_real into both slots, and type 2 puts latitude_baidu in slot 0; other
     * types return 0.0 twice. Storing a Double into the double array unboxes it, so the selected
     * field must be set, or a NullPointerException is thrown.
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
     * Longitude counterpart: type 1 uses logitude_real in both slots and type 2 uses
     * logitude_baidu in slot 0 only. The same unboxing rule applies, so a null selected field
     * throws NullPointerException.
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
}
