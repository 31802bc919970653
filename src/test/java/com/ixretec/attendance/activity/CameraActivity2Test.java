/*
 * Exercises CameraActivity2 by feeding synthetic face-detector frames straight to the processor of
 * its detector, reached through reflection, so no camera frames are needed. A blink is three
 * frames with eyes open, closed, then open, at a given face size. The tests check that a blink of
 * a face of acceptable size saves a JPEG under files/images and returns it as path, file and
 * bytes. They also check that faces too small or too large, winks and uncomputed probabilities
 * take no photo, that retry drops the photo, and that refusing camera permission finishes with
 * RESULT_CANCELED. capture is public and static, usable from other test classes.
 */
package com.ixretec.attendance.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.face.Face;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** The liveness camera takes the photo on a blink and returns it to its caller. */
public class CameraActivity2Test extends AppTestBase {

    /**
     * Eye-open probabilities for open and closed eyes, and a face width and height the screen
     * accepts; sizes 200 and 500 are rejected below.
     */
    private static final float OPEN = 0.95f, CLOSED = 0.02f, FACE = 300f;

    @Test
    public void blinkTakesPhotoAndReturnsIt() {
        Intent result = capture(new Intent(RuntimeEnvironment.getApplication(), CameraActivity2.class));

        String path = result.getStringExtra("path");
        File file = (File) result.getSerializableExtra("fileobj");
        byte[] face = result.getByteArrayExtra("byteface_path");
        // The photo is saved directly under the app's files/images directory.
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "images").getPath(), new File(path).getParent());
        assertEquals(path, file.getPath());
        assertTrue(file.length() > 0);
        assertNotNull(BitmapFactory.decodeFile(path));
        // The returned bytes begin with the JPEG start-of-image marker.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{face[0], face[1]});
        assertNotNull(BitmapFactory.decodeByteArray(face, 0, face.length));
    }

    @Test
    public void onlyFullBlinkOfWellSizedFaceTakesPhotoAndRetryDropsIt() {
        CameraActivity2 camera = open(new Intent(RuntimeEnvironment.getApplication(), CameraActivity2.class));
        View preview = camera.findViewById(R.id.ll_preview);

        // Too small, then too large: the blink does not count.
        blink(camera, 200f);
        blink(camera, 500f);
        // A wink is no blink; probabilities not computed change nothing.
        see(camera, FACE, OPEN, OPEN);
        see(camera, FACE, CLOSED, OPEN);
        // The Face API reports -1 for a probability it did not compute.
        see(camera, FACE, -1f, -1f);
        see(camera, FACE, OPEN, OPEN);
        // The face leaves and a second passes; the preview must still be hidden and no capture
        // toast shown.
        faceGone(camera);
        idle(1000);
        assertEquals(View.GONE, preview.getVisibility());
        assertFalse("Image Captured".equals(ShadowToast.getTextOfLatestToast()));

        blink(camera, FACE);
        // Half a second lets the capture's posted work run before the toast and preview are
        // checked.
        idle(500);
        assertEquals("Image Captured", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, preview.getVisibility());

        // Retry goes back to the camera; the countdown of the dropped photo ends nothing.
        camera.findViewById(R.id.tv_retry).performClick();
        idle(7000);
        assertEquals(View.GONE, preview.getVisibility());
        assertFalse(camera.isFinishing());
    }

    @Test
    public void withoutCameraPermissionAsksAndClosesWhenRefused() {
        // Denied before the screen is created, so it has to ask for the permission on start.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CameraActivity2 camera = open(new Intent(RuntimeEnvironment.getApplication(), CameraActivity2.class));

        assertEquals(Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);
        // Stands in for the user's refusal by calling the callback with the request code the
        // screen used.
        camera.onRequestPermissionsResult(shadowOf(camera).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    /** Runs the camera screen started with this intent: a face blinks, the photo is kept; returns its result. */
    public static Intent capture(Intent intent) {
        CameraActivity2 camera = open(intent);
        blink(camera, FACE);
        // The screen finishes itself after saving, and the result can only be read once it has.
        waitFor("the photo returned", camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        return shadowOf(camera).getResultIntent();
    }

    private static CameraActivity2 open(Intent intent) {
        // The blink prompt plays through the media player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Resumed but not drawn: drawing the photo preview (an image URI) needs file-descriptor access
        // that this JVM does not open to Robolectric.
        return Robolectric.buildActivity(CameraActivity2.class, intent).create().start().postCreate(null).resume().get();
    }

    private static void blink(CameraActivity2 camera, float size) {
        see(camera, size, OPEN, OPEN);
        see(camera, size, CLOSED, CLOSED);
        see(camera, size, OPEN, OPEN);
    }

    /** One camera frame in which the face detector found this face. */
    private static void see(CameraActivity2 camera, float size, float leftEyeOpen, float rightEyeOpen) {
        SparseArray<Face> faces = new SparseArray<>();
        // A single face with id 1 at a fixed position, with size used as both width and height.
        faces.put(1, new Face(new PointF(100f, 300f), size, size, leftEyeOpen, rightEyeOpen));
        processor(camera).receiveDetections(new Detector.Detections<>(faces));
    }

    private static void faceGone(CameraActivity2 camera) {
        processor(camera).receiveDetections(new Detector.Detections<>(new SparseArray<>()));
    }

    /** What the activity's face detector hands its frames to. */
    @SuppressWarnings("unchecked")
    private static Detector.Processor<Face> processor(CameraActivity2 camera) {
        try {
            // Reads the activity's detector, then the processor field Detector holds. A missing
            // field fails the test as an AssertionError.
            Field detector = CameraActivity2.class.getDeclaredField("detector");
            detector.setAccessible(true);
            Field processor = Detector.class.getDeclaredField("processor");
            processor.setAccessible(true);
            return (Detector.Processor<Face>) processor.get(detector.get(camera));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle(long millis) {
        // idleFor advances the main looper's clock, running delayed tasks that fall due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
