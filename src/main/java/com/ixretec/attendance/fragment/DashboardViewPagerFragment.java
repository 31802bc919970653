/*
 * Runs the dashboard screen inside HomeActivity: a ViewPager2 whose toolbar title and left/right
 * arrows follow the selected page, with page 0 as the first and page 3 as the last. On each resume
 * it reads the face-registration status kept in SharedPreference and, when that status is not "1",
 * shows FaceRegisterStatusPopup with this fragment as its target. The popup answers through
 * onActivityResult under request code 1, which leads either to a fresh status request to the
 * server or to CameraActivity2. The camera's answer comes back under request code 2 and is handed
 * to HomeActivity for upload.
 */
package com.ixretec.attendance.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.CameraActivity2;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.databinding.FragmentViewpagerDahboardBinding;
import com.ixretec.attendance.utils.BaseBackPressedListener;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.ToastUtils;

import java.io.File;

import org.json.JSONObject;

public class DashboardViewPagerFragment extends Fragment  {

    private FragmentViewpagerDahboardBinding binding;
    SharedPreference sharedPreference;
    private HomeActivity homeActivity;
    private static boolean fragmentRefresh = false;
    private static final String EXTRA_GREETING_MESSAGE = "message";
    private String TAG = "DashboardViewPagerFragment";
    private Context context;
    /**
     * Request code given to the popup as its target code. onActivityResult uses it to tell popup
     * answers apart from the camera's code 2.
     */
    private static final int TARGET_FRAGMENT_REQUEST_CODE = 1;
    protected FragmentManager fragmentManager;
    /**
     * Last request type received from the popup. "refreshFaceStatus" triggers a status check; any
     * other value opens the camera.
     */
    private String face_upload_req_type = "";

