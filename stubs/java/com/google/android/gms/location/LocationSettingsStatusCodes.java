// Stand-in for com.google.android.gms.location.LocationSettingsStatusCodes (play-services-location
// is left out of the build). Status codes of a failed SettingsClient.checkLocationSettings.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes {

    /** Location is off but can be turned on: the ApiException is a ResolvableApiException. */
    public static final int RESOLUTION_REQUIRED = CommonStatusCodes.RESOLUTION_REQUIRED;
    /** The device has no provider that could meet the request. */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
