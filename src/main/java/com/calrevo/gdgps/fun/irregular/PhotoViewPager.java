/*
 * ViewPager that keeps touch interception from crashing when the framework throws during
 * multi-touch gestures such as pinch zoom in the child PhotoView.
 */
package com.calrevo.gdgps.fun.irregular;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public final class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ignored) {
            // Returning false leaves the event with the child view, so the zoom gesture continues
            // and the pager does not page.
            return false;
        }
    }
}
