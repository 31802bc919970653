// Stand-in for com.google.android.gms.vision.face.FaceDetector (play-services-vision is left out
// of the build: the face model ships with the Play services app). Without a model it finds no
// face in any frame; the builder's settings are accepted and have no effect.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;

public class FaceDetector extends Detector<Face> {

    public static final int ALL_LANDMARKS = 1;
    public static final int ALL_CLASSIFICATIONS = 1;
    public static final int ACCURATE_MODE = 1;

    private FaceDetector() {
    }

    @Override
    public SparseArray<Face> detect(byte[] frame, int width, int height) {
        return new SparseArray<>();
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder setProminentFaceOnly(boolean prominentFaceOnly) {
            return this;
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public Builder setClassificationType(int classificationType) {
            return this;
        }

        public Builder setMode(int mode) {
            return this;
        }

        public Builder setLandmarkType(int landmarkType) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
