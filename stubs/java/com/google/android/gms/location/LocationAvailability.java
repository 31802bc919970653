// Stand-in for com.google.android.gms.location.LocationAvailability (play-services-location is
// left out of the build). Whether any provider behind a request can give fixes now.
package com.google.android.gms.location;

public class LocationAvailability {

    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }

    @Override
    public String toString() {
        return "LocationAvailability[isLocationAvailable: " + available + "]";
    }
}
