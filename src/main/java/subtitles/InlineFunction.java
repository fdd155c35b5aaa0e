/*
 * Database function chosen by kind: kind 13 lists the distinct event contexts that have rows in
 * the events table, and every other kind returns null. The argument must be an SQLiteDatabase or
 * the cast throws.
 */
package subtitles;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import app.priority.Priority;
import app.store.DatabaseFunction;
import java.util.ArrayList;
import transport.EventContext;

public class InlineFunction implements DatabaseFunction {
    public final int kind;

    public InlineFunction(int kind) {
        this.kind = kind;
    }

    @Override public Object applyToDatabase(Object database) {
        switch (kind) {
            case 13:
                // The contexts that have stored events; extras are stored as Base64, "" for none.
                ArrayList<EventContext> contexts = new ArrayList<>();
                // DISTINCT over all three columns gives one row per combination of backend,
                // priority and extras, so each context appears once however many events it has.
                Cursor c = ((SQLiteDatabase) database).rawQuery("SELECT DISTINCT backend_name, priority, extras FROM events", null);
                try {
                    while (c.moveToNext()) {
                        String extras = c.getString(2);
                        // The priority column is used as an index into Priority.values(), so a
                        // stored value outside that range throws.
                        contexts.add(new EventContext(c.getString(0), extras.isEmpty() ? null : Base64.decode(extras, Base64.NO_WRAP), Priority.values()[c.getInt(1)]));
                    }
                } finally {
                    // Closing in finally frees the cursor even when decoding or the priority
                    // lookup throws partway through.
                    c.close();
                }
                return contexts;
        }
        return null;
    }
}
