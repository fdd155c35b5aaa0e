/*
 * Checks the event store and its scheduling helpers against a real SQLite database created by
 * EventStore on the Robolectric application. Tests insert raw rows with add and meta, read single
 * values back with q, and reach store operations through Dispatcher or TaskDispatcher. The clock
 * handed to the store reads the mutable now field, so a test can make it fail. The same class also
 * covers the library-version probe, trace-section wrapping of component factories, service
 * stop-on-completion, token request bookkeeping, the upload job service and connectivity
 * monitoring.
 */
package app.camera;

import static app.priority.Priority.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.os.PersistableBundle;
import app.components.Component;
import app.platform.LibraryVersion;
import app.priority.Priority;
import app.store.PersistedEvent;
import app.store.StoreConfig;
import app.task.Task;
import app.tasks.TokenRequests;
import app.transport.TransportContext;
import app.upload.Uploader;
import app.values.Preconditions;
import auth.TaskRunnable;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.util.*;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import persistence.EventStore;
import support.StoreHolder;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Boxed so it can be set to null, which makes store calls that read the clock throw
     * NullPointerException.
     */
    Long now = 42L;
    EventStore s = new EventStore(app, null, new StoreConfig(), () -> now);
    SQLiteDatabase db = s.getDatabase();

    @After public void close() {
        s.close();
    }

    /**
     * Inserts an events row with only backend, priority ordinal and extras set, and returns the
     * new row id from insert.
     */
    long add(String backend, Priority p, String extras) {
        ContentValues v = new ContentValues();
        v.put("backend_name", backend);
        v.put("priority", p.ordinal());
        v.put("extras", extras);
        return db.insert("events", null, v);
    }

    void meta(long id, String name) {
        // Every metadata row carries the value 'v', so loaded metadata maps each name to "v".
        db.execSQL("INSERT INTO event_metadata VALUES (?, ?, 'v')", new Object[]{id, name});
    }

    String q(String sql) {
        return android.database.DatabaseUtils.stringForQuery(db, sql, null);
    }

    /**
     * Points both eventStore and clientStore at the same object, so one store serves both roles.
     */
    Uploader uploader(Object store) {
        Uploader u = new Uploader();
        u.eventStore = u.clientStore = store;
        return u;
    }

    Object lib(int mode) {
        Preconditions p = new Preconditions();
        p.mode = mode;
        // Preconditions.mode selects which fact the library version reports, and the result is
        // read from the created LibraryVersion.
        return ((LibraryVersion) new TaskDispatcher(13, "n", p).create(t -> app)).version;
    }

    @Test public void loadsOwnPriorityThenFillsFromOthersWithMetadata() {
        // With a batch size of 3, the load first takes the two VERY_LOW rows of the context. It
        // then fills from rows of the same backend and extras at other priorities, in id order.
        // The empty-extras row and the x row are passed over, c is taken, and the later HIGHEST
        // and DEFAULT rows no longer fit.
        s.config.loadBatchSize = 3;
        long a = add("b", VERY_LOW, "AQ=="), b = add("b", VERY_LOW, "AQ==");
        add("b", DEFAULT, "");
        add("x", DEFAULT, "AQ==");
        long c = add("b", DEFAULT, "AQ==");
        add("b", HIGHEST, "AQ==");
        add("b", DEFAULT, "AQ==");
        meta(b, "k");
        meta(c, "m");
        TransportContext ctx = new TransportContext("b", new byte[]{1}, VERY_LOW);
        List<PersistedEvent> got = (List) new TaskDispatcher(0, s, ctx).applyToDatabase(db);
        assertEquals(3, got.size());
        assertEquals(Arrays.asList(a, b, c), Arrays.asList(got.get(0).id, got.get(1).id, got.get(2).id));
        // Rows of the requested priority keep the given context object. A filled-in row gets a
        // context rebuilt from its own priority, with the same extras bytes.
        assertSame(ctx, got.get(1).context);
        // Events without metadata rows get an empty map, not null.
        assertEquals(Map.of(), got.get(0).event.metadata);
        assertEquals(Map.of("k", "v"), got.get(1).event.metadata);
        assertEquals(Map.of("m", "v"), got.get(2).event.metadata);
        assertEquals(DEFAULT, got.get(2).context.priority);
        assertArrayEquals(new byte[]{1}, got.get(2).context.extras);
    }

    @Test public void flushDeletesGivenIdsOrRecordsLosses() {
        long a = add("b", DEFAULT, ""), b = add("b", DEFAULT, "");
        PersistedEvent e = new PersistedEvent(a, null, null);
        // Deleting by the PersistedEvent ids leaves only row b.
        assertNull(new TaskDispatcher(3, uploader(s), List.of(e)).flush());
        assertEquals("" + b, q("SELECT group_concat(_id) FROM events"));
        EventStore none = new EventStore(app, null, new StoreConfig(), null) {
            @Override public SQLiteDatabase getDatabase() { throw new AssertionError(); }
        };
        // An empty id list returns without touching the database, which here would throw.
        assertNull(new TaskDispatcher(3, uploader(none), List.of()).flush());
        HashMap<String, Integer> loss = new HashMap<>(Map.of("x", 2, "y", 3));
        // A map of log sources to counts is recorded as dropped events, each with reason 5. The
        // query orders by source and joins source, reason and count, giving "x5:2,y5:3".
        new TaskDispatcher(0, uploader(s), loss).flush();
        assertEquals("x5:2,y5:3", q("SELECT group_concat(log_source || reason || ':' || events_dropped_count) FROM (SELECT * FROM log_event_dropped ORDER BY log_source)"));
    }

    @Test public void cleanupClearsDropsAndStampsUploadTimeTogether() {
        db.execSQL("INSERT INTO log_event_dropped VALUES ('x', 5, 1)");
        StoreHolder h = new StoreHolder();
        h.store = s;
        now = null;
        // With the clock failing, cleanup throws and the dropped row survives, so a failed clock
        // read leaves the drop table as it was.
        assertThrows(NullPointerException.class, () -> new Dispatcher(18, h).runCleanup());
        assertEquals("1", q("SELECT count(*) FROM log_event_dropped"));
        now = 42L;
        // With the clock back at 42, the drops are cleared and 42 is written as the last metrics
        // upload time.
        assertNull(new Dispatcher(18, h).runCleanup());
        assertEquals("0", q("SELECT count(*) FROM log_event_dropped"));
        assertEquals("42", q("SELECT last_metrics_upload_ms FROM global_log_event_state"));
    }

    /**
     * Describes each pending job as backend name, priority, extras and attempt number joined
     * together, and checks that every job targets JobInfoSchedulerService. Sorting makes the
     * scheduling order irrelevant.
     */
    List<String> jobs() {
        List<String> got = new ArrayList<>();
        for (JobInfo j : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            PersistableBundle e = j.getExtras();
            assertEquals(JobInfoSchedulerService.class.getName(), j.getService().getClassName());
            got.add(e.getString("backendName") + e.getInt("priority") + e.getString("extras") + e.getInt("attemptNumber"));
        }
        Collections.sort(got);
        return got;
    }

    @Test public void cleanupSchedulesEachContextWithEvents() {
        add("b", HIGHEST, "AQ==");
        add("b", HIGHEST, "AQ==");
        add("c", DEFAULT, "");
        scheduling.Uploader u = new scheduling.Uploader();
        u.eventStore = s;
        workers.JobInfoScheduler j = new workers.JobInfoScheduler(app);
        u.scheduler = j;
        // Cleanup schedules one job per distinct context with stored events, so the two b rows
        // yield a single job. The c context has no extras, which prints as null.
        new Dispatcher(0, u).runCleanup();
        assertEquals(List.of("b2AQ==1", "c0null1"), jobs());
        transport.EventContext c = new transport.EventContext("c", null, DEFAULT);
        // Scheduling again with the last flag false leaves the existing job for c untouched, still
        // at attempt 1.
        j.schedule(c, 2, false);
        assertEquals(List.of("b2AQ==1", "c0null1"), jobs());
        // With the flag true, the job for c is replaced and now carries attempt number 2.
        j.schedule(c, 2, true);
        assertEquals(List.of("b2AQ==1", "c0null2"), jobs());
    }

    @Test public void libraryVersionIsTargetSdk() {
        app.getApplicationInfo().targetSdkVersion = 30;
        // Mode 25 reports the target SDK version.
        assertEquals("30", lib(25));
    }

    @Test public void libraryVersionModes() {
        app.getApplicationInfo().minSdkVersion = 21;
        // Mode 26 reports the minimum SDK version, but once SDK_INT is forced to 23 it reports an
        // empty string.
        assertEquals("21", lib(26));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        assertEquals("", lib(26));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        assertEquals("", lib(27));
        String[] types = {"embedded", "automotive", "watch", "television"}, want = {"embedded", "auto", "watch", "tv"};
        // Features stay set across iterations, so each expected name also shows which type wins
        // when several are present: television over watch over automotive over embedded.
        for (int i = 0; i < 4; i++) {
            shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type." + types[i], true);
            assertEquals(want[i], lib(27));
        }
        // Mode 0 reports the installer package name, which stays empty until one is set.
        assertEquals("", lib(0));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.store");
        assertEquals("com.store", lib(0));
    }

    @Test public void componentFactoryRunsInTraceSection() {
        Component c = new Component();
        // The factory returns its argument's value followed by the open trace sections. The result
        // "c[n]" shows that it ran inside a section named after the component name.
        c.factory = t -> t.get(null) + "" + ShadowTrace.getCurrentSections();
        assertEquals("c[n]", new TaskDispatcher(0, "n", c).create(t -> "c"));
        c.factory = t -> { throw new IllegalStateException(); };
        assertThrows(IllegalStateException.class, () -> new TaskDispatcher(0, "n", c).create(null));
        // A throwing factory still leaves no section open.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }

    @Test public void serviceStopsWhenLastIntentCompletes() {
        Intent i = new Intent("x");
        FirebaseMessagingService f = new FirebaseMessagingService() {
            @Override public IBinder onBind(Intent in) { return null; }
        };
        // Two start commands with ids 1 and 2, so the service should stop only when the last one's
        // task completes.
        ServiceController.of(f, i).create().startCommand(0, 1).startCommand(0, 2);
        new TaskDispatcher(0, f, i).onComplete(new Task());
        assertFalse(shadowOf(f).isStoppedBySelf());
        new TaskDispatcher(0, f, i).onComplete(new Task());
        assertTrue(shadowOf(f).isStoppedBySelf());
        // stopSelf is called with the latest start id, 2.
        assertEquals(2, shadowOf(f).getStopSelfResultId());
    }

    @Test public void thenDropsPendingRequestAndReturnsTask() {
        TokenRequests r = new TokenRequests();
        r.pending.put("k", 1);
        r.pending.put("o", 2);
        Task t = new Task();
        // then drops only the entry for its key and returns the very task it was given.
        assertSame(t, new TaskDispatcher(0, r, "k").then(t));
        assertEquals(Map.of("o", 2), r.pending);
    }

    @Test public void uploadJobFinishesWithoutReschedule() {
        JobInfoSchedulerService j = Robolectric.setupService(JobInfoSchedulerService.class);
        // Running the task on a freshly set-up service finishes the job without asking for a
        // reschedule.
        new TaskRunnable(26, j, null).run();
        assertTrue(shadowOf(j).getIsJobFinished());
        assertFalse(shadowOf(j).getIsRescheduleNeeded());
    }

    @Test public void connectivityChangeReportsNetworkType() {
        e3.NetworkTypeMonitor m = new e3.NetworkTypeMonitor(Runnable::run);
        // Running the task registers the monitor for connectivity broadcasts. Each broadcast is
        // handled on the main looper, hence the idle calls.
        new TaskRunnable(17, m, app).run();
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService("connectivity"));
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, true));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();
        // An active connected network yields type 2, while no active network yields 1.
        assertEquals(2, m.type);
        cm.setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, m.type);
    }
}
