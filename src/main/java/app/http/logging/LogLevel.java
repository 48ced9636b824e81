/*
 * Logging levels; the interceptor only tests for NONE, which skips logging.
 */
package app.http.logging;

public enum LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
