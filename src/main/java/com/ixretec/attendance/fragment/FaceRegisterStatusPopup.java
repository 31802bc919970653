/*
 * Shows a non-cancelable dialog for the face-registration status passed in the "status" argument.
 * A switch over "0" to "4" picks the message, icons and visible buttons. The camera and refresh
 * buttons dismiss the dialog, then report to the target fragment through sendResult. sendResult
 * calls the target's onActivityResult directly with RESULT_OK and an Intent from
 * DashboardViewPagerFragment.newIntent. For status "2" the dialog shows the last registered face
 * photo, turned by its EXIF orientation and rotatable in 90-degree steps.
 */
package com.ixretec.attendance.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.ixretec.attendance.R;
import com.ixretec.attendance.databinding.FragmentFaceRegisterStatusPopupBinding;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class FaceRegisterStatusPopup extends DialogFragment {
    /**
     * Used by the dashboard as the transaction tag when adding this dialog, and here as a log tag.
     */
    public static final String TAG = "FaceRegisterStatusPopup";

    private FragmentFaceRegisterStatusPopupBinding binding;
    /**
     * Filled from the "status" argument in onCreateView and used only there.
     */
    private String status = "";
    private String message = "";

    /**
     * Request type sent by the camera button: "1" for status "0", "2" for status "3", and empty
     * for every other status.
     */
    private String face_upload_req_type = "";

    /*String.valueOf(1)===>face fragment- FACE_REGISTER_SUCCESS
    String.valueOf(2)==>face fragment- FACE_REGISTER_PENDING
    String.valueOf(3)==>face fragment-FACE_REGISTER_REJECT*/

    private Bitmap myBitmap;
    /**
     * Angle used by the rotate button. It runs 90, 180, 270, 360 and then wraps back to 90.
     */
    private int degree = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A missing "status" makes the switch below throw a NullPointerException. The catch logs
        // it and leaves the layout in its inflated defaults.
        status = getArguments().getString("status");

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_face_register_status_popup, container, false);

        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel turned off, touching outside the dialog does not close it; only the close,
        // camera and refresh buttons do.
        this.setCancelable(false);

        try {
            switch (status) {
                case "0": // ===>face fragment- FACE_NOT_REGISTERED
                    message = getString(R.string.face_not_registered_alert);
                    face_upload_req_type = String.valueOf(1);
                    break;
                // Success: the check icon and the close button are shown, while the camera and
                // refresh controls are hidden.
                case "1":
                    message = getString(R.string.face_registeration_success);
                    binding.ivAlert.setVisibility(View.VISIBLE);
                    binding.ivAlert.setImageResource(R.drawable.checked);
                    binding.tvCamera.setVisibility(View.GONE);
                    binding.tvClose.setVisibility(View.VISIBLE);
                    binding.llRefresh.setVisibility(View.GONE);
                    binding.tvClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDialog().dismiss();
                        }
                    });
                    break;
                case "2": // ===>face fragment- FACE_REGISTER_PENDING
                    message = getString(R.string.face_registeration_pending_alert);
                    SharedPreference sharedPreference = new SharedPreference(getContext());
                    // The image path comes from preferences, and the image is shown only when that
                    // file exists.
                    File directory = new File(sharedPreference.getLastFaceRegisterPath());
                    if (directory.exists()) {
                        binding.ivFace.setVisibility(View.VISIBLE);
                        myBitmap = BitmapFactory.decodeFile(directory.getAbsolutePath());
                        binding.ivFace.setImageBitmap(myBitmap);
                        ExifInterface ei = null;

                        try {
                            ei = new ExifInterface(directory.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // If the EXIF data cannot be read, the orientation falls back to normal,
                        // which means no turn.
                        int orientation = ei == null ? ExifInterface.ORIENTATION_NORMAL
                                : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);

                        int m_degree = 0;
                        // For example, ORIENTATION_ROTATE_90 gives 90 degrees. Normal, mirrored
                        // and unknown values leave 0.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                m_degree = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                m_degree = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                m_degree = 270;
                                break;
                            default:
                                break;
                        }
                        // myBitmap keeps the unturned image, and the degree field starts at 0
                        // whatever the EXIF angle. After an EXIF turn of 90, the first tap on the
                        // rotate button shows 90 again.
                        Bitmap rotatedimg = rotateImage(myBitmap, m_degree);
                        binding.ivFace.setImageBitmap(rotatedimg);
                    }

                    binding.ivFace.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAlert(getString(R.string.facestatuspending));
                        }
                    });
                    // Pending hides the camera button, so only refresh and the face preview stay
                    // active.
                    binding.tvCamera.setVisibility(View.GONE);
                    break;
                case "3": // ===>face fragment-FACE_REGISTER_REJECT
                    message = getString(R.string.face_registeration_rejected_alert);
                    // Rejected sends "2", and the dashboard answers it by opening the camera.
                    face_upload_req_type = String.valueOf(2);
                    break;
                case "4": // ===>face fragment-mobileno_change

                    message = getString(R.string.mobileno_changed);
                    binding.ivAlert.setVisibility(View.VISIBLE);
                    binding.ivAlert.setImageResource(R.drawable.checked);
                    binding.tvCamera.setVisibility(View.GONE);
                    binding.tvClose.setVisibility(View.VISIBLE);
                    binding.llRefresh.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    // Sends a broadcast whose action is the app_name string followed by
                    // "user.refresh".
                    intent.setAction(getString(R.string.app_name)+"user.refresh");
                    getContext().sendBroadcast(intent);

                    binding.tvClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDialog().dismiss();
                        }
                    });

                    break;
                default:
                    break;
            }
            // For an unlisted status, message stays empty and the camera sends an empty request
            // type.
            binding.tvAlertmsg.setText(message);
            binding.tvCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The window is closed first, then sendResult reports to the dashboard and
                    // removes the fragment.
                    getDialog().dismiss();
                    sendResult(face_upload_req_type);
                }
            });
            binding.ivRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDialog().dismiss();
                    // "refreshFaceStatus" is the one value the dashboard treats as a status check
                    // rather than a camera request.
                    sendResult("refreshFaceStatus");
                }
            });

            binding.ivRotateface.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myBitmap != null) {
                        // Each tap adds 90 to the angle, for example 270 becomes 360, and the next
                        // tap would reach 450 and is reset to 90. At 360 the image is a full turn,
                        // the same as 0.
                        degree = degree + 90;
                        if (degree == 450) {
                            degree = 90;
                        }
                        Bitmap rotatedimg = rotateImage(myBitmap, degree);
                        binding.ivFace.setImageBitmap(rotatedimg);
                    }
                }
            });

        } catch (Exception ex) {
            PacificCustomLog.debug(TAG, "onCreateView() setup failed: " + ex);
        }

        return binding.getRoot();
    }


    /**
     * Opens a plain cancelable dialog with the message and an OK area that closes it. The window
     * is set to wrap its content after setContentView, so the layout's views exist first.
     */
    private void showAlert(String message) {


        final Dialog refreshAlertDialog = new Dialog(getActivity());
        refreshAlertDialog.setCancelable(true);
        refreshAlertDialog.setContentView(R.layout.dialog_alert);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(refreshAlertDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        refreshAlertDialog.getWindow().setAttributes(lp);

        TextView tvMessage = refreshAlertDialog.findViewById(R.id.tvMessage);
        LinearLayout llOk = (LinearLayout) refreshAlertDialog.findViewById(R.id.llOk);

        tvMessage.setText(message);

        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshAlertDialog.dismiss();

            }
        });

        refreshAlertDialog.show();
    }

    /**
     * Returns a new bitmap turned by the angle, with filtering on for smoother edges. At 90 or
     * 270, width and height swap.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    /**
     * With no target fragment it returns without reporting. Otherwise it calls the target's
     * onActivityResult directly with the saved request code and RESULT_OK, then dismisses this
     * fragment.
     */
    private void sendResult(String face_upload_req_type) {
        if (getTargetFragment() == null) return;
        Intent i = DashboardViewPagerFragment.newIntent(face_upload_req_type);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
        this.dismiss();
    }

    /**
     * As on the dashboard, Back on key-down finishes the host activity, and only Back is consumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // While the view exists, Back pressed on it finishes the host activity instead of closing
        // only the dialog.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            getActivity().finish();
                        }
                    }

                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        } else {
            PacificCustomLog.debug("PEREGRINE", TAG + " onResume() called");
        }
    }



}
