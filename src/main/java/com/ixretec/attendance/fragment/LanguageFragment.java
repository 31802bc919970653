/*
 * Maps between stored language codes and the radio group in both directions. onCreateView
 * pre-checks the button for the saved code through buttonIdFor, and the Continue handler turns the
 * checked button back into a code through selectedLanguage before saving it. On the way it hides
 * the activity's static notification icon and resets the toolbar title, each only when that view
 * exists.
 */
package com.ixretec.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.databinding.FragmentLanguageBinding;
import com.ixretec.attendance.utils.SharedPreference;

/**
 * First screen when signed out: picks the app language. Continue stores the language code
 * (en/hi/kn/mr/ta, read back by SharedPreference.getLanguage) and opens the login in R.id.container.
 */
public class LanguageFragment extends Fragment {

    private FragmentLanguageBinding binding;
    private SharedPreference sharedPreference;

    public LanguageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLanguageBinding.inflate(inflater, container, false);
        sharedPreference = new SharedPreference(requireContext());

        // img_notification is a static field on HomeActivity; the null check covers the case where
        // the activity has not set it yet.
        if (HomeActivity.img_notification != null) {
            HomeActivity.img_notification.setVisibility(View.GONE);
        }
        // The title view is looked up in the host activity's view tree, not in this fragment's
        // layout, so the lookup may return null under another host.
        TextView toolbarTitle = requireActivity().findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) {
            toolbarTitle.setText(getString(R.string.app_name));
        }

        // Pre-checking the stored choice means Continue without a change saves the same code
        // again; an empty or unknown stored code checks English.
        binding.rgLanguage.check(buttonIdFor(sharedPreference.getLanguage()));
        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing can leave the group unchecked here, but a checked id of -1 would match
                // no button and give "en".
                sharedPreference.setLanguage(selectedLanguage());
                // commitAllowingStateLoss lets the replace run even after the activity has saved
                // its state; such a transaction can then be missing after a restore.
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new LoginFragment()).commitAllowingStateLoss();
            }
        });
        return binding.getRoot();
    }

    /** Radio button for a stored code; English for anything else. */
    private int buttonIdFor(String language) {
        if ("hi".equals(language)) {
            return binding.rbHindi.getId();
        } else if ("kn".equals(language)) {
            return binding.rbKannada.getId();
        } else if ("mr".equals(language)) {
            return binding.rbMarathi.getId();
        } else if ("ta".equals(language)) {
            return binding.rbTamil.getId();
        }
        return binding.rbEnglish.getId();
    }

    private String selectedLanguage() {
        int checked = binding.rgLanguage.getCheckedRadioButtonId();
        if (checked == binding.rbHindi.getId()) {
            return "hi";
        } else if (checked == binding.rbKannada.getId()) {
            return "kn";
        } else if (checked == binding.rbMarathi.getId()) {
            return "mr";
        } else if (checked == binding.rbTamil.getId()) {
            return "ta";
        }
        return "en";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is read only by buttonIdFor, selectedLanguage and the click handler, which
        // all run while the view exists, so releasing it here is the end of its use.
        binding = null;
    }
}