    private ViewPagerFragmentAdapter viewPagerAdapter;
    private ViewPager2 viewpager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_viewpager_dahboard, container, false);
        sharedPreference = new SharedPreference(getActivity());
        // The cast means this fragment can only be hosted by HomeActivity. The tracker,
        // fragmentValue, network check, progress dialog and upload calls used below all come from
        // it.
        homeActivity = (HomeActivity) getActivity();
        homeActivity.mTracker.setScreenName("DASHBOARD");
        homeActivity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        homeActivity.fragmentValue = "Directory List";
        fragmentManager = getActivity().getSupportFragmentManager(); // For AppCompat use getSupportFragmentManager
        homeActivity.setOnBackPressedListener(new BaseBackPressedListener(getActivity()));

        setHasOptionsMenu(true);

        highlightDrawerItem(0);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        TextView toolbarUserDetail = toolbar.findViewById(R.id.userdetail);
        // Shows the user name with the phone number in brackets on a second line, for example
        // "Name\n(12345)".
        toolbarUserDetail.setText(sharedPreference.getUserName() + "\n(" + sharedPreference.getUserPhoneNo() + ")");

        viewpager = binding.viewPager;
        viewPagerAdapter = new ViewPagerFragmentAdapter(this);
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.setCurrentItem(0, true);
        setUserVisibleHint(true);

        // The strategy leaves every tab without text or icon, so the mediator only keeps the tab
        // strip's count and selection in step with the pager.
        new TabLayoutMediator(binding.tabLayout, viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            }
        }).attach();

        // onPageSelected indexes this array by page position, so it needs an entry for every page.
        String[] headers = getResources().getStringArray(R.array.dashboard_headers);
        // The title starts as the third header, and onPageSelected replaces it each time a page is
        // selected.
        toolbarTitle.setText(headers[2]);

        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                toolbarTitle.setText(headers[position]);
                // Arrow visibility follows the position: 0 hides the left arrow, 3 hides the right
                // one, and any other position, for example 1, shows both.
                switch (position) {
                    case 0:
                        binding.ivLeft.setVisibility(View.GONE);
                        binding.ivRight.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        binding.ivRight.setVisibility(View.GONE);
                        binding.ivLeft.setVisibility(View.VISIBLE);
                        break;
                    default:
                        binding.ivLeft.setVisibility(View.VISIBLE);
                        binding.ivRight.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page-0 guard stops the left arrow from asking for position -1.
                if (getCurrentPage() != 0) {
                    binding.viewPager.setCurrentItem(getCurrentPage() - 1, true);// Left position
                }
            }
        });

        binding.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 3 is treated as the last page here, matching the right-arrow hiding in
                // onPageSelected.
                if (getCurrentPage() != 3) {
                    binding.viewPager.setCurrentItem(getCurrentPage() + 1, true); // Right position
                }
            }
        });
        return binding.getRoot();
    }

    /**
     * Moves one page to the left with a smooth scroll, for callers outside this fragment.
     */
    public void swipeviewpager() {
        if (binding.viewPager != null) {
            binding.viewPager.setCurrentItem(getCurrentPage() - 1, true);// Left position
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The popup is shown whenever the stored status is not "1", whether or not the network is
        // up. Only the online branch also closes HomeActivity's progress dialog.
        if (homeActivity.isNetworkAvailable()) {
            if (!sharedPreference.getFaceRegisterStatus().equalsIgnoreCase("1")) {
                showFaceRegistrationAlertPopup(sharedPreference.getFaceRegisterStatus());
            }
            homeActivity.stopProgressDialog();
        } else {
            if (!sharedPreference.getFaceRegisterStatus().equals("1")) {
                showFaceRegistrationAlertPopup(sharedPreference.getFaceRegisterStatus());
            }
        }
        // Focus in touch mode lets the root view receive keys. Back on key-down finishes the whole
        // activity. Only Back is consumed; other keys pass on to their default handling.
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
    /**
     * Sends the health status through HomeActivity. The callback logs the raw reply and parses it
     * as JSON, and any parse error is logged.
     */
    private void SendMobileHealthStatus() {
        ParserCallbackInterface parserCallbackInterface = new ParserCallbackInterface() {
            @Override
            public void run(Object object) {
                PacificCustomLog.error("SendMobileHealthStatus", object.toString());
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    if (jsonObject.has("status") && !jsonObject.get("status").equals("200")) {
                        jsonObject.has("msg");
                    }
                } catch (Exception exception) {
                    PacificCustomLog.error(exception);
                }
            }
        };
        homeActivity.SendMobileHealthStatus(parserCallbackInterface);
    }

    /**
     * Asks HomeActivity for the face status and branches on the JSON reply. A "status" of "200"
     * stores face_register_status and shows the popup unless that status is "1". Any other status
     * gives a toast, using "msg" when present, and re-shows the popup from the stored status. A
     * reply with no status, or one that fails to parse, falls back to the stored status. Only a
     * JSON string "200" matches, because get() returns an Integer for a numeric 200.
     */
    private void checkFaceRegistrationStatus() {
        ParserCallbackInterface parserCallbackInterface = new ParserCallbackInterface() {
            @Override
            public void run(Object object) {
                PacificCustomLog.error("checkFaceRegistrationStatus", object.toString());
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    if (jsonObject.has("status")) {
                        if (jsonObject.get("status").equals("200")) {
                            String status = jsonObject.get("face_register_status").toString();
                            // The status is stored before the popup is shown, so later resumes and
                            // offline paths reuse the server's answer.
                            sharedPreference.setFaceRegisterStatus(status);
                            if (!status.equals("1")) showFaceRegistrationAlertPopup(status);
                        } else if (jsonObject.has("msg")) {
                            if (!sharedPreference.getFaceRegisterStatus().equals("1"))
                                showFaceRegistrationAlertPopup(sharedPreference.getFaceRegisterStatus());
                            ToastUtils.showToast(getActivity(),
                                    jsonObject.getString("status") + ":" + jsonObject.getString("msg"));
                        } else {
                            if (!sharedPreference.getFaceRegisterStatus().equals("1"))
                                showFaceRegistrationAlertPopup(sharedPreference.getFaceRegisterStatus());
                            ToastUtils.showToast(getActivity(),
                                    getString(R.string.server_error) + ":" + jsonObject.getString("status"));
                        }
                    } else {
                        if (!sharedPreference.getFaceRegisterStatus().equals("1"))
                            showFaceRegistrationAlertPopup(sharedPreference.getFaceRegisterStatus());
                        ToastUtils.showToast(getActivity(),
                                getString(R.string.server_error) + ":" + jsonObject.toString());
                    }
                } catch (Exception exception) {
                    if (!sharedPreference.getFaceRegisterStatus().equals("1"))
                        showFaceRegistrationAlertPopup(sharedPreference.getFaceRegisterStatus());
                    PacificCustomLog.error(exception);
                }
            }
        };
        homeActivity.checkFaceRegistrationStatus(parserCallbackInterface);
    }

    /**
     * Builds the popup with the status argument and this fragment as target, then adds it on a
     * later message loop turn. The null check runs when the post fires, because the fragment may
     * be detached by then. commitAllowingStateLoss lets the add go through even after state was
     * saved. Every call adds a new popup under the same tag.
     */
    private void showFaceRegistrationAlertPopup(String status) {
        FaceRegisterStatusPopup dialog = new FaceRegisterStatusPopup();
        Bundle args = new Bundle();
        args.putString("status", status);
        dialog.setArguments(args);
        dialog.setTargetFragment(DashboardViewPagerFragment.this, TARGET_FRAGMENT_REQUEST_CODE);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(dialog, FaceRegisterStatusPopup.TAG);
                    ft.commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Checks the drawer menu item at the given position, then lets HomeActivity refresh its
     * drawer.
     */
    private void highlightDrawerItem(int pos) {
        NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
        navigationView.getMenu().getItem(pos).setChecked(true);
        homeActivity.setNavigationDrawer();
    }

    /**
     * The Intent has no target. It only carries the popup's request type under
     * EXTRA_GREETING_MESSAGE back to onActivityResult.
     */
    public static Intent newIntent(String message) {
        Intent i = new Intent();
        i.putExtra(EXTRA_GREETING_MESSAGE, message);
        return i;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // A result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == TARGET_FRAGMENT_REQUEST_CODE) {
            face_upload_req_type = resultIntent.getStringExtra(EXTRA_GREETING_MESSAGE);
            // For example, the popup's refresh button sends "refreshFaceStatus": online this
            // checks the server, offline it re-shows the popup from the stored status. The camera
            // button sends "1", "2" or "", and each of these opens the camera.
            if (face_upload_req_type.equalsIgnoreCase("refreshFaceStatus")) {
                if (homeActivity.isNetworkAvailable()) {
                    checkFaceRegistrationStatus();
                } else {
                    if (!sharedPreference.getFaceRegisterStatus().equals("1"))
                        showFaceRegistrationAlertPopup(sharedPreference.getFaceRegisterStatus());
                }
            } else {
                openCameraActivity();
            }
        } else if (requestCode == 2) {
            // The camera result must carry a File under "fileobj" and a path string under "path".
            // Both are uploaded with type "1".
            File file = (File) resultIntent.getExtras().get("fileobj");
            String imagePath = resultIntent.getStringExtra("path");
            homeActivity.uploadFace(file, "1", imagePath);
        }
    }

    private void openCameraActivity() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), CameraActivity2.class);
            // Request code 2 routes the camera's result to the upload branch of onActivityResult.
            startActivityForResult(intent, 2);
        }
    }

    private int getCurrentPage() {
        return viewpager.getCurrentItem();
    }
}
