/*
 * Callers use only map-neutral types. Every call turns MyLatLng into an AMap LatLng through
 * toLatLng and hands the work to the one AMap object, which is all the state this class holds.
 * Markers and circles that AMap returns are wrapped in GaoDeMarker and GaoDeCircle, so callers
 * keep working with IMyMarker and IMyCircle. Listener callbacks run the other way: AMap's LatLng,
 * Marker and camera events become MyLatLng, GaoDeMarker and plain onCameraMove or onCameraIdle
 * calls.
 */
package com.calrevo.maplib.gaode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calrevo.maplib.R;
import com.calrevo.maplib.common.IMyCircle;
import com.calrevo.maplib.common.IMyMap;
import com.calrevo.maplib.common.IMyMarker;
import com.calrevo.maplib.common.IMyOnCameraMoveListener;
import com.calrevo.maplib.common.IMyOnMapClickListener;
import com.calrevo.maplib.common.IMyOnMarkerClickListener;
import com.calrevo.maplib.common.MapConstants;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

/**
 * Adapts AMap (Gaode) to IMyMap, as BMap does for Baidu. Every MyLatLng is read at index 0 of its lat
 * and lng arrays.
 */
public class GaoDeMap implements IMyMap {

    private AMap map;

    public GaoDeMap(AMap map){this.map = map;}

    /**
     * Exposes the wrapped AMap for calls that IMyMap does not cover.
     */
    public AMap getMap(){
        return map;
    }

    /**
     * Package-private so that GaoDeCircle can share it. An empty lat or lng array throws
     * ArrayIndexOutOfBoundsException, and entries past index 0 are ignored.
     */
    static LatLng toLatLng(MyLatLng position) {
        return new LatLng(position.getLat()[0], position.getLng()[0]);
    }

    @Override
    public IMyMarker addMarker(MyLatLng position, Bitmap icon) {
        // No anchor is set, so AMap's default anchor applies; the next overload sets one.
        return new GaoDeMarker(map.addMarker(new MarkerOptions().position(toLatLng(position)).icon(BitmapDescriptorFactory.fromBitmap(icon))));
    }

    @Override
    public IMyMarker addMarker(MyLatLng position, Bitmap icon, float x, float y) {
        // x and y give the anchor as fractions of the icon's width and height; for example (0.5f,
        // 0.5f) centres the icon on the position.
        return new GaoDeMarker(map.addMarker(new MarkerOptions().position(toLatLng(position)).icon(BitmapDescriptorFactory.fromBitmap(icon)).anchor(x, y)));
    }

    @Override
    public IMyMarker addMarker(MyLatLng position, int resId) {
        return new GaoDeMarker(map.addMarker(new MarkerOptions().position(toLatLng(position)).icon(BitmapDescriptorFactory.fromResource(resId))));
    }

    @Override
    public IMyMarker addMarker(MyLatLng position, int resId, String resTitle) {
        // This title is what the info window shows when the marker's extra info has no "title"
        // key.
        return new GaoDeMarker(map.addMarker(new MarkerOptions().position(toLatLng(position)).icon(BitmapDescriptorFactory.fromResource(resId)).title(resTitle)));
    }

    @Override
    public void moveMapCamera(MyLatLng position, int zoom) {
        // Animated; the int zoom is widened to AMap's float zoom level.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(position), zoom));
    }

    @Override
    public void moveMapCamera(List<MyLatLng> positions, int[] size, int padding) {
        LatLngBounds.Builder bc = new LatLngBounds.Builder();
        for (MyLatLng position : positions){
            // The box grows to include every position, so the camera fits the whole list inside
            // size less the padding.
            bc.include(toLatLng(position));
        }
        // Gaode takes the padding itself, on each side of the size.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), size[0], size[1], padding));
    }

    @Override
    public void addPolyline(MyLatLng[] positions, int color) {
        // Converted into an array because PolylineOptions.add takes LatLng varargs.
        LatLng[] points = new LatLng[positions.length];
        for(int i = 0; i < positions.length; i++){
            points[i] = toLatLng(positions[i]);
        }
        // The width is fixed by MapConstants; only the colour changes from call to call.
        map.addPolyline(new PolylineOptions().add(points).width(MapConstants.INITIAL_STROKE_WIDTH_PX).color(color));
    }

    @Override
    public IMyCircle addCircle(MyLatLng position, double radius) {
        // The radius is in metres; fill colour, stroke colour and stroke width all come from
        // MapConstants, so every circle looks the same.
        return new GaoDeCircle(map.addCircle(new CircleOptions()
                .center(toLatLng(position))
                .radius(radius)
                .fillColor(MapConstants.CIRCLE_FILLCOLOR)
                .strokeColor(MapConstants.CIRCLE_STROKECOLOR)
                .strokeWidth(MapConstants.CIRCLE_STROKEWIDTH)));
    }

