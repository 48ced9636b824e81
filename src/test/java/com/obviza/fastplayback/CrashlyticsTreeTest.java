/*
 * Checks the Timber tree that forwards to Crashlytics. Warnings and errors become recorded
 * exceptions whose message starts with "tag: message" and which wrap any throwable passed in as
 * their cause. Info and debug lines are only logged, with a "log " prefix and their format
 * arguments filled in.
 */
package com.obviza.fastplayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class CrashlyticsTreeTest {

    @Test
    public void warningsAndErrorsAreReportedAsNonFatalsWithTheirCauseOthersAsLogLines() {
        // Clears earlier log lines, so the indexes below count only this test's calls.
        ShadowLog.clear();
        IOException cause = new IOException("disk full");
        Timber.tag("Store").w(cause, "save failed");
        Timber.tag("Net").e("timeout");
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        assertEquals(2, logged.size());
        assertEquals("recordException", logged.get(0).msg);
        assertTrue(logged.get(0).throwable.getMessage().startsWith("Store: save failed"));
        assertSame(cause, logged.get(0).throwable.getCause());
        assertEquals("Net: timeout", logged.get(1).throwable.getMessage());

        // The %d argument is formatted before the line is forwarded, so the logged text reads
        // "opened 3".
        Timber.i("opened %d", 3);
        Timber.d("debug");
        logged = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        assertEquals("log opened 3", logged.get(2).msg);
        assertEquals("log debug", logged.get(3).msg);
    }
}
