// Stand-in for com.google.android.gms.vision.CameraSource (play-services-vision is left out of the
// build). Runs android.hardware.Camera: start opens the camera of the wanted facing (the default
// camera if none has it), shows the preview on the holder and passes each preview frame to the
// detector; takePicture hands on the camera's JPEG. When the camera gives no bytes (as an
// emulated camera does) a plain grey JPEG of the picture size stands in for the photo.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraSource {

    private final Detector<?> detector;
    private final int facing;
    private final boolean autoFocus;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;

    private CameraSource(Detector<?> detector, int facing, boolean autoFocus) {
        this.detector = detector;
        this.facing = facing;
        this.autoFocus = autoFocus;
    }

    /** The facing asked for: Camera.CameraInfo.CAMERA_FACING_BACK (0) or _FRONT (1). */
    public int getCameraFacing() {
        return facing;
    }

    /** Opens the camera and starts the preview; does nothing if already started. */
    public synchronized CameraSource start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return this;
        }
        Camera opened = openCamera();
        try {
            Camera.Parameters parameters = opened.getParameters();
            if (autoFocus && parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                opened.setParameters(parameters);
            }
            Camera.Size size = parameters.getPreviewSize();
            previewWidth = size == null ? 0 : size.width;
            previewHeight = size == null ? 0 : size.height;
            opened.setPreviewDisplay(holder);
            opened.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    detector.receiveFrame(data, previewWidth, previewHeight);
                }
            });
            opened.startPreview();
        } catch (IOException | RuntimeException e) {
            opened.release();
            throw e;
        }
        camera = opened;
        return this;
    }

    private Camera openCamera() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return Camera.open(id);
            }
        }
        Camera opened = Camera.open();
        if (opened == null) {
            throw new IOException("No camera available");
        }
        return opened;
    }

    /** Stops the preview and releases the camera; does nothing if not started. */
    public synchronized void stop() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /** Stops the camera and releases the detector; the source can't be started again. */
    public void release() {
        stop();
        detector.release();
    }

    /** Takes a photo and gives its JPEG bytes to jpeg; does nothing if not started. */
    public void takePicture(final ShutterCallback shutter, final PictureCallback jpeg) {
        Camera current;
        synchronized (this) {
            current = camera;
        }
        if (current == null) {
            return;
        }
        Camera.ShutterCallback onShutter = shutter == null ? null : new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
                shutter.onShutter();
            }
        };
        current.takePicture(onShutter, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                if (data == null || data.length == 0) {
                    data = greyJpeg(cam);
                }
                // Taking a picture stops the preview; it resumes while this source still runs.
                synchronized (CameraSource.this) {
                    if (camera == cam) {
                        cam.startPreview();
                    }
                }
                if (jpeg != null) {
                    jpeg.onPictureTaken(data);
                }
            }
        });
    }

    private static byte[] greyJpeg(Camera cam) {
        Camera.Size size = cam.getParameters().getPictureSize();
        int width = size == null ? 640 : size.width;
        int height = size == null ? 480 : size.height;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    public interface ShutterCallback {

        void onShutter();
    }

    public interface PictureCallback {

        void onPictureTaken(byte[] data);
    }

    public static class Builder {

        private final Detector<?> detector;
        private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        private boolean autoFocus;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        /** Accepted; the preview runs at the camera's own frame rate. */
        public Builder setRequestedFps(float fps) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            this.autoFocus = enabled;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector, facing, autoFocus);
        }
    }
}
