package com.ixretec.attendance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.StubServer;

/** Screens a signed-in user reaches from the dashboard's buttons or HomeActivity's drawer. */
public abstract class SignedInScreenTest extends AppTestBase {

    /**
     * FileProvider keeps the folders it resolved in a static cache; each test has new folders, so the
     * cache is emptied as a fresh process would have it.
     */
    @Before
    public void freshFileProvider() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The next intent a screen started that passes the test (earlier ones, e.g. the login's, are skipped). */
    public static Intent started(Activity from, Predicate<Intent> test) {
        Intent[] found = new Intent[1];
        waitFor("a started screen", () -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (test.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Picks an item of HomeActivity's drawer. */
    public static void drawer(HomeActivity home, int itemId) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
    }

    /** The screen the given one started last, created and shown as Android does. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = started(from, i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of a list's rows, each row's TextViews joined by "|", once the list has rows. */
    public static List<String> rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        waitFor("rows of the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    /** The row of a list whose view idInRow shows the text (trimmed), once it is there; scrolls to find it. */
    public static View row(Activity screen, int listId, int idInRow, String text) {
        RecyclerView list = screen.findViewById(listId);
        View[] found = new View[1];
        int[] next = {0};
        waitFor("a row showing " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(idInRow);
                if (t != null && t.getText().toString().trim().equals(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            int n = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (n > 0) {
                list.scrollToPosition(next[0]++ % n);
            }
            return false;
        });
        return found[0];
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString().trim();
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) {
                    b.append(b.length() > 0 ? "|" : "").append(t);
                }
            }
        }
        return b.toString();
    }

    public static int requestCount(String hostPathTask) {
        synchronized (StubServer.data()) {
            return (int) StubServer.data().requests.stream().filter(r -> r.endsWith(hostPathTask)).count();
        }
    }

    /** The URL of the last DownloadManager request. */
    public static String lastDownload() {
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Activity.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(dm);
        int n = shadow.getRequestCount();
        return n == 0 ? null : shadowOf(shadow.getRequest(n - 1)).getUri().toString();
    }

    /**
     * Takes a proof photo through a confirmation dialog: its camera button starts the phone's camera app for a result,
     * which writes a 64x48 JPEG to the EXTRA_OUTPUT it was given and answers OK; the dialog then previews it.
     */
    public static Uri takePhoto(Activity screen, Dialog dialog) throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(camera, capture);

        dialog.findViewById(R.id.imgAttach).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("camera started", started);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (OutputStream o = screen.getContentResolver().openOutputStream(out)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null);
        ImageView preview = dialog.findViewById(R.id.imgPreview);
        waitFor("the photo previewed", () -> preview.getDrawable() != null);
        return out;
    }

    /** Checks that the server keeps the photo under the given URL: named after it, the same picture compressed. */
    public static void assertStoredPhoto(Uri photo, String url) {
        assertTrue(url, url.endsWith(photo.getLastPathSegment()));
        byte[] kept;
        synchronized (StubServer.data()) {
            kept = StubServer.data().files.get(url.replace("https://", ""));
        }
        assertNotNull(url, kept);
        Bitmap b = BitmapFactory.decodeByteArray(kept, 0, kept.length);
        assertEquals(64, b.getWidth());
        assertEquals(48, b.getHeight());
    }
}
