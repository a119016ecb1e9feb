/*
 * Declares the Retrofit endpoints of the mobile fleet-tracking API. Each method POSTs its argument
 * as the request body to a path resolved against the base URL, and returns an RxJava Observable of
 * a BaseResponse that carries the typed payload. The calls cover login and logout, alarms,
 * notices, vehicle and fleet lookups, oil and overspeed records, driver-behaviour records with
 * their media, last known positions and location history. Several endpoints send the User object
 * itself as the body, while the filtered searches send dedicated request objects.
 */
package com.calrevo.gdgps.api;

import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.entity.VehicleGps;
import com.calrevo.gdgps.model.request.DriverIrregularAttachmentRequst;
import com.calrevo.gdgps.model.request.DriverIrregularRecordRequst;
import com.calrevo.gdgps.model.request.SearchFleetGpsInfoRequest;
import com.calrevo.gdgps.model.request.SearchOilrecordRequest;
import com.calrevo.gdgps.model.request.SearchOverSpeedRecordRequst;
import com.calrevo.gdgps.model.request.SearchVehicleAlarmRequest;
import com.calrevo.gdgps.model.request.SearchVehicleGpsInfo;
import com.calrevo.gdgps.model.request.SearchVehicleInfoRequst;
import com.calrevo.gdgps.model.request.SearchVehicleLocrecordRequest;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.DriverIrregularAttachmentResponse;
import com.calrevo.gdgps.model.response.DriverIrregularReportResponse;
import com.calrevo.gdgps.model.response.FleetListResp;
import com.calrevo.gdgps.model.response.GetVehicleTypeInfoResp;
import com.calrevo.gdgps.model.response.MessageResp;
import com.calrevo.gdgps.model.response.MobileAlarmInfoResp;
import com.calrevo.gdgps.model.response.MobileOilRecordResp;
import com.calrevo.gdgps.model.response.OnLineFleetTruckResp;
import com.calrevo.gdgps.model.response.SpeedingReportResponse;
import com.calrevo.gdgps.model.response.TrackingFleetMapResp;
import com.calrevo.gdgps.model.response.TruckResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Paths have no leading slash, so Retrofit resolves each one relative to the base URL; the base
 * must end with a slash or its last path segment is replaced.
 */
public interface ApiService {



    /**
     * The same User type is sent as the credentials and comes back as the payload of the login
     * response.
     */
    @POST("UserLogin.mvc")
    Observable<BaseResponse<User>> login(@Body User user);

    /**
     * 退出
     *
     * @param user
     * @return
     */
    @POST("UserLogout.mvc")
    Observable<BaseResponse> logout(@Body User user);


    /**
     * Sends only the User, unlike SearchVehicleAlarmByAlarmTypeId below, which carries its alarm
     * type in a request object.
     */
    @POST("SearchVehicleAlarmList.mvc")
    Observable<BaseResponse<MobileAlarmInfoResp>> searchVehicleAlarmList(@Body User user);

    /**
     * 根据告警类型查询告警数据
     * @param param
     * @return
     */
    @POST("SearchVehicleAlarmByAlarmTypeId.mvc")
    Observable<BaseResponse<MobileAlarmInfoResp>> SearchVehicleAlarmByAlarmTypeId(@Body SearchVehicleAlarmRequest param);


    /**
     * Despite the Java name, this posts to the GetSysNotice endpoint and yields MessageResp.
     */
    @POST("GetSysNotice.mvc")
    Observable<BaseResponse<MessageResp>> getMessageList(@Body User user);



    /**
     * 车辆列表
     * @param user
     * @return
     */
    @POST("GetVehicleTypeInfo.mvc")
    Observable<BaseResponse<GetVehicleTypeInfoResp>> getVehicleTypeInfo(@Body User user);

    /**
     * 车辆搜索
     * @param user
     * @return
     */
    @POST("SearchVehicleInfo.mvc")
    Observable<BaseResponse<TruckResp>> getTruckListSearch(@Body SearchVehicleInfoRequst request);

    /**
     * The body is only the User, so no filter fields are sent with this call.
     */
    @POST("SearchVehicleOnlineInfo.mvc")
    Observable<BaseResponse<OnLineFleetTruckResp>> getOnLineTruck(@Body User user);

    @POST("SearchVehicleOilRecord.mvc")
    Observable<BaseResponse<MobileOilRecordResp>> searchVehicleOilrecord(@Body SearchOilrecordRequest request);
    /**
     * 超速报告
     */
    @POST("SearchOverSpeedRecord.mvc")
    Observable<BaseResponse<SpeedingReportResponse>> searchOverSpeedRecord(@Body SearchOverSpeedRecordRequst request);


    /**
     * 异常驾驶行为记录 分页查询
     */
    @POST("SearchAdasRecord.mvc")
    Observable<BaseResponse<DriverIrregularReportResponse>> searchDriverIrregularRecord(@Body DriverIrregularRecordRequst request);


    /**
     * 查询车辆多媒体数据
     */
    @POST("SearchAdasMediaData.mvc")
    Observable<BaseResponse<DriverIrregularAttachmentResponse>> getMediaList(@Body DriverIrregularAttachmentRequst request);

    /**
     * Unlike the other calls, the payload here is the VehicleGps entity itself rather than a
     * response type.
     */
    @POST("GetVehicleLastGpsInfo.mvc")
    Observable<BaseResponse<VehicleGps>> getVehicleLastGpsInfo(@Body SearchVehicleGpsInfo searchVehicleGpsInfo);


    /**
     * Reuses the vehicle search request type as its body while returning a fleet list.
     */
    @POST("SearchFleetInfo.mvc")
    Observable<BaseResponse<FleetListResp>> searchFleetInfo(@Body SearchVehicleInfoRequst requst);

    /**
     * Has the same User body and MobileAlarmInfoResp payload as searchVehicleAlarmList, but posts
     * to SearchVehicleAlarm.mvc instead.
     */
    @POST("SearchVehicleAlarm.mvc")
    Observable<BaseResponse<MobileAlarmInfoResp>> searchVehicleAlarm(@Body User user);


    /**
     * 根据车队查询车辆最后的定位信息
     * @param request
     * @return
     */
    @POST("GetFleetLastGpsInfo.mvc")
    Observable<BaseResponse<TrackingFleetMapResp>> getFleetLastGpsInfo(@Body SearchFleetGpsInfoRequest request);


    /**
     * 历史轨迹
     */
    @POST("SearchVehicleLocrecord.mvc")
    Observable<BaseResponse<TrackingFleetMapResp>> searchVehicleLocrecord(@Body SearchVehicleLocrecordRequest request);
}
