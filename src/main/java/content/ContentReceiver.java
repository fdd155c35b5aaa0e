/*
 * Delivers a content payload to a view and hands back whatever was left over.
 */
package content;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;
import java.util.function.UnaryOperator;
import widget.EditorView;

public class ContentReceiver {
    // Returns the part not consumed, or null. Before API 31 the view's compat receiver is used;
    // with none, nothing is consumed.
    public static Object performReceiveContent(View view, Object payload) {
        // From API 31 on, the payload must be a ContentInfo, and the cast throws for anything
        // else.
        if (Build.VERSION.SDK_INT >= 31) return view.performReceiveContent((ContentInfo) payload);
        // Only an EditorView can supply a compat receiver; any other view yields null, so the
        // whole payload comes back.
        UnaryOperator<Object> receiver = view instanceof EditorView ? ((EditorView) view).receiver : null;
        return receiver == null ? payload : receiver.apply(payload);
    }
}
