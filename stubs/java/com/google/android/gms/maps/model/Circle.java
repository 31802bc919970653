// Stand-in for com.google.android.gms.maps.model.Circle (play-services-maps is left out of the
// build). A circle kept by the stand-in GoogleMap, with its centre, radius and colours.
package com.google.android.gms.maps.model;

public final class Circle {

    private LatLng center;
    private final double radius;
    private int fillColor;
    private int strokeColor;

    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }
}
