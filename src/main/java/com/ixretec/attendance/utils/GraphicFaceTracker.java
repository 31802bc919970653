/*
 * Watches the face reported by the Mobile Vision detector and takes a photo on a blink. On each
 * onUpdate it checks the face size with isValidate. An in-range face makes CameraActivity2 start
 * its voice message if it is not already playing, switches the square overlay to square_border and
 * runs blink2 on the two eye-open probabilities. Any other face gives the red border. onMissing
 * gives the red border and stops the message. The blink state lives in the state field across
 * updates.
 */
package com.ixretec.attendance.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.CameraActivity2;

public class GraphicFaceTracker extends Tracker<Face> {

    private final CameraActivity2 cameraActivity2;
    /**
     * state is 0 while waiting for open eyes, 1 once they are open and 2 once they have closed. It
     * returns to 0 when a capture fires.
     */
    private int state;
    /**
     * A probability below 0.1 counts as closed and one above 0.85 counts as open. Values in
     * between change nothing.
     */
    private static final float CLOSE_THRESHOLD = 0.1f;
    private static final float OPEN_THRESHOLD = 0.85f;
    private static final PointF startPoint = new PointF(40,320);
    private static final PointF endPoint = new PointF(300,365);
    private Context context;
    float[] border = new float[4];

    public GraphicFaceTracker(Context context, CameraActivity2 cameraActivity2) {
        this.state = 0;
        this.cameraActivity2 = cameraActivity2;
        this.context = context;

    }

    private void blink(float prob) {
        Log.i("MyTag", "state : " + state);
        switch(state) {

            case 0:
                if (prob > OPEN_THRESHOLD) {
                    state = 1;
                }
                break;

            case 1:
                if (prob < CLOSE_THRESHOLD) {
                    state = 2;
                }
                break;

            case 2:
                if (prob > OPEN_THRESHOLD) {
                    state = 0;
                    cameraActivity2.captureImage();
                }

                break;


        }


    }

    // Captures an image once both eyes go open, then closed, then open again.
    private void blink2(float leftEyeProbability, float rightEyeProbability) {
        Log.i("MyTag", "state : " + state);
        switch (state) {

            case 0:
                if ((leftEyeProbability > OPEN_THRESHOLD) && (rightEyeProbability > OPEN_THRESHOLD)) {
                    state = 1;
                }
                break;

            case 1:
                if ((leftEyeProbability < CLOSE_THRESHOLD) && (rightEyeProbability < CLOSE_THRESHOLD)) {
                    state = 2;
                }
                break;

            case 2:
                if ((leftEyeProbability > OPEN_THRESHOLD) && (rightEyeProbability > OPEN_THRESHOLD)) {
                    state = 0;
                    cameraActivity2.captureImage();
                }

                break;


        }


    }

    @Override

    public void onUpdate(Detector.Detections<Face> detections, Face face) {

        super.onUpdate(detections, face);
        Log.i("myTag1", "face height : " + face.getHeight());
        Log.i("myTag1", "face width : " + face.getWidth());
        Log.i("myTag1", "position : " + face.getPosition());
        // A face is accepted only when both width and height are strictly between 200 and 500. For
        // example, 250 by 300 passes, but 520 by 300 and 200 by 300 do not.
        if(isValidate(face.getWidth(), face.getHeight(), face.getPosition())) {
            // The message starts whenever no player exists yet or the existing one has finished,
            // so it replays while a valid face stays in view.
            if (cameraActivity2.mediaPlayer != null){
                if(!cameraActivity2.mediaPlayer.isPlaying()) {
                    cameraActivity2.playMessage();
                }
            }else if(cameraActivity2.mediaPlayer == null){
                cameraActivity2.playMessage();
            }
            float leftEyeProbability = face.getIsLeftEyeOpenProbability();
            float rightEyeProbability = face.getIsRightEyeOpenProbability();

            // -1 means the probability was not computed
            if (leftEyeProbability == -1 || rightEyeProbability == -1)
                return;
            Log.i("MyTag", "left : "+leftEyeProbability+" right : "+rightEyeProbability);

            // Tracker callbacks run off the main thread, and views may only be changed on it, so
            // every border change goes through runOnUiThread.
            cameraActivity2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cameraActivity2.squareView.setBackground(context.getResources().getDrawable(R.drawable.square_border));
                }
            });
            blink2(leftEyeProbability, rightEyeProbability);

        }else{
            cameraActivity2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cameraActivity2.squareView.setBackground(context.getResources().getDrawable(R.drawable.red_square_border));
                }
            });
        }

    }

    @Override
    public void onMissing(Detector.Detections<Face> detections) {
        super.onMissing(detections);
        cameraActivity2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cameraActivity2.squareView.setBackground(context.getResources().getDrawable(R.drawable.red_square_border));
            }
        });
        // The message is stopped only when a player exists and is playing. The blink state is not
        // reset here, so a blink in progress carries over to the next face.
        if(cameraActivity2.mediaPlayer != null){
            if(cameraActivity2.mediaPlayer.isPlaying()) {
                cameraActivity2.stopMessage();
            }
        }
    }

    /**
     * position is accepted but not read, so the decision depends on size alone.
     */
    private boolean isValidate(float width, float height, PointF position){
        if(width > 200 && height > 200){
            if(width < 500 && height < 500){
                return true;
            }
        }
        return false;
    }

}
