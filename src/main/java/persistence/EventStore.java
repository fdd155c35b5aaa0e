/*
 * Extends the shared event store with a clock and with a helper that runs a database function
 * inside a single SQLite transaction.
 */
package persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import app.store.DatabaseFunction;
import app.store.StoreConfig;

public class EventStore extends app.store.EventStore {
    public interface Clock {
        long getTime();
    }

    public final Clock clock;

    public EventStore(Context context, String name, StoreConfig config, Clock clock) {
        super(context, name, config);
        this.clock = clock;
    }

    // Runs fn in one transaction; it commits only if fn returns normally.
    public Object inTransaction(DatabaseFunction fn) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = fn.applyToDatabase(db);
            // This must run after fn returns and before endTransaction. An exception from fn skips
            // it, so the finally block rolls the work back and the exception still propagates.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