    @Override
    public void setOnMarkerClickListener(final IMyOnMarkerClickListener onMarkerClickListener) {
        // AMap keeps a single marker click listener, so each call replaces the previous one; the
        // boolean the caller returns tells AMap whether the click was consumed.
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A new wrapper per click; its tag lives on the marker itself.
                return onMarkerClickListener.onMarkerClick(new GaoDeMarker(marker));
            }
        });
    }

    @Override
    public void clear() {
        // Removes all overlays from the map; wrappers handed out earlier then refer to removed
        // objects.
        map.clear();
    }

    /**
     * Gaode draws the window at the marker itself, from the adapter set by setInfoWindowAdapter;
     * the position is not used.
     */
    @Override
    public void showInfoWindow(IMyMarker imarker, MyLatLng position, float x, float y, Context context) {
        // The anchor is set before showing, so the window opens at that anchor; context goes
        // unused as well.
        imarker.setInfoWindowAnchor(x, y);
        imarker.showInfoWindow();
    }

    @Override
    public void setOnMapClickListener(final IMyOnMapClickListener onMapClickListener) {
        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Each click builds a new MyLatLng with one-element arrays, the shape that
                // toLatLng reads.
                onMapClickListener.onMapClick(new MyLatLng(new double[]{latLng.latitude}, new double[]{latLng.longitude}));
            }
        });
    }

    @Override
    public void setOnCameraChangeListener(final IMyOnCameraMoveListener onCameraMoveListener) {
        // AMap reports every step of a camera move to onCameraChange and the end of the move to
        // onCameraChangeFinish; the CameraPosition is dropped in both cases.
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                onCameraMoveListener.onCameraMove();
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                onCameraMoveListener.onCameraIdle();
            }
        });
    }

    @Override
    public MyLatLng getMapCenterLatLng() {
        // target is the point under the centre of the map view.
        LatLng position = map.getCameraPosition().target;
        return new MyLatLng(new double[]{position.latitude}, new double[]{position.longitude});
    }

    @Override
    public void setMapZoomSize(int zoom) {
        // moveCamera jumps with no animation, unlike zoom below, which animates.
        map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    @Override
    public void setTraffic(boolean traffic) {
        map.setTrafficEnabled(traffic);
    }

    @Override
    public void setSallite() {
        map.setMapType(AMap.MAP_TYPE_SATELLITE);
    }

    @Override
    public void setNormal() {
        map.setMapType(AMap.MAP_TYPE_NORMAL);
    }

    @Override
    public void zoom(float zoom) {
        // A float allows fractional levels such as 15.5, which setMapZoomSize cannot take.
        map.animateCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    @Override
    public float getCurrentZoom() {
        // Uses the same float scale that zoom takes, so the value can be passed back to it.
        return map.getCameraPosition().zoom;
    }

    @Override
    public void drawPolygon(MyLatLng[] positions, int strokeColor, int fillColor) {
        LatLng[] points = new LatLng[positions.length];
        for(int i = 0; i < positions.length; i++){
            points[i] = toLatLng(positions[i]);
        }
        // The stroke width here is fixed at 1, unlike polylines, which take theirs from
        // MapConstants.
        map.addPolygon(new PolygonOptions().add(points).strokeWidth(1).strokeColor(strokeColor).fillColor(fillColor));
    }

    /**
     * Info windows show custom_info_window with the marker's title, or the "title" and "snippet"
     * of its extra info when it has them.
     */
    @Override
    public void setInfoWindowAdapter(final Context context) {
        // One adapter serves every marker on this map and inflates a new view each time a window
        // opens.
        map.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps AMap's default window frame and makes it ask
                // getInfoContents for the inside.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // No parent is given because AMap places the returned view itself.
                View view = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null);
                TextView title = (TextView) view.findViewById(R.id.title);
                TextView snippet = (TextView) view.findViewById(R.id.snippet);
                title.setText(marker.getTitle());
                // A new wrapper is made only to read the Bundle that GaoDeMarker keeps on the
                // marker.
                Bundle bundle = new GaoDeMarker(marker).getExtraInfo();
                if (bundle != null) {
                    if (bundle.containsKey("title")) title.setText(bundle.getString("title"));
                    // Set whenever a Bundle exists; with no "snippet" key, getString returns null
                    // and the line shows empty. With no Bundle at all, the snippet keeps the text
                    // from the layout.
                    snippet.setText(bundle.getString("snippet"));
                }
                return view;
            }
        });
    }

}
