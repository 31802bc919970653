/*
 * Checks the app's own layout resources under Robolectric. One test inflates every XML file in the
 * layout folder through its generated R.layout id. The other checks that data-binding classes,
 * whether created through DataBindingUtil or their own static inflate, expose the same view
 * objects found in the inflated tree.
 */
package com.ixretec.attendance.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixretec.attendance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The app's own resources: every layout inflates, and data-binding layouts hand back their views. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * Inflating through a context themed with AppTheme lets layouts that use theme attributes
     * resolve them.
     */
    private final LayoutInflater inflater =
            LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyLayoutInflates() throws Exception {
        // The path is relative to the test's working directory, the module root. The minimum count
        // stops a wrong or empty directory from passing with nothing inflated.
        String[] files = new File("src/main/res/layout").list();
        assertTrue(files.length >= 59);
        for (String file : files) {
            String name = file.replace(".xml", "");
            // The file name must match a field of R.layout. A file without one throws
            // NoSuchFieldException and fails the test.
            int id = R.layout.class.getField(name).getInt(null);
            View root = inflater.inflate(id, null, false);
            assertNotNull(name, root);
        }
    }

    @Test
    public void dataBindingLayoutBindsItsViews() {
        RecNotificationBinding binding = DataBindingUtil.inflate(inflater, R.layout.rec_notification, null, false);
        // assertSame proves that the binding field is the very view inside its root, not merely a
        // view with the same id.
        assertSame(binding.getRoot().findViewById(R.id.tvTitle), binding.tvTitle);
        assertNotNull(binding.cardView);
        assertNotNull(binding.imgLarge);

        // The generated class's own static inflate is checked as well, alongside DataBindingUtil.
        FragmentViewpagerDahboardBinding pager = FragmentViewpagerDahboardBinding.inflate(inflater, null, false);
        assertSame(pager.getRoot().findViewById(R.id.view_pager), pager.viewPager);
    }
}
