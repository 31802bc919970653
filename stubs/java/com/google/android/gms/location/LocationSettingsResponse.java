// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location is
// left out of the build). The success result of a settings check; the app reads nothing from it.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
