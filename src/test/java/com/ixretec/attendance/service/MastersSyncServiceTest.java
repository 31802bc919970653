/*
 * Tests the master data sync, which starts at sign-in and from the calendar page's menu. The sync
 * replaces the local user, site, shift and reference tables with the server's data, records the
 * sync time, then runs a chain of further downloads and stops itself. The stub server's shared
 * data is edited under its lock to model the office changing data after login. Before each test, a
 * reflection reset of MasterSyncUtil's singleton keeps a context from an earlier test from being
 * reused. The remaining tests cover the 30-minute throttle on restarts and the offline path, which
 * stops without asking the server.
 */
package com.ixretec.attendance.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.android.material.tabs.TabLayout;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.serversync.SyncTimerTaskTest;
import com.ixretec.attendance.utils.MasterSyncUtil;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.vo.Balance;
import com.ixretec.attendance.vo.CategoryMasterVO;
import com.ixretec.attendance.vo.CioMasterVO;
import com.ixretec.attendance.vo.DirectoryVO;
import com.ixretec.attendance.vo.GroupDataVO;
import com.ixretec.attendance.vo.NotificationDetailVO;
import com.ixretec.attendance.vo.PJPDataVO;
import com.ixretec.attendance.vo.ReferenceMasterVO;
import com.ixretec.attendance.vo.ShiftTiming;
import com.ixretec.attendance.vo.UserMasterVO;
import com.orm.SugarRecord;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.StubServer;

/** The master data sync HomeActivity starts once signed in (MethodUtils.startMasterSync → MastersSyncService). */
public class MastersSyncServiceTest extends AppTestBase {
    private Application app;

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // MasterSyncUtil keeps the context of its first caller for the life of the process; each test is a new process.
        Field instance = MasterSyncUtil.class.getDeclaredField("myInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void syncFromTheCalendarMenuReplacesTheMasterTablesThenRunsTheChainAndStops() {
        HomeActivity home = signIn("9876543210", "IX1001");
        // startedService consumes started intents while it searches, so this check also clears the
        // sign-in start before the menu start is looked for.
        assertNotNull("master sync not started at sign-in", startedService(MastersSyncService.class));
        // Holding the shared data object's lock keeps server threads from reading it half-edited.
        synchronized (StubServer.data()) { // the office changes the master data after the login
            JsonObject employee = StubServer.data().employee("1001");
            // The exit time limit becomes 9 and the employee's sites become just 101, so the sync
            // result can be told apart from the login data.
            employee.addProperty("cio_exittime_limit", "9");
            JsonArray sites = new JsonArray();
            sites.add("101");
            employee.add("sites", sites);
            // tour_save changes to 8; its arrival in the local table is the signal that references
            // were replaced.
            StubServer.data().find("references", "ref_key", "tour_save").addProperty("value", "8");
        }
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor("calendar page", () -> home.findViewById(R.id.calendarView) != null);
        shadowOf(home).clickMenuItem(R.id.action_syncMaster);
        Intent started = startedService(MastersSyncService.class);
        assertNotNull("master sync not started from the menu", started);

        // create alone starts the sync; no start command is delivered.
        ServiceController<MastersSyncService> service = Robolectric.buildService(MastersSyncService.class, started).create();
        waitFor("references replaced", () -> "8".equals(reference("tour_save")));
        List<UserMasterVO> users = SugarRecord.listAll(UserMasterVO.class);
        // Exactly one user row shows the table was replaced, not appended to.
        assertEquals(1, users.size());
        assertEquals("9", users.get(0).getCio_exittime_limit());
        List<CioMasterVO> sites = SugarRecord.listAll(CioMasterVO.class);
        // Only site 101 remains, because the server now lists one site for the employee.
        assertEquals(1, sites.size());
        assertEquals("101", sites.get(0).getGeofence_id());
        assertEquals(3, SugarRecord.count(ShiftTiming.class)); // the three shifts of site 101
        // A last-sync time above zero shows the sync recorded when it ran.
        assertTrue(new SharedPreference(app).getLastMasterSyncTime() > 0);

        // Then the chain: inspection masters, balances, directory, PJP and groups; the last step stops the service.
        waitFor("chain done, service stopped", () -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals(2, SugarRecord.count(CategoryMasterVO.class));
        assertEquals(2, SugarRecord.count(Balance.class));
        // Each of the two balances also adds a notification row with this source.
        assertEquals(2, SugarRecord.find(NotificationDetailVO.class, "sourcefrom=?", "SOURCENOTIFICATIONBLNC").size());
        assertEquals(2, SugarRecord.count(DirectoryVO.class)); // the company's two of the three entries
        assertEquals(2, SugarRecord.count(PJPDataVO.class));
        assertEquals(2, SugarRecord.count(GroupDataVO.class));
    }

    @Test
    public void startsAgainOnlyAfter30MinutesUnlessForced() {
        SharedPreference prefs = new SharedPreference(app);
        // 29 minutes ago is inside the 30-minute window, so an unforced start is expected to do
        // nothing.
        prefs.setLastMasterSyncTime(System.currentTimeMillis() - 29 * 60_000L);
        MethodUtils.startMasterSync(app, false);
        assertNull(startedService(MastersSyncService.class));

        // Passing true starts the sync whatever the last sync time.
        MethodUtils.startMasterSync(app, true);
        assertNotNull(startedService(MastersSyncService.class));

        // 31 minutes ago is past the window, so the unforced start goes ahead.
        prefs.setLastMasterSyncTime(System.currentTimeMillis() - 31 * 60_000L);
        MethodUtils.startMasterSync(app, false);
        assertNotNull(startedService(MastersSyncService.class));
    }

    @Test
    public void offlineSyncAsksNothingAndStopsTheService() {
        // Stores a signed-in user so the service gets past its user check and reaches the network
        // check.
        SyncTimerTaskTest.signedInAs(app, "1001");
        // A null active network models a phone with no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        ServiceController<MastersSyncService> service = Robolectric.buildService(MastersSyncService.class).create();
        waitFor("service stopped", () -> shadowOf(service.get()).isStoppedBySelf());
        // The request log must not name the master data endpoint, showing no request was made.
        assertFalse(StubServer.data().requests.toString().contains("masterdata_version3"));
    }

    /** The next started service of that class (others started meanwhile are passed over), or null. */
    private Intent startedService(Class<?> type) {
        // getNextStartedService removes each intent it returns, so intents that don't match are
        // dropped and a later call cannot find them.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            // Intents with no component are skipped.
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    private static String reference(String key) {
        List<ReferenceMasterVO> rows = SugarRecord.find(ReferenceMasterVO.class, "ref_key=?", key);
        // Returns the first matching row's value, or null when the key has no row.
        return rows.isEmpty() ? null : rows.get(0).getValue();
    }
}
