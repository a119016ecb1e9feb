/*
 * Opens a Baidu street-view panorama at the latitude and longitude passed in through launch.
 * onCreate makes sure the application's shared BMapManager exists, inflates the layout, attaches a
 * listener that only logs load progress, and loads the panorama in high definition. The activity's
 * resume, pause and destroy events are passed on to the PanoramaView so that it follows the
 * activity lifecycle.
 */
package com.calrevo.gdgps.fun.truckTracking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.calrevo.gdgps.MyApp;
import com.calrevo.gdgps.R;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;

public class BaiduStreetViewPanoramaActivity extends AppCompatActivity {

    PanoramaView mPanoView;

    /**
     * The extra keys "lat" and "lng" must match the keys that show reads back.
     */
    public static void launch(Context context, double lat, double lng) {
        Intent intent = new Intent(context, BaiduStreetViewPanoramaActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map manager is set up before the panorama view is inflated.
        initBMapManager();
        setContentView(R.layout.activity_baidu_street_view_panorama);
        mPanoView = (PanoramaView) findViewById(R.id.panorama);
        initListner();
        show();
    }
    public void show() {
        // The fallback coordinates are used only when the activity is started without these
        // extras.
        double lat = getIntent().getDoubleExtra("lat", 22.32145414);
        double lng = getIntent().getDoubleExtra("lng", 114.20613706);
        mPanoView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);
        // The arguments are given longitude first and latitude second, the reverse of the order in
        // launch.
        mPanoView.setPanorama(lng, lat, 2);
    }


    private void initBMapManager() {
        MyApp app = (MyApp) this.getApplication();
        /**
         * 如果BMapManager没有初始化则初始化BMapManager
         */
        if (app.mBMapManager == null) {
            app.mBMapManager = new BMapManager(app);
            /**
             * 如果bmapManager还未初始化，初始化BMapManager
             */
            app.mBMapManager.init(new MyApp.MyGeneralListener());
        }
    }

    private void initListner() {
        // Only the begin, end and error callbacks do anything, and they only write log lines with
        // an empty tag. The other callbacks are left empty.
        mPanoView.setPanoramaViewListener(new PanoramaViewListener() {

            @Override
            public void onLoadPanoramaEnd(String arg0) {
                Log.i("", "onLoadPanoramaEnd : " + arg0);
            }

            @Override
            public void onLoadPanoramaBegin() {
                Log.i("", "onLoadPanoramaStart...");
            }

            @Override
            public void onLoadPanoramaError(String arg0) {
                Log.i("", "onLoadPanoramaError : " + arg0);
            }

            @Override
            public void onCustomMarkerClick(String key) {

            }

            @Override
            public void onDescriptionLoadEnd(String arg0) {

            }

            @Override
            public void onMessage(String arg0, int arg1) {

            }

            @Override
            public void onMoveEnd() {

            }

            @Override
            public void onMoveStart() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPanoView.onResume();
    }

    @Override
    protected void onPause() {
        // The view is paused, and later destroyed, before the activity's own super call, which is
        // the reverse of the order used in onResume.
        mPanoView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPanoView.destroy();
        super.onDestroy();
    }

    public void onBack(View view) {
        this.finish();
    }

}
