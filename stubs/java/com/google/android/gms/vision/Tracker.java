// Stand-in for com.google.android.gms.vision.Tracker (play-services-vision is left out of the
// build). Told by a processor about the item it follows, frame by frame.
package com.google.android.gms.vision;

public class Tracker<T> {

    /** The followed item was seen again in a frame. */
    public void onUpdate(Detector.Detections<T> detections, T item) {
    }

    /** The followed item is not in the latest frame. */
    public void onMissing(Detector.Detections<T> detections) {
    }
}
