/*
 * Implements the common map interface on top of a Baidu map, turning each MyLatLng into a Baidu
 * LatLng and each Baidu callback into the library's listener calls. Markers are added through
 * BMapUtils and come back wrapped as BMarker, while circles and polygons are added directly as
 * overlay options. Click and camera listeners wrap the incoming Baidu objects before passing them
 * on, so callers see library types. The wrapped map can be swapped through setMap, and every later
 * call then uses the new one.
 */
package com.calrevo.maplib.baidu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calrevo.maplib.R;
import com.calrevo.maplib.baidu.utils.BMapUtils;
import com.calrevo.maplib.common.IMyCircle;
import com.calrevo.maplib.common.IMyMap;
import com.calrevo.maplib.common.IMyMarker;
import com.calrevo.maplib.common.IMyOnCameraMoveListener;
import com.calrevo.maplib.common.IMyOnMapClickListener;
import com.calrevo.maplib.common.IMyOnMarkerClickListener;
import com.calrevo.maplib.common.MapConstants;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BMap implements IMyMap {

    /**
     * The Baidu map that every method forwards to; it is the only state this class holds.
     */
    private  BaiduMap map;

    public BMap(BaiduMap map){this.map = map;}

    public BaiduMap getMap(){
        return map;
    }

    public void setMap(BaiduMap map){
        this.map = map;
    }

    @Override
    public IMyMarker addMarker(MyLatLng position, Bitmap icon) {
        // MyLatLng stores coordinates as arrays; here and in every conversion below only index 0
        // is read, so any extra entries are ignored.
        LatLng point = new LatLng(position.getLat()[0], position.getLng()[0]);
        return new BMarker(BMapUtils.addMarker(map, point, icon));
    }

    @Override
    public IMyMarker addMarker(MyLatLng position, Bitmap icon, float x, float y) {
        LatLng point = new LatLng(position.getLat()[0], position.getLng()[0]);
        return new BMarker(BMapUtils.addMarker(map, point, icon, x, y));
    }

    @Override
    public IMyMarker addMarker(MyLatLng position, int resId) {
        LatLng point = new LatLng(position.getLat()[0], position.getLng()[0]);
        return new BMarker(BMapUtils.addMarker(map, point, resId));
    }

    @Override
    public IMyMarker addMarker(MyLatLng position, int resId, String resTitle) {
        LatLng point = new LatLng(position.getLat()[0], position.getLng()[0]);
        return new BMarker(BMapUtils.addMarker(map, point, resId, resTitle));
    }

    @Override
    public void moveMapCamera(MyLatLng position, int zoom) {
        LatLng point = new LatLng(position.getLat()[0], position.getLng()[0]);
        BMapUtils.moveMapCamera(map, point, zoom);
    }

    @Override
    public void moveMapCamera(List<MyLatLng> positions, int[] size, int padding) {
        // The bounds grow to enclose every given point.
        LatLngBounds.Builder bc = new LatLngBounds.Builder();
        for (MyLatLng position : positions){
            LatLng point = new LatLng(position.getLat()[0],position.getLng()[0]);
            bc.include(point);
        }
        LatLngBounds bounds = bc.build();
        // Each side of the fit area is the view size less one and a half paddings, truncated to
        // int. For size {1080, 1920} and padding 100 that gives 930 by 1770. The change is
        // animated.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(bounds, (int) (size[0] - padding * 1.5), (int) (size[1] - padding * 1.5));
        map.animateMapStatus(update);
    }

    @Override
    public void addPolyline(MyLatLng[] positions, int color) {
        // The output array keeps the input order, so the line follows the points as given.
        LatLng[] points = new LatLng[positions.length];
        for(int i = 0; i < positions.length; i++){
            points[i] = new LatLng(positions[i].getLat()[0],positions[i].getLng()[0]);
        }
        BMapUtils.addPolyline(map, points, color);
    }

    @Override
    public IMyCircle addCircle(MyLatLng position, double radius) {
        LatLng point = new LatLng(position.getLat()[0], position.getLng()[0]);
        // Fill color, stroke width and stroke color come from MapConstants. The radius is
        // truncated to whole meters, so 12.9 becomes 12.
        OverlayOptions options = new CircleOptions()
                .fillColor(MapConstants.CIRCLE_FILLCOLOR)
                .center(point)
                .stroke(new Stroke(MapConstants.CIRCLE_STROKEWIDTH, MapConstants.CIRCLE_STROKECOLOR))
                .radius((int) radius);
        // addOverlay returns the generic overlay type, which is cast back to Circle because circle
        // options were passed in.
        Circle circle = (Circle) map.addOverlay(options);
        return new BCircle(circle);
    }

    @Override
    public void setOnMarkerClickListener(final IMyOnMarkerClickListener onMarkerClickListener) {
        // Each click builds a fresh BMarker around the clicked marker, and the listener's return
        // value is passed back to the Baidu map unchanged.
        map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return onMarkerClickListener.onMarkerClick(new BMarker(marker));
            }
        });
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public void showInfoWindow(IMyMarker imarker, MyLatLng position, float x, float y, Context context) {
        // The view is inflated with a null parent, so it gets no layout params from a container.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_info_window,null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView snippet = (TextView) view.findViewById(R.id.snippet);
        // Title and snippet come from the marker's extra bundle under "title" and "snippet";
        // without a bundle the layout's own text stays.
        Bundle bundle = imarker.getExtraInfo();
        if(bundle != null){
            title.setText(bundle.getString("title"));
            snippet.setText(bundle.getString("snippet"));
        }
        LatLng point = new LatLng(position.getLat()[0],position.getLng()[0]);
        // The window is anchored at the given position with a y offset of 88.
        InfoWindow infoWindow = new InfoWindow(view,point,88);
        map.showInfoWindow(infoWindow);
    }

    @Override
    public void setOnMapClickListener(final IMyOnMapClickListener onMapClickListener) {
        map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The clicked point is packed into one-element arrays to fit MyLatLng.
                MyLatLng position = new MyLatLng(new double[]{latLng.latitude},new double[]{latLng.longitude});
                onMapClickListener.onMapClick(position);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves point-of-interest clicks unhandled, and they are not
                // forwarded to the listener.
                return false;
            }
        });
    }

    @Override
    public void setOnCameraChangeListener(final IMyOnCameraMoveListener onCameraMoveListener) {
        // Only in-progress and finished status changes reach the listener, as camera move and
        // camera idle; both start callbacks do nothing.
        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                onCameraMoveListener.onCameraMove();
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                onCameraMoveListener.onCameraIdle();
            }
        });
    }

    @Override
    public MyLatLng getMapCenterLatLng() {
        // One-element arrays match the layout that every other conversion in this class reads.
        double[] lat = new double[1];
        double[] lng = new double[1];

        LatLng position = map.getMapStatus().target;
        lat[0] = position.latitude;
        lng[0] = position.longitude;
        return new MyLatLng(lat,lng);
    }

    @Override
    public void setMapZoomSize(int zoom) {
        // The builder starts from the current status, so only the zoom changes and the other
        // status values stay. The update is applied at once, unlike zoom below, which animates.
        MapStatus.Builder builder = new MapStatus.Builder(map.getMapStatus());
        builder.zoom(zoom);
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    public void setTraffic(boolean traffic) {
        map.setTrafficEnabled(traffic);
    }

    @Override
    public void setSallite() {
        map.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
    }

    @Override
    public void setNormal() {
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    }

    @Override
    public void zoom(float zoom) {
        MapStatusUpdate update = MapStatusUpdateFactory
                .zoomTo(zoom);
        map.animateMapStatus(update);
    }

    @Override
    public float getCurrentZoom() {
        return map.getMapStatus().zoom;
    }

    @Override
    public void drawPolygon(MyLatLng[] positions, int strokeColor, int fillColor) {
        List<LatLng> polygons = new ArrayList<>();
        for(int i = 0; i < positions.length; i++){
            polygons.add(new LatLng(positions[i].getLat()[0],positions[i].getLng()[0]));
        }

        // The stroke width is fixed at 1, and the overlay is added without any handle to it being
        // returned to the caller.
        OverlayOptions polygonOption = new PolygonOptions()
                .points(polygons)
                .stroke(new Stroke(1, strokeColor))
                .fillColor(fillColor);
        map.addOverlay(polygonOption);
    }

    @Override
    public void setInfoWindowAdapter(Context context) {

    }

}
