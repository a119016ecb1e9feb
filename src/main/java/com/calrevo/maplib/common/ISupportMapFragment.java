/*
 * Exposes the support Fragment that hosts a map, plus a teardown method named onDetroy.
 */
package com.calrevo.maplib.common;

import android.support.v4.app.Fragment;

public interface ISupportMapFragment {
    Fragment getFragment();

    void onDetroy();
}
