/*
 * Face-detecting camera screen that takes one photo, shows it briefly and returns it to the
 * caller. onCreate builds the face detector. Each setupSurfaceHolder call replaces the
 * CameraSource and registers for surface events, and startCamera runs the preview and attaches a
 * LargestFaceFocusingProcessor feeding a GraphicFaceTracker that holds this activity. captureImage
 * leads to onPictureTaken, which decodes the JPEG, switches to the preview, saves a rotated copy
 * under files/images and shows it. A six-second countdown then returns the saved path, a File and
 * re-encoded JPEG bytes, and finishes. Retry cancels the countdown and goes back to the camera.
 * The methods share the static bitmap, imgUri, cameraSource and countDownTimer.
 */
package com.ixretec.attendance.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.face.LargestFaceFocusingProcessor;
import com.ixretec.attendance.R;
import com.ixretec.attendance.utils.Exif;
import com.ixretec.attendance.utils.GraphicFaceTracker;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class CameraActivity2 extends AppCompatActivity implements SurfaceHolder.Callback, CameraSource.PictureCallback {

    /**
     * Sent with the permission request and checked in onRequestPermissionsResult to recognise its
     * answer.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private FrameLayout cameraFrame;
    private ConstraintLayout llPreview, clSquareView;
    private ImageView ivPreview, ivRotateCamera;
    private CameraSource cameraSource = null;
    private FaceDetector detector;
    /**
     * Last decoded capture, set in onPictureTaken. It is static, so it outlives this instance and
     * other classes can read it.
     */
    public static Bitmap bitmap;
    public View squareView;
    /**
     * Passed to CameraSource.Builder.setFacing and compared with getCameraFacing, so these values
     * must match CameraSource's facing constants.
     */
    private static final int BACK_CAMERA = 0;
    private static final int FRONT_CAMERA = 1;
    private TextView tvCounter, tvRetry;
    private CountDownTimer countDownTimer;
    public MediaPlayer mediaPlayer;
    /**
     * URI of the saved rotated capture. It is null until a save succeeds, and the countdown's
     * finish reads it.
     */
    Uri imgUri = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera2);
        Log.i("myTag2", "onCreate called");

        cameraFrame = (FrameLayout) findViewById(R.id.ff_cameraFrame);
        llPreview = (ConstraintLayout) findViewById(R.id.ll_preview);
        ivPreview = (ImageView) findViewById(R.id.iv_preview);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        tvCounter = (TextView) findViewById(R.id.tv_counter);
        squareView = (View) findViewById(R.id.squareView);
        clSquareView = (ConstraintLayout) findViewById(R.id.cl_square_view);

        ivRotateCamera = (ImageView) findViewById(R.id.iv_rotateCamera);
        ivRotateCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Building a new source does not start it, so the old one is stopped and
                // startCamera runs the new facing.
                cameraSource.stop();
                if (cameraSource.getCameraFacing() == FRONT_CAMERA) {
                    setupSurfaceHolder(BACK_CAMERA);
                } else {
                    setupSurfaceHolder(FRONT_CAMERA);
                }
                startCamera();
            }
        });

        tvRetry = (TextView) findViewById(R.id.tv_retry);
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToCamera();
            }
        });

        // Create Detector
        detector = new FaceDetector.Builder(this).setProminentFaceOnly(true)
                .setTrackingEnabled(true)
                .setClassificationType(FaceDetector.ALL_CLASSIFICATIONS)
                .setMode(FaceDetector.ACCURATE_MODE)
                .setLandmarkType(FaceDetector.ALL_LANDMARKS)
                .build();

        // If the detector is not operational the camera is not set up here, but onResume still
        // builds a source and calls switchToCamera.
        if (!detector.isOperational()) {
            Log.w("CameraActivity2", "Detector Dependencies are not yet available");
        } else {
            Log.w("CameraActivity2", "Detector Dependencies are available");

            if (surfaceView != null && hasCameraPermission()) {
                setViewVisibility(R.id.tv_capture);
                setViewVisibility(R.id.surfaceView);
                setupSurfaceHolder(FRONT_CAMERA);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("myTag2", "onResume called");
        // Each resume rebuilds the source with the front camera, so a back camera chosen with the
        // rotate button reverts to front. switchToCamera also cancels any countdown still running
        // from a capture.
        setupSurfaceHolder(FRONT_CAMERA);
        switchToCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera source when one exists, and the detector directly only when no
        // source was ever built.
        if (cameraSource != null) {
            cameraSource.release();
        } else if (detector != null) {
            detector.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setViewVisibility(int id) {
        View view = findViewById(id);
        if (view != null) {
            // Set the visibility to VISIBLE
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops any current source before replacing it. The new one runs at 2 fps with autofocus.
     * Registering this activity as the surface callback makes surfaceCreated start the camera once
     * the surface exists. The screen resolution is only logged.
     */
    private void setupSurfaceHolder(int camera_kind) {
        float[] screenResolution = getScreenResolution(this);
        Log.i("myTag2", "screen resol: " + screenResolution[0] + ", " + screenResolution[1]);
        if (cameraSource != null) {
            cameraSource.stop();
        }
        cameraSource = new CameraSource.Builder(this, detector)
                .setFacing(camera_kind)
                .setRequestedFps(2.0f)
                .setAutoFocusEnabled(true)
                .build();

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * Can be called from any thread: the work is posted to the main looper after 200 ms, so the
     * toast and takePicture run on the UI thread.
     */
    public void captureImage() {
        // Schedule a delayed task after 200 milliseconds
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CameraActivity2.this, "Image Captured", Toast.LENGTH_SHORT).show();
                        clickImage();
                    }
                });
            }
        }, 200);
    }

    private void clickImage() {
        if (cameraSource != null) {
            try {
                // The JPEG bytes arrive later in onPictureTaken, because this activity is passed
                // as the picture callback.
                cameraSource.takePicture(null, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startCamera() {
        try {
            // Without the camera permission it asks for it and stops here; a grant resumes setup
            // through onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
                return;
            }
            // The source is stopped first so that start always begins from a stopped source, even
            // when startCamera is called repeatedly.
            cameraSource.stop();
            cameraSource.start(surfaceHolder);
            // Each start installs a new tracker, replacing any processor attached before.
            detector.setProcessor(new LargestFaceFocusingProcessor(detector, new GraphicFaceTracker(this, this)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "Something went wrong");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("myTag2", "surfaceCreated");
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i("myTag2", "surfaceChanged ");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("myTag2", "surfaceDestroyed ");
        // Stops frame delivery when the preview surface goes away; surfaceCreated restarts it when
        // the surface returns.
        cameraSource.stop();
    }

    @Override
    public void onPictureTaken(byte[] data) {
        try {
            // Orientation is read from the raw JPEG before decoding, because BitmapFactory does
            // not apply EXIF rotation.
            int orientation = Exif.getOrientation(data);
            IxretecLogger.i("CameraActivity2", "onPictureTaken orientation : " + orientation);
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Clearing this means a stale URI from an earlier capture cannot be returned if this
            // capture fails to save.
            imgUri = null;
            switchToPreview();
            // If saving fails this returns null, and the substring call throws. The catch then
            // leaves the preview with no image and imgUri null.
            String img_path = saveBitmapToDirectory(this, bitmap, generateRandomImageName(), orientation);
            // Keeps the part from "images" onward; for example ".../files/images/image_a.jpeg"
            // becomes "images/image_a.jpeg", which getImageUriFromFilePath then joins back onto
            // the files directory.
            String filePath = img_path.substring(img_path.indexOf("/images")+1);
            imgUri = getImageUriFromFilePath(this, filePath);
            ivPreview.setImageURI(imgUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the captured image and hides the camera and square overlay. It stops any playing voice
     * message, starts the auto-return countdown and stops the camera so no further frames are
     * analysed.
     */
    public void switchToPreview() {
        llPreview.setVisibility(View.VISIBLE);
        cameraFrame.setVisibility(View.GONE);
        clSquareView.setVisibility(View.GONE);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
        startCounter(tvCounter);
        cameraSource.stop();
    }

    public void switchToCamera() {
        llPreview.setVisibility(View.GONE);
        cameraFrame.setVisibility(View.VISIBLE);
        clSquareView.setVisibility(View.VISIBLE);
        // Cancelling here keeps a countdown from an earlier capture from finishing the activity
        // after the user chose retry.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        startCamera();
    }

    /**
     * Inserts the bitmap into the shared gallery and reads an orientation from the inserted entry.
     * It then inserts a second copy rotated by that many degrees under a random name. An
     * IOException is rethrown unchecked.
     */
    private void saveBitmapToExternalStorage(Context context, Bitmap bitmap, String imageTitle) {
        String galleryPath = MediaStore.Images.Media.insertImage(
                context.getContentResolver(), bitmap, imageTitle, null);

        try {
            ExifInterface exif = new ExifInterface(galleryPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            Bitmap rotatedBitmap = RotateBitmap(bitmap, exifToDegrees(orientation));
            MediaStore.Images.Media.insertImage(
                    context.getContentResolver(), rotatedBitmap, generateRandomImageName(), null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes two JPEGs at quality 15 into files/images: the unrotated bitmap under imageTitle,
     * then a copy rotated by the orientation value used directly as an angle, under another random
     * name. It returns only the rotated file's absolute path. After any failure it shows a toast
     * and returns null. mkdir is enough because the files directory already exists. A failed mkdir
     * is only logged, and the write that follows fails and yields null.
     */
    private String saveBitmapToDirectory(Context context, Bitmap bitmap, String imageTitle, int orientation) {
        String exact_path = null;
        // Get the absolute path of the app's internal storage directory
        File internalStorageDirectory = new File(context.getFilesDir(), "images");

        // Create the directory if it doesn't exist
        if (!internalStorageDirectory.exists()) {
            boolean isDirectoryCreated = internalStorageDirectory.mkdir();
            if (isDirectoryCreated) {
                // Folder creation successful
                Log.d("Folder Creation", "Success");
            } else {
                // Folder creation failed
                Log.d("Folder Creation", "Failed");
            }
        }

        // Save the bitmap in the application's internal storage directory
        File savedImageFile = new File(internalStorageDirectory, imageTitle);
        try {
            FileOutputStream outputStream = new FileOutputStream(savedImageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 15, outputStream);
            outputStream.close();
            Log.d("myTag", "Saved Image Path: " + savedImageFile.getAbsolutePath());
            // Rotate the original bitmap
            Bitmap rotatedBitmap = RotateBitmap(bitmap, orientation);
            File savedImageFile1 = new File(internalStorageDirectory, generateRandomImageName());
            FileOutputStream outputStream1 = new FileOutputStream(savedImageFile1);
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 15, outputStream1);
            outputStream1.close();
            exact_path = savedImageFile1.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "Something went wrong");
        }
        return exact_path;
    }

    /**
     * Maps the three rotation tags to degrees. Every other value, including flipped or undefined
     * orientations, gives 0.
     */
    public static int exifToDegrees(int exifOrientation)
    {
        if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) { IxretecLogger.e("Image_Rotated_At_Angle", "90 degree"); return 90; }
        else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {IxretecLogger.e("Image_Rotated_At_Angle", "180 degree"); return 180; }
        else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {IxretecLogger.e("Image_Rotated_At_Angle", "270 degree");return 270; }
        return 0;
    }

    /**
     * Returns a new filtered bitmap turned clockwise by angle degrees. A quarter turn swaps the
     * sides, so 640x480 becomes 480x640.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static Uri getImageUriFromFilePath(Context context, String filePath) {
        // Create a file URI from the file path
        Uri fileUri = Uri.fromFile(context.getFilesDir());

        // Append the file path to the base URI
        Uri contentUri = Uri.withAppendedPath(fileUri, filePath);

        return contentUri;
    }

    /**
     * Names follow "image_" + yyyyMMdd_HHmmss + "_" + a number from 0 to 999 + ".jpeg". Two names
     * made in the same second are equal only when the random parts match, a 1-in-1000 chance.
     */
    private String generateRandomImageName() {
        // Generate a random image name using the current timestamp and a random number
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String timestamp = dateFormat.format(currentDate);
        Random random = new Random();
        int randomNumber = random.nextInt(1000);
        return "image_" + timestamp + "_" + randomNumber + ".jpeg";
    }

    /**
     * Builds the rotated copy the same way as RotateBitmap.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private void startCounter(TextView tv_counter) {
        // Runs for six seconds with one-second ticks. The first tick arrives at about 5999 ms left
        // and shows 5 by integer division.
        countDownTimer = new CountDownTimer(6000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Update the TextView with the remaining seconds
                tv_counter.setText(String.valueOf(millisUntilFinished / 1000));
            }

            // Reads the saved file back, re-encodes it at quality 80, and returns the path, the
            // File and the JPEG bytes as RESULT_OK before finishing. If saving failed, imgUri is
            // null, so getPath throws. The empty catch then leaves the user on the preview with no
            // result set.
            public void onFinish() {
                // Timer finished
                tv_counter.setText("0");
                try {
                    File f = new File(imgUri.getPath());
                    Bitmap bitmap1 = BitmapFactory.decodeFile(imgUri.getPath());
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    byte[] byteArray1 = byteArrayOutputStream.toByteArray();
                    Intent returnIntent = new Intent();
                    if(imgUri != null) {
                        returnIntent.putExtra("path", imgUri.getPath());
                    }
                    returnIntent.putExtra("fileobj", f);
                    returnIntent.putExtra("byteface_path", byteArray);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } catch (Exception e) {}
            }
        }.start();
    }

    /**
     * Any earlier player is released first, so at most one player is held.
     */
    public void playMessage() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.blink_eye_msg_en);
        mediaPlayer.start();
    }

    /**
     * Needs a prior playMessage call, since mediaPlayer is only created there.
     */
    public void stopMessage() {
        mediaPlayer.stop();
    }

    /**
     * Returns width then height in pixels. Both stay 0 when no WindowManager is available.
     */
    public static float[] getScreenResolution(Context context) {
        float[] resolution = new float[2];

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            resolution[0] = displayMetrics.widthPixels;
            resolution[1] = displayMetrics.heightPixels;
        }

        return resolution;
    }

    /**
     * Returns {left, right, top, bottom} inside the surface view, in its pixels. The left margin
     * is 17.5% of the width and the right mirrors it. The top is 27.5% of the height less 15% of
     * that, so 23.375%, and the bottom mirrors it. For a 1000x2000 surface this gives left 175,
     * right 825, top 467.5 and bottom 1532.5.
     */
    public float[] getSquareViewCoordinate() {
        float res[] = getScreenResolution(this);
        int width = squareView.getWidth();
        int height = squareView.getHeight();
        float Ssurface_width = surfaceView.getWidth();
        float Ssurface_height = surfaceView.getHeight();

        float left_x = (float) ((Ssurface_width * 17.5) / 100);
        float right_x = Ssurface_width - left_x;

        float top_y = (float) ((Ssurface_height * 27.5) / 100);
        top_y = top_y - (top_y * 15) / 100;
        float bottom_y = Ssurface_height - top_y;
        float coordinate[] = {left_x, right_x, top_y, bottom_y};
        return coordinate;
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Handle the camera permission request result
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, setup the camera preview
                setViewVisibility(R.id.tv_capture);
                // After a grant it repeats the setup onCreate skipped for lack of permission and
                // starts the preview. A denial or an empty result closes the screen.
                setViewVisibility(R.id.surfaceView);
                setupSurfaceHolder(FRONT_CAMERA);
                switchToCamera();
            } else {
                // Permission denied, close the activity
                finish();
            }
        }
    }
}
