// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps is
// left out of the build).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
