// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps is left out
// of the build). Names the image of a marker by its resource id.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
