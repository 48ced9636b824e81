/*
 * Formats one HTTP exchange as log lines. The request side prints a method-and-URL line, then
 * headers and body as the level allows. The response side prints a status line with path, code,
 * message and elapsed time, then headers and body. Every line goes through print, which picks the
 * request or response tag from the config.
 */
package app.http.logging;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okio.Buffer;

/**
 * Writes requests and responses through LogHelper, as much as the config's LogLevel asks for:
 * BASIC the method, URL, code, time and message; HEADERS also the headers; BODY also the bodies.
 */
public final class LogPrinter {

    public static void logRequestWithBody(LoggingInterceptor.Config config, Request request) {
        logRequest(config, request);
        if (config.logLevel == LogLevel.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            try {
                // Writing the body into an in-memory buffer lets it be read as UTF-8 text. A read
                // failure is logged in the body's place, so the IOException does not leave this
                // method.
                request.body().writeTo(buffer);
                print(config, true, buffer.readUtf8());
            } catch (IOException e) {
                print(config, true, "(body could not be read: " + e.getMessage() + ")");
            }
        }
    }

    public static void logRequest(LoggingInterceptor.Config config, Request request) {
        print(config, true, "--> " + request.method() + " " + request.url());
        if (config.logLevel == LogLevel.HEADERS || config.logLevel == LogLevel.BODY) {
            print(config, true, request.headers().toString());
        }
    }

    /** The body is handed on as the response body too, so it is returned unchanged. */
    public static String readBody(String body) {
        return body;
    }

    public static void logResponseWithBody(LoggingInterceptor.Config config, long tookMs, boolean isSuccessful,
            int code, String headers, String body, List<String> pathSegments, String message, String url) {
        // The full URL comes first and the path-based status line follows, so a body-level log
        // shows both.
        print(config, false, "<-- " + url);
        logResponse(config, tookMs, isSuccessful, code, headers, pathSegments, message);
        if (config.logLevel == LogLevel.BODY) {
            print(config, false, body);
        }
    }

    public static void logResponse(LoggingInterceptor.Config config, long tookMs, boolean isSuccessful,
            int code, String headers, List<String> pathSegments, String message) {
        // For segments [api, videos], code 404, message Not Found and 120 ms, an unsuccessful call
        // logs "<-- /api/videos 404 Not Found (120 ms) failed".
        print(config, false, "<-- /" + String.join("/", pathSegments) + " " + code + " " + message
                + " (" + tookMs + " ms)" + (isSuccessful ? "" : " failed"));
        if (config.logLevel == LogLevel.HEADERS || config.logLevel == LogLevel.BODY) {
            print(config, false, headers);
        }
    }

    private static void print(LoggingInterceptor.Config config, boolean request, String line) {
        LogHelper.log(config.priority, config.resolveTag(request), line, true);
    }
}
