// Stand-in for com.google.android.gms.vision.Detector (play-services-vision is left out of the
// build: detection runs in the Play services app). Takes camera frames from CameraSource, finds
// items in them with detect(...) and hands the result to the processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    private volatile Processor<T> processor;

    /** Always ready: the stand-in needs nothing downloaded. */
    public boolean isOperational() {
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Drops the processor, so no later frame reaches it. */
    public void release() {
        processor = null;
    }

    /** The items found in one NV21 camera frame, keyed by item id. */
    public abstract SparseArray<T> detect(byte[] frame, int width, int height);

    /** Runs one camera frame through detect and on to the processor. */
    void receiveFrame(byte[] frame, int width, int height) {
        Processor<T> current = processor;
        if (current != null) {
            current.receiveDetections(new Detections<>(detect(frame, width, height)));
        }
    }

    public interface Processor<T> {

        void receiveDetections(Detections<T> detections);
    }

    /** The items found in one frame. */
    public static class Detections<T> {

        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
