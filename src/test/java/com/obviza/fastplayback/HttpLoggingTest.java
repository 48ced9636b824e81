/*
 * Checks the app's HTTP logging interceptor against a MockWebServer. It covers the API service
 * fetching a page, headers and query parameters added from the config, logging by level, which
 * content types count as text, and how LogHelper alters tags. A java.util.logging handler on the
 * root logger captures records and skips OkHttp's own loggers. logged joins the captured records
 * as "logger|message" lines for substring checks.
 */
package com.obviza.fastplayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.http.logging.EmptyRunnable;
import app.http.logging.LogHelper;
import app.http.logging.LogLevel;
import app.http.logging.LoggingInterceptor;

import com.fastplayback.core.injection.module.ApplicationModule;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpLoggingTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server and its own
     * captured lines.
     */
    private final MockWebServer server = new MockWebServer();
    private final List<LogRecord> lines = new ArrayList<>();
    private final Handler handler = new Handler() {
        @Override public void publish(LogRecord record) {
            // Ignores records from OkHttp's own loggers, so only lines written by the app's
            // logging code are kept.
            if (!record.getLoggerName().startsWith("okhttp3")) {
                lines.add(record);
            }
        }
        @Override public void flush() { }
        @Override public void close() { }
    };

    @Before
    public void start() throws Exception {
        server.start();
        // The handler is added to the root logger so it sees records passed up from every logger.
        // It is removed after each test so it no longer adds to the list of a finished test.
        Logger.getLogger("").addHandler(handler);
    }

    @After
    public void stop() throws Exception {
        Logger.getLogger("").removeHandler(handler);
        server.shutdown();
    }

    private String logged() {
        StringBuilder text = new StringBuilder();
        for (LogRecord line : lines) {
            text.append(line.getLoggerName()).append('|').append(line.getMessage()).append('\n');
        }
        return text.toString();
    }

    private Response call(LoggingInterceptor.Config config) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor(config, new EmptyRunnable())).build();
        // Every call asks for "/a/b?q=1", so any configured query parameters are added after q=1.
        return client.newCall(new Request.Builder().url(server.url("/a/b?q=1")).build()).execute();
    }

    @Test
    public void theAppsPageFetchIsLoggedAndItsBodyHandedOn() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/html").setBody("<html>page</html>"));
        retrofit2.Response<okhttp3.ResponseBody> response = new ApplicationModule(RuntimeEnvironment.getApplication())
                .provideApiService().fetch(server.url("/page").toString()).blockingFirst();
        assertEquals("<html>page</html>", response.body().string());
        String text = logged();
        assertTrue(text, text.contains("Request|--> GET " + server.url("/page")));
        // The response line holds the path and the status, followed by a timing in brackets that
        // is left unchecked.
        assertTrue(text, text.contains("Response|<-- /page 200 OK ("));
    }

    @Test
    public void addsTheConfiguredHeadersAndQueryParametersAndLogsByLevel() throws Exception {
        LoggingInterceptor.Config config = new LoggingInterceptor.Config();
        config.enabled = true;
        config.logLevel = LogLevel.BODY;
        config.requestHeaders.put("X-App", "fast");
        config.queryParams.put("lang", "en");
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"a\":1}"));
        assertEquals("{\"a\":1}", call(config).body().string());
        RecordedRequest request = server.takeRequest();
        assertEquals("fast", request.getHeader("X-App"));
        // The configured lang parameter is appended after the existing q=1, which gives
        // "/a/b?q=1&lang=en".
        assertEquals("/a/b?q=1&lang=en", request.getPath());
        String text = logged();
        // At BODY level both the added header and the JSON body appear in the log under the
        // LoggingI tag.
        assertTrue(text, text.contains("LoggingI|X-App: fast"));
        assertTrue(text, text.contains("LoggingI|{\"a\":1}"));

        lines.clear();
        // At level NONE the header is still added, but nothing at all is logged.
        config.logLevel = LogLevel.NONE;
        server.enqueue(new MockResponse().setBody("x"));
        call(config);
        assertEquals("fast", server.takeRequest().getHeader("X-App"));
        assertEquals("", logged());
    }

    @Test
    public void onlyTextualContentTypesCountAsText() {
        LoggingInterceptor interceptor = new LoggingInterceptor(new LoggingInterceptor.Config(), new EmptyRunnable());
        assertTrue(interceptor.isTextual("application/json; charset=utf-8"));
        assertTrue(interceptor.isTextual("text/plain"));
        assertTrue(interceptor.isTextual("text/html"));
        assertTrue(interceptor.isTextual("application/xml"));
        assertFalse(interceptor.isTextual("image/png"));
        // A missing content type is not text.
        assertFalse(interceptor.isTextual(null));
    }

    @Test
    public void combinedTagsAlternateTheirSeparator() {
        // 4 and 5 follow android.util.Log numbering for info and warn, and the WARNING check below
        // shows the mapping. With the last argument true, the tag gets a prefix that switches
        // between ". " and " ." on each call; with false the tag is left as it is.
        LogHelper.log(4, "Tag", "one", true);
        LogHelper.log(5, "Tag", "two", true);
        LogHelper.log(4, "Tag", "three", false);
        String first = lines.get(0).getLoggerName();
        // The starting form depends on earlier calls, so either form is accepted here, and the
        // next call must then give the other one.
        assertTrue(first.equals(". Tag") || first.equals(" .Tag"));
        assertEquals(first.equals(". Tag") ? " .Tag" : ". Tag", lines.get(1).getLoggerName());
        assertEquals("Tag", lines.get(2).getLoggerName());
        assertEquals("WARNING", lines.get(1).getLevel().getName());
    }
}
