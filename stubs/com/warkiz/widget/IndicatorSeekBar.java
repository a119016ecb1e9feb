// Stand-in for warkiz's IndicatorSeekBar: a continuous seek bar View (track, progress track, round
// thumb) built by its Builder. Drags report fromUserTouch true; setProgress from code reports false.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0, max = 100, progress = 0;
    private int bgTrackSize = 2, bgTrackColor = Color.LTGRAY, progressTrackSize = 2,
            progressTrackColor = Color.DKGRAY, thumbColor = Color.DKGRAY;
    private OnSeekBarChangeListener listener;

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        /** Only for seek bars with ticks; this continuous stand-in never calls it. */
        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch);

        /** thumbPosOnTick is -1: a continuous bar has no ticks. */
        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    /**
     * The constructor is private, so a bar can only be made through Builder. The real library's
     * widget has public constructors and can be inflated from an XML layout.
     */
    private IndicatorSeekBar(Context context) {
        super(context);
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener l) {
        listener = l;
    }

    public void setProgress(int p) {
        setProgress((float) p);
    }

    public void setProgress(float p) {
        change(p, false);
    }

    public int getProgress() {
        return Math.round(progress);
    }

    private void change(float p, boolean fromUser) {
        float clamped = Math.max(min, Math.min(max, p));
        if (fromUser) {
            clamped = Math.round(clamped);
        }
        boolean changed = clamped != progress;
        progress = clamped;
        invalidate();
        if (changed && listener != null) {
            listener.onProgressChanged(this, Math.round(progress), progress, fromUser);
        }
    }

    private float thumbRadius() {
        return Math.max(progressTrackSize, 6) * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (thumbRadius() * 2 + getPaddingTop() + getPaddingBottom()) + 2;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    /**
     * Draws only the background track, the progress track and a round thumb. The real
     * IndicatorSeekBar can also show a floating indicator with the current progress above the
     * thumb, which this stub never draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius(), density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + r, right = getWidth() - getPaddingRight() - r, y = getHeight() / 2f;
        float x = max > min ? left + (right - left) * (progress - min) / (max - min) : left;
        paint.setColor(bgTrackColor);
        paint.setStrokeWidth(bgTrackSize * density);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(progressTrackColor);
        paint.setStrokeWidth(progressTrackSize * density);
        canvas.drawLine(left, y, x, y, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(x, y, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float r = thumbRadius();
        float left = getPaddingLeft() + r, width = getWidth() - getPaddingRight() - r - left;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, -1);
                }
                // fall through: the touch point moves the thumb too
            case MotionEvent.ACTION_MOVE:
                if (width > 0) {
                    change(min + (max - min) * (event.getX() - left) / width, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public static class Builder {
        private final Context context;
        private int type;
        private float min = 0, max = 100, progress = 0;
        private int bgTrackSize = 2, bgTrackColor = Color.LTGRAY, progressTrackSize = 2,
                progressTrackColor = Color.DKGRAY, thumbColor = Color.DKGRAY;

        public Builder(Context context) {
            this.context = context;
        }

        /** Kept for the caller; this stand-in draws every type as a continuous bar. */
        public Builder setSeekBarType(int type) { this.type = type; return this; }
        public Builder setMax(int max) { return setMax((float) max); }
        public Builder setMax(float max) { this.max = max; return this; }
        public Builder setMin(int min) { return setMin((float) min); }
        public Builder setMin(float min) { this.min = min; return this; }
        public Builder setProgress(int p) { return setProgress((float) p); }
        public Builder setProgress(float p) { this.progress = p; return this; }
        public Builder setBackgroundTrackSize(int dp) { bgTrackSize = dp; return this; }
        public Builder setBackgroundTrackColor(int c) { bgTrackColor = c; return this; }
        public Builder setProgressTrackSize(int dp) { progressTrackSize = dp; return this; }
        public Builder setProgressTrackColor(int c) { progressTrackColor = c; return this; }
        public Builder setThumbColor(int c) { thumbColor = c; return this; }

        public IndicatorSeekBar build() {
            IndicatorSeekBar bar = new IndicatorSeekBar(context);
            bar.min = min;
            bar.max = Math.max(min, max);
            bar.progress = Math.max(bar.min, Math.min(bar.max, progress));
            bar.bgTrackSize = bgTrackSize;
            bar.bgTrackColor = bgTrackColor;
            bar.progressTrackSize = progressTrackSize;
            bar.progressTrackColor = progressTrackColor;
            bar.thumbColor = thumbColor;
            return bar;
        }
    }
}
