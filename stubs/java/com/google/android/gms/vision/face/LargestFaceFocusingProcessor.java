// Stand-in for com.google.android.gms.vision.face.LargestFaceFocusingProcessor
// (play-services-vision is left out of the build). Follows the largest face of each frame and
// tells the tracker: onUpdate while there is a face, onMissing once when it goes away.
package com.google.android.gms.vision.face;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;

public class LargestFaceFocusingProcessor implements Detector.Processor<Face> {

    private final Tracker<Face> tracker;
    private boolean focused;

    public LargestFaceFocusingProcessor(Detector<Face> detector, Tracker<Face> tracker) {
        this.tracker = tracker;
    }

    @Override
    public void receiveDetections(Detector.Detections<Face> detections) {
        SparseArray<Face> faces = detections.getDetectedItems();
        Face largest = null;
        for (int i = 0; i < faces.size(); i++) {
            Face face = faces.valueAt(i);
            if (largest == null || face.getWidth() * face.getHeight() > largest.getWidth() * largest.getHeight()) {
                largest = face;
            }
        }
        if (largest != null) {
            focused = true;
            tracker.onUpdate(detections, largest);
        } else if (focused) {
            focused = false;
            tracker.onMissing(detections);
        }
    }
}
