/*
 * A View that only adds a public receiver function slot, null until callers set it.
 */
package widget;

import android.content.Context;
import android.view.View;
import java.util.function.UnaryOperator;

public class EditorView extends View {
    // Compat content receiver (before API 31): returns what it did not consume.
    public UnaryOperator<Object> receiver;

    public EditorView(Context context) {
        super(context);
    }
}
