// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps is left out of
// the build).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
