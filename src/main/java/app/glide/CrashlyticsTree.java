package app.glide;

import c.g.b.i.d_2;
import c.g.b.i.e.k.h_2;
import c.g.b.i.e.k.i0;
import c.g.b.i.e.k.i_2;
import c.g.b.i.e.k.m_2;
import c.g.b.i.e.k.n_2;
import c.g.b.i.e.k.v;

import j.o.c.f_2;

import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

/**
 * Warnings and errors take one path and every other priority takes another.
 */
public final class CrashlyticsTree extends o.a.a.b {

  @Override public void e(int priority, String tag, String message, Throwable throwable) {
    f_2.e(message, "message");

    // 5 and 6 are the WARN and ERROR priorities: these are reported as non-fatal exceptions
    if (priority == 5 || priority == 6) {
      // Example: tag "Net" and message "timeout" give "Net: timeout". A null tag prints as "null".
      final String format = String.format("%s: %s", Arrays.copyOf(new Object[] { tag, message }, 2));
      f_2.d(format, "java.lang.String.format(format, *args)");

      RuntimeException runtimeException = new RuntimeException(format);
      // The cause is attached only when present, so the original stack trace stays with the
      // message.
      if (throwable != null) {
        runtimeException.initCause(throwable);
      }

      v controller = d_2.a().a.g;
      Thread thread = Thread.currentThread();

      Objects.requireNonNull(controller);
      // The date is taken here, at the moment of the log call on the calling thread.
      final Date date = new Date();
      h_2 handler = controller.f;
      n_2 call = new n_2(controller, date, runtimeException, thread);
      i_2 reportCallable = new i_2(handler, call);
      handler.b(reportCallable);
    } else {
      i0 core = d_2.a().a;
      Objects.requireNonNull(core);

      final long timestamp = System.currentTimeMillis() - core.d;

      v controller = core.g;
      final String finalMessage = message;

      h_2 handler = controller.f;
      m_2 call = new m_2(controller, timestamp, finalMessage);
      handler.b(call);
    }
  }
}
