/*
 * Tests DispatchingFunction by kind number, building a fresh function for each call and invoking
 * it once. Kind 1 formats values, kind 4 prunes dated settings in place, and the small kinds
 * return fixed answers.
 */
package app.camera.dispatch;

import static org.junit.Assert.*;

import dates.DateFormats;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import lang.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import result.EmptyResult;
import settings.SettingKey;
import settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class DispatchingFunctionTest {
  static Object f(int kind, Object in) {
    return new DispatchingFunction(kind).invoke(in);
  }

  @Test
  public void formatsEmptyArrayAndOtherValues() {
    assertEquals("[[], null]", f(1, new Object[] {new Object[0], null}));
    assertEquals("null", f(1, null));
  }

  @Test
  public void keepsOnlyTodaysDatedSettings() {
    String today = DateFormats.format(System.currentTimeMillis());
    SettingsStore s = new SettingsStore();
    SettingKey a = new SettingKey("a"), b = new SettingKey("b");
    s.set(a, Set.of(today, "2000-01-01"));
    s.set(b, Set.of(today));
    s.set(new SettingKey("c"), Set.of("2000-01-01"));
    s.set(new SettingKey("d"), "x");
    // Kind 4 returns null and edits the store in place: a keeps only today, b is unchanged, c has
    // no date left and is removed, and d is not a set so it stays. COUNT_KEY is set to 2, the
    // number of dated keys kept.
    assertNull(f(4, s));
    assertEquals(
        Map.of(a, Set.of(today), b, Set.of(today), new SettingKey("d"), "x",
            DateFormats.COUNT_KEY, 2L),
        s.asMap());
  }

  @Test
  public void removesCountWhenNoneKept() {
    SettingsStore s = new SettingsStore();
    // When no dated key survives, the old count of 5 is removed along with c, leaving the store
    // empty.
    s.set(DateFormats.COUNT_KEY, 5L);
    s.set(new SettingKey("c"), Collections.singleton("2000-01-01"));
    f(4, s);
    assertTrue(s.asMap().isEmpty());
  }

  @Test
  public void smallFunctionsAnswerTheirConstants() {
    assertEquals(true, f(0, null));
    assertSame(Unit.INSTANCE, f(2, null));
    assertSame(EmptyResult.EMPTY, f(3, null));
    // Kind 5 answers true for null and false for an empty string.
    assertEquals(true, f(5, null));
    assertEquals(false, f(5, ""));
    assertNull(f(8, ""));
  }
}
