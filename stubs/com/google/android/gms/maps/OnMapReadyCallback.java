// Stand-in for the Google Maps SDK (play-services-maps): the ready-map callback.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
