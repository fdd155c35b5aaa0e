/*
 * Wraps many small, unrelated callbacks in one Function, where the integer passed at construction
 * fixes which branch invoke runs. The branches return constants, format a value or array as text,
 * prune a settings store down to entries that hold today's formatted date, downcast or null-check
 * their argument, log failed error reports under a call-site label, or write debug messages. No
 * state is shared between branches beyond the selector field, so instances can be reused.
 */
package app.camera.dispatch;

import app.camera2.CaptureSettings;
import function.Function;
import result.EmptyResult;
import util.DebugFlags;
import util.ObjectFormatter;
import dates.DateFormats;
import errors.CameraErrorEvent;
import lang.Unit;
import settings.SettingKey;
import settings.SettingsStore;
import reporting.ErrorLogger;
import reporting.ErrorReport;
import camera.CameraHandle;
import camera.CameraListener;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DispatchingFunction implements Function {
  /**
   * Chooses the invoke branch; values outside 0 to 16 fall to the default branch, which casts the
   * argument to CameraHandle.
   */
  public final int _arity;

  public DispatchingFunction(int i) {
    _arity = i;
  }

  @Override
  public final Object invoke(final Object obj) {
    switch (_arity) {
      case 0:
        return true;
      case 1:
        // Arrays are rendered as "[a, b, ...]", each element formatted recursively
        if (obj instanceof Object[]) {
          // Nested arrays get a formatter with selector 1, so they recurse through this same
          // branch.
          final DispatchingFunction elementFormatter = new DispatchingFunction(1);
          final StringBuilder builder = new StringBuilder();
          builder.append("[");
          int index = 0;
          for (final Object element : (Object[]) obj) {
            // Pre-incrementing puts the separator before every element except the first, so {a, b}
            // becomes "[a, b]".
            if (++index > 1) {
              builder.append(", ");
            }
            ObjectFormatter.appendElement(builder, element, elementFormatter);
          }
          builder.append("]");
          return builder.toString();
        }
        return String.valueOf(obj);
      case 2:
        return Unit.INSTANCE;
      case 3:
        return EmptyResult.EMPTY;
      case 4:
        final SettingsStore store = (SettingsStore) obj;
        final SettingKey key = DateFormats.COUNT_KEY;
        long count = 0;
        // Each Set-valued entry survives only if it contains the current time formatted by
        // DateFormats; it is then narrowed to that single string and counted, otherwise its key is
        // removed.
        for (final Map.Entry value : (Set<Map.Entry>) store.asMap().entrySet()) {
          if (value.getValue() instanceof Set) {
            final SettingKey key2 = (SettingKey) value.getKey();
            final Set set = (Set) value.getValue();
            final String b2 = DateFormats.format(System.currentTimeMillis());
            if (!(set).contains(b2)) {
              store.remove(key2);
            } else {
              store.set(key2, Collections.singleton(b2));
              ++count;
            }
          }
        }
        // With no survivors, the count key is removed rather than stored as zero.
        if (count == 0L) {
          store.remove(key);
        } else {
          store.set(key, count);
        }
        return null;
      case 5:
        return obj == null;
      case 6:
        // Any argument that is not a CameraErrorEvent, including null, yields null instead of a
        // ClassCastException.
        return (obj instanceof CameraErrorEvent) ? (CameraErrorEvent) obj : null;
      case 7:
        return ((CaptureSettings) obj).value;
      case 8:
        return null;
      case 9:
        final ErrorReport report = (ErrorReport) obj;
        // Only failed reports are logged, and requireNonNull throws if a failed report carries no
        // error.
        if (report.failed) {
          final Throwable d = report.error;
          Objects.requireNonNull(d);
          ErrorLogger.log("Analyzer.analyze", d);
        }
        return null;
      case 10:
        final ErrorReport report2 = (ErrorReport) obj;
        if (report2.failed) {
          final Throwable d2 = report2.error;
          Objects.requireNonNull(d2);
          ErrorLogger.log("DeviceOrientationManager.onDeviceOrientationChanged", d2);
        }
        return null;
      case 11:
        final ErrorReport report3 = (ErrorReport) obj;
        if (report3.failed) {
          final Throwable d3 = report3.error;
          Objects.requireNonNull(d3);
          ErrorLogger.log("Observer.onChanged", d3);
        }
        return null;
      case 12:
        final ErrorReport report4 = (ErrorReport) obj;
        if (report4.failed) {
          final Throwable d4 = report4.error;
          Objects.requireNonNull(d4);
          ErrorLogger.log("SystemServicesManager.onCameraError", d4);
        }
        return null;
      case 13:
        final ErrorReport report5 = (ErrorReport) obj;
        if (report5.failed) {
          final Throwable d5 = report5.error;
          Objects.requireNonNull(d5);
          ErrorLogger.log("VideoRecordEventListener.onEvent", d5);
        }
        return null;
      case 14:
        ((CameraListener) obj).getClass();
        return true;
      case 15:
        final Throwable th = (Throwable) obj;
        // The debug line is written only when DebugFlags allows the "CXCP" tag, and Unit is
        // returned either way.
        if (DebugFlags.isLoggable("CXCP")) {
          android.util.Log.d("CXCP", "setTorchIfRequired: torch control completed");
        }
        return Unit.INSTANCE;
      case 16:
        final Throwable th2 = (Throwable) obj;
        if (DebugFlags.isLoggable("CXCP")) {
          android.util.Log.d("CXCP", "setExternalFlashAeModeAsync: state3AControl.updateSignal completed");
        }
        return Unit.INSTANCE;
      default:
        ((CameraHandle) obj).getClass();
        return Unit.INSTANCE;

    }
  }

  /**
   * The extra argument is not stored, so this builds the same instance as the one-argument
   * constructor.
   */
  public DispatchingFunction(int i, Object obj) {
    _arity = i;
  }
}
