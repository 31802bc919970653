// Stand-in for com.google.android.gms.maps.LocationSource (play-services-maps is left out of the
// build). Feeds the map's my-location dot once the map activates it.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {

        void onLocationChanged(Location location);
    }
}
