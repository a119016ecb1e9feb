// Stand-in for the Baidu map SDK's map view: draws a plain map (background by map type, traffic
// stripes, grid) with the lines, polygons, circles, markers and info window of its BaiduMap in a
// Web-Mercator projection centred on the camera target; a tap on a drawn marker calls the
// marker click listeners, a tap on the info window its view, a tap elsewhere the map click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Unlike the SDK's MapView, which is a ViewGroup with a public MapView(Context) constructor,
 * getMap and the lifecycle calls onResume, onPause and onDestroy, this one is a plain View that is
 * made only together with its BaiduMap.
 */
public class MapView extends View {
    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControls = true;

    MapView(Context context, BaiduMap map) {
        super(context);
        this.map = map;
        map.view = this;
        setClickable(true);
    }

    /**
     * The zoom controls here are a drawn box with no buttons, so a tap on it goes to the map click
     * listener; the SDK's controls zoom the map.
     */
    public void showZoomControls(boolean show) {
        zoomControls = show;
        invalidate();
    }

    static double worldX(double lng, float zoom) {
        return (lng + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    static double worldY(double lat, float zoom) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256 * Math.pow(2, zoom);
    }

    /** Screen pixel of a point under the current camera. */
    public Point toScreenLocation(LatLng p) {
        MapStatus s = map.status;
        return new Point((int) Math.round(worldX(p.longitude, s.zoom) - worldX(s.target.longitude, s.zoom) + getWidth() / 2.0),
                (int) Math.round(worldY(p.latitude, s.zoom) - worldY(s.target.latitude, s.zoom) + getHeight() / 2.0));
    }

    private LatLng fromScreenLocation(float x, float y) {
        MapStatus s = map.status;
        double size = 256 * Math.pow(2, s.zoom);
        double wx = worldX(s.target.longitude, s.zoom) + x - getWidth() / 2.0;
        double wy = worldY(s.target.latitude, s.zoom) + y - getHeight() / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(lat, wx / size * 360 - 180);
    }

    private RectF markerRect(Marker m) {
        Bitmap b = m.icon.getBitmap(getContext());
        Point p = toScreenLocation(m.position);
        int w = b == null ? 0 : b.getWidth(), h = b == null ? 0 : b.getHeight();
        return new RectF(p.x - m.anchorX * w, p.y - m.anchorY * h, p.x - m.anchorX * w + w, p.y - m.anchorY * h + h);
    }

    /** Where the info window is drawn: centred above its point, yOffset pixels up. */
    private RectF infoWindowRect(InfoWindow w) {
        // As in the SDK, the view is laid out as a child of the map's window (wrap_content).
        if (w.view.getLayoutParams() == null) w.view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        w.view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        w.view.layout(0, 0, w.view.getMeasuredWidth(), w.view.getMeasuredHeight());
        Point p = toScreenLocation(w.position);
        float left = p.x - w.view.getMeasuredWidth() / 2f, top = p.y - w.yOffset - w.view.getMeasuredHeight();
        return new RectF(left, top, left + w.view.getMeasuredWidth(), top + w.view.getMeasuredHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.loadWhenShown();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up of a touch counts, as a tap at that point, so dragging and pinching
        // neither pan nor zoom the camera as they do in the SDK.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        InfoWindow w = map.infoWindow;
        if (w != null && w.view != null && infoWindowRect(w).contains(event.getX(), event.getY())) {
            w.view.performClick();
            return true;
        }
        List<Overlay> overlays = map.getOverlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay o = overlays.get(i);
            if (o instanceof Marker && o.visible && markerRect((Marker) o).contains(event.getX(), event.getY())) {
                map.performMarkerClick((Marker) o);
                return true;
            }
        }
        map.performMapClick(fromScreenLocation(event.getX(), event.getY()));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean satellite = map.mapType == BaiduMap.MAP_TYPE_SATELLITE;
        canvas.drawColor(satellite ? 0xff3d5a3a : 0xffeee9dc);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(satellite ? 0xff52704e : 0xffd9d2c0);
        for (int x = 0; x < getWidth(); x += 64) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (int y = 0; y < getHeight(); y += 64) canvas.drawLine(0, y, getWidth(), y, paint);
        if (map.traffic) {
            paint.setStrokeWidth(6);
            for (int y = 32; y < getHeight(); y += 128) {
                paint.setColor(y % 256 == 32 ? 0xff35b34a : 0xfff39c12);
                canvas.drawLine(0, y, getWidth(), y + 40, paint);
            }
        }
        for (Overlay o : map.getOverlays()) {
            if (!o.visible) continue;
            if (o instanceof Marker) {
                Marker m = (Marker) o;
                Bitmap b = m.icon.getBitmap(getContext());
                if (b != null) {
                    RectF r = markerRect(m);
                    canvas.drawBitmap(b, r.left, r.top, null);
                }
            } else if (o instanceof Circle) {
                Circle c = (Circle) o;
                CircleOptions co = (CircleOptions) c.options;
                double metresPerPixel = 40075016.686 * Math.cos(Math.toRadians(c.center.latitude)) / (256 * Math.pow(2, map.status.zoom));
                Point p = toScreenLocation(c.center);
                float r = (float) (c.radius / metresPerPixel);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(co.fillColor);
                canvas.drawCircle(p.x, p.y, r, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(co.stroke.color);
                paint.setStrokeWidth(co.stroke.strokeWidth);
                canvas.drawCircle(p.x, p.y, r, paint);
            } else if (o.options instanceof PolylineOptions) {
                PolylineOptions po = (PolylineOptions) o.options;
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(po.color);
                paint.setStrokeWidth(po.width);
                canvas.drawPath(path(po.points, false), paint);
            } else if (o.options instanceof PolygonOptions) {
                PolygonOptions pg = (PolygonOptions) o.options;
                Path path = path(pg.points, true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(pg.fillColor);
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(pg.stroke.color);
                paint.setStrokeWidth(pg.stroke.strokeWidth);
                canvas.drawPath(path, paint);
            }
        }
        InfoWindow w = map.infoWindow;
        if (w != null && w.view != null) {
            RectF r = infoWindowRect(w);
            canvas.save();
            canvas.translate(r.left, r.top);
            w.view.draw(canvas);
            canvas.restore();
        }
        if (zoomControls) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xccffffff);
            canvas.drawRect(getWidth() - 56, getHeight() - 120, getWidth() - 8, getHeight() - 24, paint);
        }
    }

    private Path path(List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = toScreenLocation(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        if (close) path.close();
        return path;
    }
}
