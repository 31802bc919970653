// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps is left out of the
// build). A marker kept by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

/**
 * Holds a marker's position, title, snippet and icon as plain fields; unlike the Maps library, a
 * setter here changes only the field and redraws nothing on a map.
 */
public final class Marker {

    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
