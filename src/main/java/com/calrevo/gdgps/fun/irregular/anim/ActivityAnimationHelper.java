package com.calrevo.gdgps.fun.irregular.anim;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Scales a screen's content in when it starts and out when it finishes.
 */
public class ActivityAnimationHelper {
    private static final long DURATION = 200;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void animScaleUp(Activity activity, Intent intent) {
        View content = activity.findViewById(android.R.id.content);
        content.setScaleX(0.9f);
        content.setScaleY(0.9f);
        content.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }

    /**
     * The listener's onAnimationEnd always runs, once the scale-down has had its time.
     */
    public static void animScaleDown(Activity activity, final AbsAnimationListener listener) {
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.animate().scaleX(0.9f).scaleY(0.9f).setDuration(DURATION).start();
        }
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAnimationEnd();
            }
        }, DURATION);
    }
}
