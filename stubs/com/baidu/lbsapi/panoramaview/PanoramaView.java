// Stand-in for the Baidu panorama SDK's street view: keeps the point it is set to (lng, lat) and
// draws a plain sky/ground view with that point; reports load begin/end to its listener. Made
// before BMapManager's init, it reports a load error and shows no point, as the SDK's view does.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.lbsapi.BMapManager;

import java.util.Locale;

public class PanoramaView extends View {
    public enum ImageDefinition { ImageDefinitionLow, ImageDefinitionMiddle, ImageDefinitionHigh }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PanoramaViewListener listener;
    private ImageDefinition level = ImageDefinition.ImageDefinitionMiddle;
    private double lng, lat;
    private boolean set, destroyed, paused;
    private final boolean engineUp;

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        engineUp = BMapManager.isEngineUp(context);
    }

    public void setPanoramaImageLevel(ImageDefinition level) {
        this.level = level;
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    /** Shows the street view at (lng, lat); coordType 2 = BD09 latitude/longitude. */
    public void setPanorama(double lng, double lat, int coordType) {
        if (listener != null) listener.onLoadPanoramaBegin();
        if (!engineUp) {
            if (listener != null) listener.onLoadPanoramaError("engine not initialised");
            return;
        }
        this.lng = lng;
        this.lat = lat;
        set = true;
        invalidate();
        if (listener != null) listener.onLoadPanoramaEnd(String.format(Locale.US, "{\"X\":%f,\"Y\":%f,\"coordType\":%d}", lng, lat, coordType));
    }

    public double getPanoramaLatitude() {
        return lat;
    }

    public double getPanoramaLongitude() {
        return lng;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isPaused() {
        return paused;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff8ec5f0);
        canvas.drawRect(0, 0, getWidth(), getHeight() / 2f, paint);
        paint.setColor(0xff9a8f7d);
        canvas.drawRect(0, getHeight() / 2f, getWidth(), getHeight(), paint);
        if (!set) return;
        paint.setColor(0xff222222);
        paint.setTextSize(32);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f (%s)", lat, lng, level.name().substring(15)), 24, getHeight() / 2f - 16, paint);
    }
}
