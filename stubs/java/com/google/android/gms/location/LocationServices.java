// Stand-in for com.google.android.gms.location.LocationServices (play-services-location is left out
// of the build: its work is done by the Play services app, which is absent under Robolectric).
// Hands out clients that work on android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
