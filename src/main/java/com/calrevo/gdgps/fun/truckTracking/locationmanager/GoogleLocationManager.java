package com.calrevo.gdgps.fun.truckTracking.locationmanager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.IntentSender;
import android.location.Location;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.calrevo.maplib.google.utils.LatLngUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * Fused provider source. It checks device location settings before requesting updates, and
 * converts fixes inside mainland China from WGS-84 to GCJ-02 before forwarding them.
 */
public class GoogleLocationManager implements IMyLocationManager {
    private static final String TAG = "GoogleLocationManager";
    /**
     * Request code used when asking the user to resolve the location settings.
     */
    public static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * The desired interval for location updates. Inexact. Updates may be more or less frequent.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 2000;
    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    private AppCompatActivity mContext;
    private IMyLocationCallBack mMyLocationCallBack;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;

    private RxPermissions rxPermissions;

    public GoogleLocationManager(AppCompatActivity context, IMyLocationCallBack myLocationCallBack) {
        mContext = context;
        mMyLocationCallBack = myLocationCallBack;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        mSettingsClient = LocationServices.getSettingsClient(context);
        // Order matters here. buildLocationSettingsRequest reads mLocationRequest, so
        // createLocationRequest must run before it. The callback must exist before updates are
        // requested.
        createLocationCallback();
        createLocationRequest();
        buildLocationSettingsRequest();
        rxPermissions = new RxPermissions(mContext);
    }

    @Override
    public void onResume() {
        // Every onResume asks for fine location permission. On denial a toast is shown and updates
        // do not start.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    startLocationUpdates();
                } else {
                    ToastUtil.showLong(mContext, mContext.getString(R.string.you_donnot_give_location_permission_please_give_at_setting));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        stopLocationUpdates();
    }

    /**
     * Uses a {@link LocationSettingsRequest.Builder} to build
     * a {@link LocationSettingsRequest} that is used for checking
     * if a device has the needed location settings.
     */
    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Sets up the location request with a fast update interval and high accuracy priority,
     * which is appropriate for showing real-time location updates on a map.
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void createLocationCallback() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // The code reads the latest fix in the batch and dereferences it directly.
                Location mCurrentLocation = locationResult.getLastLocation();
                LatLng google01 = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                // Points in mainland China are converted from WGS-84 to GCJ-02
                if (LatLngUtil.isPointInMainland(google01)) {
                    google01 = LatLngUtil.LatLng84_To_Gcj02(google01);
                }
                // Coordinates are wrapped in single-element arrays to fit MyLatLng.
                MyLatLng my = new MyLatLng(new double[]{google01.latitude}, new double[]{google01.longitude});
                mMyLocationCallBack.setCurrentLocation(my);
            }
        };
    }

    /**
     * Requests location updates from the FusedLocationApi. Note: we don't call this unless location
     * runtime permission has been granted.
     */
    @SuppressLint("MissingPermission")
    protected void startLocationUpdates() {
        // Begin by checking if the device has the necessary location settings.
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(mContext, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        // Success listeners run on the main thread, so Looper.myLooper() delivers
                        // fixes on the main looper.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                    }
                })
                .addOnFailureListener(mContext, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Failures are treated as ApiException. Status codes other than the two
                        // handled leave updates off with no message.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    // Show the dialog by calling startResolutionForResult(), and check the
                                    // result in onActivityResult().
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    // This opens the system dialog for fixing settings. If the
                                    // intent cannot be sent, the exception is swallowed and
                                    // updates stay off.
                                    rae.startResolutionForResult(mContext, REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                Log.e(TAG, errorMessage);
                                ToastUtil.showLong(mContext, errorMessage);
                        }
                    }
                });


    }


    /**
     * Only the callback is removed and the client is kept, so unlike the Baidu and AMap managers
     * this one can be resumed again after onDestroy.
     */
    protected void stopLocationUpdates() {
        // It is a good practice to remove location requests when the activity is in a paused or
        // stopped state. Doing so helps battery performance and is especially
        // recommended in applications that request frequent location updates.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(mContext, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }
}
