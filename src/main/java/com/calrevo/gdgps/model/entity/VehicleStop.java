/*
 * Describes one stop of a vehicle: a type code, begin and end times, and the same three coordinate
 * pairs as VehicleGps, held as nullable Double values. getLatitude and getLongitude pick a pair
 * from the map_type preference the same way VehicleGps does. getTypeDesc turns the type code into
 * display text.
 */
package com.calrevo.gdgps.model.entity;

import android.content.Context;

import com.calrevo.gdgps.utils.SPUtil;

public class VehicleStop {
    private String type;
    private String beginTime;
    private String endTime;
    /**
     * These boxed Double fields may be null. getLatitude and getLongitude unbox them, so a null in
     * the pair chosen by map_type throws NullPointerException.
     */
    private Double latitude_baidu;
    private Double logitude_baidu;
    private Double latitude_gaode;
    private Double logitude_gaode;
    private Double latitude_real;
    private Double logitude_real;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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
     * With map_type 1 both slots hold latitude_real. With 2, only slot 0 holds latitude_baidu and
     * slot 1 stays 0.0. Any other type yields zeros.
     */
    public double[] getLatitude(Context context){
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

    /**
     * This mirrors getLatitude over the longitude fields. The same null unboxing applies to
     * logitude_real and logitude_baidu.
     */
    public double[] getLongitude(Context context){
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

    public String getTypeDesc() {
        String typeDesc;
        // Only type 2 gives 停车未熄火. Type 3, any other code and a null type all give 熄火, and calling
        // equals on the literal lets a null type pass without an exception.
        if ("3".equals(getType())) {
            typeDesc = "熄火";
        } else if ("2".equals(getType())) {
            typeDesc = "停车未熄火";
        } else {
            typeDesc = "熄火";
        }
        return typeDesc;
    }
}
