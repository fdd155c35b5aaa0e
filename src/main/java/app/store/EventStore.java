/*
 * Persists transport events in SQLite. onCreate builds the events table, per-event metadata
 * deleted along with its event, per-source drop counters and one global state row. loadEvents
 * reads a context's events in id order up to a limit, toIdList renders their ids, and recordLoss
 * adds to a drop counter in one transaction.
 */
package app.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import app.loss.LossReason;
import app.transport.StoredEvent;
import app.transport.TransportContext;
import java.util.ArrayList;
import java.util.HashMap;

// Events are matched to a context by backend name, priority ordinal and Base64 extras ("" for none).
public class EventStore extends SQLiteOpenHelper {
    public final StoreConfig config;

    public EventStore(Context context, String name, StoreConfig config) {
        super(context, name, null, 1);
        this.config = config;
    }

    @Override public void onConfigure(SQLiteDatabase db) {
        // ON DELETE CASCADE in event_metadata needs this, since SQLite leaves foreign keys off per
        // connection by default.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT NOT NULL DEFAULT '', payload BLOB)");
        db.execSQL("CREATE TABLE event_metadata (event_id INTEGER NOT NULL REFERENCES events(_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{System.currentTimeMillis()});
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    public ArrayList loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        ArrayList events = new ArrayList();
        // Null extras match the empty string, which is also the column default, so a context
        // without extras finds rows stored without them.
        String extras = context.extras == null ? "" : Base64.encodeToString(context.extras, Base64.NO_WRAP);
        // Rows come back in ascending _id order, at most limit of them; priority is matched by its
        // ordinal as text.
        Cursor cursor = db.query("events", new String[]{"_id", "payload"}, "backend_name = ? AND priority = ? AND extras = ?",
                new String[]{context.backendName, String.valueOf(context.priority.ordinal()), extras}, null, null, "_id", String.valueOf(limit));
        // Each row becomes a PersistedEvent with its row id and an empty metadata map; the cursor
        // is closed even if reading fails.
        try {
            while (cursor.moveToNext()) events.add(new PersistedEvent(cursor.getLong(0), context, new StoredEvent(cursor.getBlob(1), new HashMap())));
        } finally {
            cursor.close();
        }
        return events;
    }

    public static String toIdList(Iterable events) {
        StringBuilder ids = new StringBuilder("(");
        // A comma goes before every id but the first, since the length is 1 only after the opening
        // parenthesis: ids 4 and 7 give (4,7), and no events give ().
        for (Object event : events) ids.append(ids.length() > 1 ? "," : "").append(((PersistedEvent) event).id);
        return ids.append(')').toString();
    }

    public void recordLoss(long count, LossReason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        Object[] key = {logSource, reason.number};
        db.beginTransaction();
        try {
            // Creates the counter at zero if the key is new, so the UPDATE always finds a row;
            // both steps commit together or not at all.
            db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", key);
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.number});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
