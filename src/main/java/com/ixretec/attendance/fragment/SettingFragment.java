/*
 * Shows the attendance settings screen with its actions to sync data or upload the log file to
 * Firebase Storage. The screen lists timing limits and the geofence radius read from stored
 * reference and user records, plus the times of the newest saved location, the newest synced
 * location and the gap between them. onCreateView binds the views, then fills the labels through
 * displayTiming and getStaffLocationDetail, and any failure there is logged rather than thrown.
 * homeActivity, set in onCreateView, and context, set in onAttach, are used later by the click,
 * menu and upload callbacks. The Back key swaps this screen for the dashboard, and the dialog
 * field links the overlay prompt to onActivityResult.
 */
package com.ixretec.attendance.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.ReferenceMasterVO;
import com.ixretec.attendance.vo.UserLocationVO;
import com.ixretec.attendance.vo.UserMasterVO;

import java.io.File;
import java.util.List;

public class SettingFragment extends Fragment {

    public TextView checkInEntry;
    public TextView checkInExit;
    public TextView staffLocationSaveTime;
    public TextView staffLocationUpdateTime;
    public TextView locationNotsyncedTime;
    public TextView locationRefresh;
    public TextView uploadData;
    public TextView tourTiming;
    public TextView tvGeofenceRadius;
    /**
     * Scratch value that displayTiming reuses for each user timing before it formats the value.
     */
    private long timing;
    private View view;
    private HomeActivity homeActivity;
    private Context context;
    /**
     * Taken from the activity in onCreateView and later used by the Back key handler to replace
     * the container.
     */
    protected FragmentManager fragmentManager;
    /**
     * Set by showAlertBox and cancelled in onActivityResult. It stays null until the prompt has
     * been shown.
     */
    AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        try {
            // img_notification is static on HomeActivity, so the notification icon is hidden for
            // the whole activity while this screen is built.
            HomeActivity.img_notification.setVisibility(View.GONE);
            homeActivity = (HomeActivity) getActivity();
            homeActivity.mTracker.setScreenName("SETTINGS");
            homeActivity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            fragmentManager = getActivity().getSupportFragmentManager();
            Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
            TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbarTitle.setText(getActivity().getResources().getString(R.string.settings));
            // Without this call onCreateOptionsMenu is never invoked, and the sync menu item would
            // not appear.
            setHasOptionsMenu(true);
            displayTiming();

            getStaffLocationDetail();

        } catch (Exception e) {
            // A failure in any step above, such as a non-numeric stored value in displayTiming, is
            // only logged. The inflated view is still returned, so the labels that were not yet
            // set keep their layout text.
            PacificCustomLog.error(e);
        }
        return view;
    }


    private void displayTiming() {

        String[] referenceKey = new String[]{"tour_save"};
        // Only the first row whose ref_key is "tour_save" is used. Its value is parsed as whole
        // minutes, so "30" shows as "30 min" and non-numeric text throws.
        List<ReferenceMasterVO> referenceMasterVOs = ReferenceMasterVO.find(ReferenceMasterVO.class, "ref_key=?", referenceKey);

        if (referenceMasterVOs.size() > 0) {
            long timeInMinutes = Long.parseLong(referenceMasterVOs.get(0).getValue());
            tourTiming.setText(timeInMinutes + " min");
        }

        List<UserMasterVO> userMasterVOList = UserMasterVO.listAll(UserMasterVO.class);

        // All four timings and the radius come from the first user record only. With no user
        // record they all keep their layout text.
        if (userMasterVOList.size() > 0) {
            // Each user value is parsed with Long.parseLong before it is shown. For example, an
            // upload_server value of "15" shows as "15 min".
            timing = Long.parseLong(userMasterVOList.get(0).getUpload_server());
            uploadData.setText(timing + " min");

            timing = Long.parseLong(userMasterVOList.get(0).getLocation_refresh());
            locationRefresh.setText(timing + " min");

            timing = Long.parseLong(userMasterVOList.get(0).getCio_entrytime_limit());
            checkInEntry.setText(timing + " min");

            timing = Long.parseLong(userMasterVOList.get(0).getCio_exittime_limit());
            checkInExit.setText(timing + " min");

            String cioLiamit = "cio_radius";
            String[] referenceKeyValue = new String[]{cioLiamit};
            List<ReferenceMasterVO> referenceMasterVOList = ReferenceMasterVO.find(ReferenceMasterVO.class, "ref_key=?", referenceKeyValue);
            // Falls back to "200 m" when no cio_radius reference row exists. A stored "150" shows
            // as "150 m"; the stored text is not parsed, only given the " m" suffix.
            String cioRadius = "200 m";
            if (referenceMasterVOList.size() > 0) {
                cioRadius = referenceMasterVOList.get(0).getValue() + " m";
            }
            tvGeofenceRadius.setText(cioRadius);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Kept for toasts, preferences and dialogs, which may run in callbacks after the view is
        // built.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView is null when onCreateView returned no view, so the key handler is only installed
        // when a view exists.
        if (getView() != null) {
            try {
                // The view must be focusable in touch mode and hold focus, or it never receives
                // key events and Back falls through to the activity.
                getView().setFocusableInTouchMode(true);
                getView().requestFocus();
                getView().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                // Back on key-down replaces the container contents with a new
                                // DashboardViewPagerFragment. It does not pop the back stack.
                                fragmentManager.beginTransaction().replace(R.id.container, new DashboardViewPagerFragment()).commit();
                            }
                        }
                        // Only Back is consumed; other keys pass on to their default handling.
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
            } catch (Exception error) {
                PacificCustomLog.error(error);
            }
        }
    }

    // Bound to btnSyncData and btnUploadLog by SettingFragment$$ViewBinder
    public void onClick(View view) {

        // Only the two bound buttons reach this method. Any other id is ignored.
        switch (view.getId()) {


            case R.id.btnSyncData:
                // This is the same sync call the sync menu item makes in onOptionsItemSelected.
                homeActivity.syncAllData(context, "", "data sync in progress.", 0L);
                break;

            case R.id.btnUploadLog:
                // The log file path comes from IxretecLogger. A file that does not exist still
                // reaches uploadFileToFirebase and ends in its error toast.
                File logFile = new File(IxretecLogger.getLogFilePath());
                uploadFileToFirebase(logFile, true);
                break;


        }
    }

    /**
     * Uploads the given file to Firebase Storage under a dated path that includes the user id. A
     * progress dialog shows while the upload runs, and a toast reports the result. If the file is
     * null, missing or unreadable, the method only shows an error toast.
     */
    private void uploadFileToFirebase(File logFile, boolean isYearlyMonthlyDaysFormat) {
        if (logFile != null && logFile.exists() && logFile.canRead()) {
            Uri file = Uri.fromFile(logFile);

            FirebaseStorage storage = FirebaseStorage.getInstance();

            // Create a storage reference from our app
            StorageReference storageRef = storage.getReference();


            // Supplies the user id that is placed in the stored object name.
            SharedPreference sPref = new SharedPreference(context);

            // Both arms of the conditional build the same string, so the path does not depend on
            // isYearlyMonthlyDaysFormat. Layout:
            // Ixretec_Attendance/Logs/<year>/<month>/<day>/<timestamp>_<user id>_Log1.0.91.log.
            // replaceAll turns every space in the path into "_", such as the one between date and
            // time in the timestamp; colons stay.
            StorageReference stRef = storageRef.child((isYearlyMonthlyDaysFormat ?
                    "Ixretec_Attendance/Logs/" +
                            DateUtil.getCurrentDateByPattern("yyyy")
                            + "/" + DateUtil.getCurrentDateByPattern("MMM")
                            + "/" + DateUtil.getCurrentDateByPattern("dd-MMM-yyyy")
                            + "/" + DateUtil.getCurrentDateByPattern("yyyy-MMM-dd HH:mm:ss") + "_" + sPref.getUserId() + "_Log" + "1.0.91" + ".log" :
                    "Ixretec_Attendance/Logs/" +
                            DateUtil.getCurrentDateByPattern("yyyy")
                            + "/" + DateUtil.getCurrentDateByPattern("MMM")
                            + "/" + DateUtil.getCurrentDateByPattern("dd-MMM-yyyy")
                            + "/" + DateUtil.getCurrentDateByPattern("yyyy-MMM-dd HH:mm:ss") + "_" + sPref.getUserId() + "_Log" + "1.0.91" + ".log").replaceAll("\\ ", "\\_"));
            // putFile method is used to upload files to firebase
            homeActivity.startProgressDialog(getString(R.string.please_wait));

            // The upload runs asynchronously. The success and failure listeners both stop the
            // progress dialog, so one of them must fire for the dialog to close.
            stRef.putFile(file)

                    // if the file is uploaded successfully
                    // then show the successful message
                    // to the user
                    .addOnSuccessListener(
                            new OnSuccessListener<UploadTask.TaskSnapshot>() {

                                @Override
                                public void onSuccess(
                                        UploadTask.TaskSnapshot taskSnapshot) {
                                    // Both toasts use the context field rather than getActivity(),
                                    // because the callback can arrive after the view is gone.
                                    homeActivity.stopProgressDialog();

                                    // display toast message
                                    Toast.makeText(context,
                                            context.getString(R.string.log_uploaded),
                                            Toast.LENGTH_LONG)
                                            .show();
                                }
                            })

                    // If the file is not uploaded successfully
                    // then show error message to user
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            homeActivity.stopProgressDialog();

                            // The message shown is the exception text from Firebase, not a string
                            // resource.
                            Toast.makeText(context,
                                    e.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    })
                    .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {

                        // Progress updates are received but not used, so the progress dialog shows
                        // no percentage.
                        @Override
                        public void onProgress(
                                @NonNull UploadTask.TaskSnapshot taskSnapshot) {

                        }
                    });
        } else {
            // This error toast is the only feedback when no readable log file exists; no upload is
            // attempted.
            Toast.makeText(context, "Attachment Error", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The sync item starts the same sync as btnSyncData. Other items are left to the
        // superclass.
        switch (item.getItemId()) {


            case R.id.action_syncdata:

                homeActivity.syncAllData(context, "", "data sync in progress.", 0L);

                break;


        }
        // The superclass result is returned even after the sync item is handled, so the item is
        // not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the sync menu item next to whatever the activity has already inflated.
        inflater.inflate(R.menu.syncdata_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void getStaffLocationDetail() {
        // The newest saved location is the row with the highest id, whether or not it has been
        // synced.
        List<UserLocationVO> userLocationVOs = UserLocationVO.listAll(UserLocationVO.class, "id DESC limit 1");
        // The newest synced location is the highest-id row with is_Sync equal to "Y".
        List<UserLocationVO> userLocationVOS = UserLocationVO.find(UserLocationVO.class, "is_Sync =? ORDER BY ID DESC limit 1", "Y");

        String saveLocationTime = userLocationVOs.size() > 0 ? userLocationVOs.get(0).getTime() : "No Data";
        String updatelocationTimeServer = userLocationVOS.size() > 0 ? userLocationVOS.get(0).getTime() : "No Data";
        // The gap is computed only when both times exist. For example, if nothing has synced yet,
        // the gap label shows "No Data" while the save-time label shows the latest time.
        String locationNotUpdated = !saveLocationTime.equalsIgnoreCase("No Data") && !updatelocationTimeServer.equalsIgnoreCase("No Data") ?
                DateUtil.timeDiff(updatelocationTimeServer, saveLocationTime, " hr ") : "No Data";

        staffLocationSaveTime.setText(saveLocationTime);
        staffLocationUpdateTime.setText(updatelocationTimeServer);
        locationNotsyncedTime.setText(locationNotUpdated);
    }

    /**
     * Asks for the overlay permission in a dialog that cannot be dismissed by tapping outside or
     * pressing Back.
     */
    private void showAlertBox() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        builder.setMessage("SCREEN OVERLAY DETECTED PLEASE PERMIT DRAWING OVER OTHER APPS");
        builder.setTitle("SCREEN OVERLAY");
        builder.setCancelable(false);
        builder.setPositiveButton("GO NOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog = builder.create();
        dialog.show();

        // Replacing the positive button's listener after show() keeps the dialog open on click.
        // The settings page opens with request code 1000, and the dialog is closed in
        // onActivityResult.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Cancels the overlay prompt when any result returns, whatever the request code. If no
            // prompt was shown, dialog is null, and the resulting exception is caught and logged.
            dialog.cancel();
        } catch (Exception e) {
            PacificCustomLog.error("setting fragment", e.toString());

        }

    }
}
