/*
 * Timber tree that sends warnings and errors to Firebase Crashlytics as recorded exceptions, and
 * every other level as a plain log line.
 */
package app.glide;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class CrashlyticsTree extends Timber.Tree {

  @Override protected void log(int priority, String tag, String message, Throwable throwable) {
    Intrinsics.checkNotNullParameter(message, "message");

    // Warnings and errors are reported as non-fatal exceptions
    if (priority == Log.WARN || priority == Log.ERROR) {
      // Tag "Net" and message "timeout" give "Net: timeout"; a null tag prints as "null".
      final String format = String.format("%s: %s", tag, message);

      RuntimeException runtimeException = new RuntimeException(format);
      if (throwable != null) {
        // The original throwable's stack trace stays in the report as the cause.
        runtimeException.initCause(throwable);
      }

      FirebaseCrashlytics.getInstance().recordException(runtimeException);
    } else {
      FirebaseCrashlytics.getInstance().log(message);
    }
  }
}
