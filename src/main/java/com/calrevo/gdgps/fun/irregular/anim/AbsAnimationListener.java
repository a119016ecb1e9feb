package com.calrevo.gdgps.fun.irregular.anim;

/**
 * Told when a screen's animation ends.
 */
public abstract class AbsAnimationListener {

    public void onAnimationEnd() {
    }
}
