/*
 * Stores, through ORMLite, one selectable vehicle-detail item per row, tied to a user and carrying
 * English and traditional Chinese labels plus a parameter name. The checked state is kept as an
 * int column of 0 or 1 and exposed as a boolean through isCheck and setCheck. getParamShowName
 * picks the label to display from the current language code.
 */
package com.calrevo.gdgps.model.entity;

import android.content.Context;

import com.calrevo.gdgps.utils.LanguageUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 地图显示车辆详细信息
 */
@DatabaseTable(tableName = "ShowMapTip")
public class ShowMapTip implements Serializable {

    @DatabaseField
    private int id;

    @DatabaseField
    private String userId;//用户id

    @DatabaseField
    private String nameEn;//英文

    @DatabaseField
    private String nameTc;//繁体


    @DatabaseField
    private String paramName;//车辆信息（数据库字段名）

    /**
     * Stored as an int rather than a boolean; isCheck treats only 1 as checked, so any other
     * stored value reads as unchecked.
     */
    @DatabaseField
    private int isCheck = 0;//是否被勾选


    public static final String fleet = "fleet";//车队名称
    public static final String speed = "speed";//速度
    public static final String posDesc = "posDesc";//定位位置
    public static final String gps_time = "gps_time";//定位时间
    public static final String event = "event";//事件
    public static final String vehicleType = "vehicleType";//车型
    public static final String last_gps_time = "last_gps_time";//最后定位时间
    public static final String temperature = "temperature";//温度
    public static final String berth = "berth";//泊位

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameTc() {
        return nameTc;
    }

    public void setNameTc(String nameTc) {
        this.nameTc = nameTc;
    }

    public String getParamName() {
        return paramName;
    }

    /**
     * Both "tc" and any unrecognized code return nameTc, and only "en" returns nameEn;
     * LanguageUtil.getLang is called again for the second test.
     */
    public String getParamShowName(Context context){
        if ("tc".equals(LanguageUtil.getLang(context))){
            return nameTc;
        }else if ("en".equals(LanguageUtil.getLang(context))){
            return nameEn;
        }else{
            return nameTc;
        }
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public boolean isCheck(){
        return isCheck==1?true:false;
    }

    public void setCheck(boolean check) {
        isCheck = check==true?1:0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
