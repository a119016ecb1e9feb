/*
 * Callback for a clicked marker, which it receives as an IMyMarker and answers with a boolean.
 */
package com.calrevo.maplib.common;

public interface IMyOnMarkerClickListener {
    boolean onMarkerClick(IMyMarker marker);
}
