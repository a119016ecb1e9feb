/*
 * Plays back a vehicle's recorded GPS track on a Baidu-backed map and lets the user scrub, step or
 * auto-play through the points. The activity owns the views, and the presenter owns the data
 * lists, the current index and the play/pause/destroy flags that both classes read and write. The
 * map-ready callback triggers the data load, and onLoadSuccess hands non-empty data back to the
 * presenter for drawing. A background playback thread only advances the index and posts messages;
 * all view updates go through mHandler on the main thread. Seek bar drags, marker taps and the
 * step buttons each pause playback, move the index and redraw through the same message.
 */
package com.calrevo.gdgps.fun.trackingHistory;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.maplib.MapManager;
import com.calrevo.maplib.baidu.BMap;
import com.calrevo.maplib.common.IMyMap;
import com.calrevo.maplib.common.IMyMarker;
import com.calrevo.maplib.common.IMyOnMapReadyCallback;
import com.calrevo.maplib.common.IMyOnMarkerClickListener;
import com.calrevo.maplib.common.MapConstants;
import com.calrevo.maplib.common.utils.LocationUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.warkiz.widget.IndicatorSeekBar;

public class TrackingHistoryMapActivity extends BaseActivity<TrackingHistoryMapPresenter>
        implements IMyOnMapReadyCallback,TrackingHistoryMapView{


    /**
     * Stays null until onMapReady runs, so anything that draws or reads the map depends on that
     * callback having fired.
     */
    private IMyMap mMap;
    private MapManager mMapManager;
    /**
     * Controls the sliding detail panel; it is created in initView, which must run before
     * initListener attaches its callback.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Built in setSeekBarTrack rather than bound from the layout, so it is null until that method
     * has run.
     */
    private IndicatorSeekBar seekbar_track;

    @BindView(R.id.img_pause)
    ImageView img_pause;
    @BindView(R.id.img_play)
    ImageView img_play;
    @BindView(R.id.img_backward)
    ImageView img_backward;
    @BindView(R.id.img_forward)
    ImageView img_forward;
    @BindView(R.id.ll_seekbar_track_container)
    LinearLayout ll_seekbar_track_container;
    @BindView(R.id.img_direction_arrow)
    ImageView img_direction_arrow;
    @BindView(R.id.ll_detail_item)
    LinearLayout ll_detail_item;
    @BindView(R.id.timeCount)
    TextView timeCount;
    @BindView(R.id.licenNo)
    TextView licenNo;
    @BindView(R.id.licenNoIcon)
    ImageView licenNoIcon;
    @BindView(R.id.trackingHistoryLL)
    CoordinatorLayout trackingHistoryLL;

    @BindView(R.id.rl_slidebottompanel_toggle_btn)
    RelativeLayout rl_slidebottompanel_toggle_btn;


    /**
     * 主要任务是监听滑动条的变化信号
     * 以及模拟播放的线程事件
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (mPresenter.isActivityDestroy) return; // a message left from the playback thread
            // What 1 means: redraw everything for the presenter's current index. What 2 means:
            // playback reached the end, so the play button is shown again.
            switch (msg.what){
                case 1://处理播放事件，转换到主线程中，否则报错
                    // Reads the same current index for the seek bar, marker, panel and head
                    // marker, so one message keeps all four in step; it relies on seekbar_track
                    // and the data lists already existing.
                    seekbar_track.setProgress(mPresenter.getmCurIndex());
                    if(mPresenter.getMyMarker() != null){
                        mPresenter.getMyMarker().setPosition(mPresenter.getmMarkerLatLngList().get(mPresenter.getmCurIndex()));
                    }
                    mPresenter.setPanelGpsData(mPresenter.getmData().get(mPresenter.getmCurIndex()));
                    //下面这个方法是来滚动车辆图标的
                    mPresenter.addImgHeadMarker(mPresenter.getmData().get(mPresenter.getmCurIndex()),mPresenter.getmCurIndex(),true);
                    break;
                // Sent only by the playback thread when it stops at the last point.
                case 2:
                    img_play.setVisibility(View.VISIBLE);
                    img_pause.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_trackhistory;
    }

    @Override
    protected TrackingHistoryMapPresenter createPresenter() {
        return new TrackingHistoryMapPresenter(this);
    }

    @Override
    public void initView() {
        // The MapManager is given this activity, which implements IMyOnMapReadyCallback, so the
        // map later reports back through onMapReady.
        mMapManager = new MapManager(MapConstants.MAP_TYPE_BAIDU, R.id.map, this, LanguageUtil.getLang(mActivity));
        // Any view under R.id.ll_slidebottompanel becomes the bottom sheet whose state the toggle
        // button flips.
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.ll_slidebottompanel));
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.btnBack)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnBack:
                finish();
                break;
        }
    }

    @Override
    public void initListener() {
        // Stepping backward pauses first, so the playback thread cannot move the index during the
        // step. At index 0 nothing moves.
        img_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_play.setVisibility(View.VISIBLE);
                img_pause.setVisibility(View.GONE);
                mPresenter.isPause = true;
                // With index 3, subIndex gives 2, and the seek bar, marker and panel are set from
                // point 2. Unlike message 1, the head marker is not redrawn here.
                if(mPresenter.getmCurIndex() > 0){
                    mPresenter.subIndex();
                    seekbar_track.setProgress(mPresenter.getmCurIndex());
                    if(mPresenter.getMyMarker() != null){
                        mPresenter.getMyMarker().setPosition(mPresenter.getmMarkerLatLngList().get(mPresenter.getmCurIndex()));
                    }
                    mPresenter.setPanelGpsData(mPresenter.getmData().get(mPresenter.getmCurIndex()));
                }
            }
        });

        // Stepping forward mirrors stepping backward: it pauses first, then advances the index by
        // one point.
        img_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_play.setVisibility(View.VISIBLE);
                img_pause.setVisibility(View.GONE);
                mPresenter.isPause = true;
                // Stepping forward stops at the last point, size - 1. Before the data has loaded, or
                // with an empty list, nothing happens.
                if(mPresenter.getmMarkerLatLngList() != null && mPresenter.getmCurIndex() < (mPresenter.getmMarkerLatLngList().size() -1)){
                    mPresenter.addIndex();
                    seekbar_track.setProgress(mPresenter.getmCurIndex());
                    if(mPresenter.getMyMarker() != null){
                        mPresenter.getMyMarker().setPosition(mPresenter.getmMarkerLatLngList().get(mPresenter.getmCurIndex()));
                    }
                    mPresenter.setPanelGpsData(mPresenter.getmData().get(mPresenter.getmCurIndex()));
                }
            }
        });

        img_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_play.setVisibility(View.VISIBLE);
                img_pause.setVisibility(View.GONE);
                mPresenter.isPause = true;
            }
        });

        // Play either starts the single playback thread on first use or, after that, only clears
        // the flags that the running thread polls.
        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter.getmData() == null || mPresenter.getmData().isEmpty()) return; // nothing loaded to play
                img_play.setVisibility(View.GONE);
                img_pause.setVisibility(View.VISIBLE);
                mPresenter.isPause = false;
                // Only one playback thread is created per activity; isThreadStart stays true
                // afterwards, so later presses take the else branch.
                if(mPresenter.isThreadStart == false){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Set inside the thread, so the loop below sees isPlay true on its
                            // first pass.
                            mPresenter.isPlay = true;
                            while(mPresenter.isActivityDestroy == false){
                                // While paused or finished, the thread waits in short sleeps.
                                if(!mPresenter.isPlay || mPresenter.isPause){ try { Thread.sleep(100L); } catch (InterruptedException e) { } continue; }
                                if(mPresenter.isPlay){
                                    // Stops at the last index. With 5 points the thread advances
                                    // from 0 to 4, one step every 2 seconds, then clears isPlay
                                    // and asks the handler to restore the play button.
                                    if(!(mPresenter.getmCurIndex() < (mPresenter.getmData().size() -1))){
                                        mPresenter.isPlay = false;
                                        mHandler.sendEmptyMessage(2);
                                        continue;
                                    }
                                    // While paused, the index is left unchanged.
                                    if(mPresenter.isPause){
                                        continue;
                                    }
                                    // The index moves on this thread, and the redraw is posted to
                                    // the main thread, because views may only be touched there.
                                    mPresenter.addIndex();
                                    mHandler.sendEmptyMessage(1);
                                    try {
                                        // This sleep sets the playback speed: one track point
                                        // every 2 seconds.
                                        Thread.sleep(2000L);
                                    } catch (InterruptedException e) {

                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }).start();
                    mPresenter.isThreadStart = true;
                }else{//重头开始播放
                    // If playback had finished on the last point, the index is set to -1. The
                    // thread advances before each redraw, so the first frame shown is point 0.
                    if(mPresenter.getmCurIndex() == (mPresenter.getmData().size() -1)){
                        mPresenter.setmCurIndex(-1);
                    }
                    // Setting isPlay back to true wakes the idle loop of the thread that is
                    // already running.
                    if(mPresenter.isPlay == false){
                        mPresenter.isPlay = true;
                    }
                }
            }
        });

        rl_slidebottompanel_toggle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than expanded, including collapsed or a settling state, is
                // treated as closed and expands the sheet.
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {//展开
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {//折叠
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });

        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The arrow is changed only in the two settled states, so it does not flicker
                // while the sheet is being dragged.
                if(newState == BottomSheetBehavior.STATE_COLLAPSED){//折叠起来
                    img_direction_arrow.setImageResource(R.drawable.ic_map_expandup);
                }else if(newState == BottomSheetBehavior.STATE_EXPANDED){//展开
                    img_direction_arrow.setImageResource(R.drawable.ic_map_expandown);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The flag is raised before anything else, so the playback loop ends and any queued
        // handler messages are ignored.
        mPresenter.isActivityDestroy = true;
        mPresenter.onUnsubscribe();//防止内存的泄漏
        super.onDestroy();

    }

    @Override
    public void onMapReady(IMyMap myMap) {
        // Kept for getMap, which the presenter uses to draw markers and lines.
        mMap = myMap;
        mMap.moveMapCamera(LocationUtil.getDefaultLocation(mActivity), MapConstants.ZOOM_14);//首先设定一个默认的缩放级别

        // Track-point markers carry their index as a tag. Tapping one pauses playback and jumps to
        // that point. Markers without a tag are ignored, and the tap is always reported as
        // consumed.
        mMap.setOnMarkerClickListener(new IMyOnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(IMyMarker marker) {
                Integer index = (Integer)marker.getTag();
                if(index != null){
                    img_play.setVisibility(View.VISIBLE);
                    img_pause.setVisibility(View.GONE);
                    mPresenter.isPause = true;
                    mPresenter.setmCurIndex(index);
                    mHandler.sendEmptyMessage(1);
                }
                return true;
            }
        });


        // One Button is created here and reused as the popup content for every tapped marker, so
        // each tap replaces its text.
        final Button button = new Button(getContext());
        //下面的代码是属于百度地图的，高德地图没有这个操作
        ((BMap)getMap()).getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The popup text comes from the marker's extra-info bundle under the key "desc".
                String desc = marker.getExtraInfo() == null ? null : marker.getExtraInfo().getString("desc");
                // No extra info (start and end markers), an empty desc, or the literal text "null",
                // shows no popup.
                if(!StringUtils.isEmpty(desc) && !"null".equals(desc)){
                    button.setText(desc);
                    button.setBackgroundResource(R.drawable.popup);
                    button.setClickable(true);
                    // Tapping the popup closes it.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BMap)getMap()).getMap().hideInfoWindow();
                        }
                    });
                    button.setPadding(30, 10, 10, 30);
                    InfoWindow infoWindow = new InfoWindow(button,marker.getPosition(),-47);
                    ((BMap)getMap()).getMap().showInfoWindow(infoWindow);
                }
                // Returning false leaves the tap unconsumed, so other handling of the marker tap
                // can still run.
                return false;
            }
        });

        // Data is requested only after the map exists, so the presenter can draw the track at once
        // when it arrives.
        mPresenter.getData();//加载数据
    }

    @Override
    public void onLoadSuccess() {
        // Non-empty results are passed back to the presenter to draw. A null or empty list shows a
        // dialog whose confirm button closes the screen.
        if (mPresenter.getmData() != null && mPresenter.getmData().size() > 0) {
            mPresenter.setData(mPresenter.getmData());
        }else{
            new AlertDialog.Builder(mActivity)
                    .setMessage(getString(R.string.the_device_has_no_history_gps_data_for_the_query_time_period))
                    .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    @Override
    public View getMarkerView() {
        // A new view is inflated on each call, so each caller gets its own instance.
        return mActivity.getLayoutInflater().inflate(R.layout.custom_marker2, null);
    }

    @Override
    public View getMarkerView2() {
        // Returns the root layout of the screen, not a marker-specific view.
        return trackingHistoryLL;
    }

    @Override
    public IMyMap getMap() {
        return mMap;
    }

    @Override
    public void setSeekBarTrack(int track) {
        // The bar runs from 0 to track, so one step equals one track point; track is presumably
        // the last index. A new bar is added to the container on each call.
        seekbar_track = new IndicatorSeekBar.Builder(mActivity)
                .setSeekBarType(0)
                .setMax(track)
                .setMin(0)
                .setProgress(0)
                .setBackgroundTrackSize(3)
                .setBackgroundTrackColor(getResources().getColor(R.color.seekbar_bg))
                .setProgressTrackSize(3)
                .setProgressTrackColor(getResources().getColor(R.color.seekbar_bg))
                .setThumbColor(getResources().getColor(R.color.font_color_FF6600))
                .build();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_seekbar_track_container.addView(seekbar_track,layoutParams);

        //下面是监听滑动条的变化事件
        seekbar_track.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar indicatorSeekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // Only user drags move the index. The handler's own setProgress calls come back as
                // non-user changes, so they do not feed back into the index.
                if(fromUserTouch){
                    mPresenter.setmCurIndex(progress);
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar indicatorSeekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    @Override
    public LinearLayout getLinearData() {
        return ll_detail_item;
    }

    @Override
    public TextView getCountTimeView() {
        return timeCount;
    }

    @Override
    public TextView getLinceNo() {
        return licenNo;
    }

    @Override
    public ImageView getLineNoIcon() {
        return licenNoIcon;
    }

    @Override
    public void onError(String message) {
        // Any loading dialog is closed before the message is shown, so a failed request does not
        // leave a spinner on screen.
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, message);
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void showLoading() {
        showLoadingDialog(mActivity);
    }

    @Override
    public void closeLoading() {
        closeLoadingDialog();
    }
}
