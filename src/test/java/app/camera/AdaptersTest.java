/*
 * Drives Dispatcher and TaskDispatcher through small adapter roles on a Robolectric runtime:
 * committing input-method content into an EditorView, running a Step or FutureFunction, checking
 * class membership and emitting through a guard. The commit helper shares its recorded state
 * (deny, asked, got, info) with the tests. Each test then reads back what the view received and
 * how often a permission was requested.
 */
package app.camera;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import app.camera.dispatch.FutureFunction;
import app.common.Event;
import app.common.EventSink;
import app.util.RunGuard;
import async.ResolvedFuture;
import com.android.internal.inputmethod.IInputContentUriToken;
import input.PlatformInputContentInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import support.Step;
import widget.EditorView;
import wrappers.ValueHolder;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
  static final Uri U = Uri.parse("content://a/1"), L = Uri.parse("http://l");
  boolean deny;
  int asked;
  ContentInfo got;
  android.view.inputmethod.InputContentInfo info;

  /**
   * Builds a fresh view whose listener accepts image types, records the delivered payload and
   * consumes it when take is true. It then commits a content info whose URI token counts each
   * request and throws when deny is set, and returns the Dispatcher's answer.
   */
  boolean commit(int flags, Bundle extras, boolean take) {
    EditorView v = new EditorView(RuntimeEnvironment.getApplication());
    v.setOnReceiveContentListener(new String[] {"image/*"}, (w, p) -> {
      got = p;
      return take ? null : p;
    });
    info = new android.view.inputmethod.InputContentInfo(U, new ClipDescription("d", new String[] {"image/png"}), L);
    info.setUriToken(new IInputContentUriToken.Default() {
      @Override public void take() {
        asked++;
        if (deny) throw new SecurityException();
      }
    });
    return new Dispatcher(0, v).onCommitContent(new ValueHolder(new PlatformInputContentInfo(info)), flags, extras);
  }

  @Test
  public void commitContentAsksPermissionAndDelivers() {
    Bundle in = new Bundle();
    assertTrue(commit(1, in, true));
    assertEquals(1, asked);
    assertEquals(U, got.getClip().getItemAt(0).getUri());
    assertEquals(2, got.getSource());
    assertEquals(L, got.getLinkUri());
    assertSame(info, got.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
    // The caller's extras bundle stays empty even though the delivered payload has extras holding
    // info.
    assertTrue(in.isEmpty());
  }

  @Test
  public void commitContentFailsWithPermissionOnlyWhenAsked() {
    deny = true;
    // With flag 1 and a denied token the commit returns false and nothing reaches the view. With
    // flags 0 the token is never asked, so asked stays 1 across both calls.
    assertFalse(commit(1, null, true));
    assertNull(got);
    assertTrue(commit(0, null, true));
    assertEquals(1, asked);
  }

  @Test
  public void commitContentIsFalseWhenViewLeavesIt() {
    // The listener hands the payload back unconsumed, so the commit reports false although the
    // view did see it.
    assertFalse(commit(0, null, false));
    assertNotNull(got);
  }

  @Test
  public void mapRunsStepAndReturnsItsNull() {
    Object[] seen = {null};
    assertNull(new Dispatcher(0, (Step) in -> {
      seen[0] = in;
      return null;
    }).map("x"));
    assertEquals("x", seen[0]);
  }

  @Test
  public void applyRunsFutureFunction() {
    FutureFunction fn = in -> "x".equals(in) ? ResolvedFuture.EMPTY : null;
    assertSame(ResolvedFuture.EMPTY, new Dispatcher(0, fn).apply("x"));
  }

  @Test
  public void isInstanceOfAnyClass() {
    View v = new EditorView(RuntimeEnvironment.getApplication());
    assertTrue(new Dispatcher(0, new Class[] {String.class, View.class}).isInstanceOfAny(v));
    assertFalse(new Dispatcher(0, new Class[0]).isInstanceOfAny(v));
  }

  @Test
  public void resetAndRunClearsGuardBeforeEmit() {
    RunGuard g = new RunGuard();
    // pending starts true, and the sink records the event only if it sees pending false, which
    // shows the guard is reset before the emit; the sink then sets it again.
    g.pending = true;
    Event e = new Event();
    Object[] got = {null};
    EventSink sink = ev -> {
      got[0] = g.pending ? null : ev;
      g.pending = true;
    };
    new TaskDispatcher(0, g, sink).resetAndRun(e);
    assertSame(e, got[0]);
    assertTrue(g.pending);
  }
}
