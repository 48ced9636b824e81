package app.http.logging;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import k.c0;
import k.g0;
import k.h0;
import k.j0;
import k.v;
import k.w;
import k.x;

/**
 * Adds the configured headers and query parameters to every request, then logs the request and
 * response unless logging is disabled or the level is NONE.
 */
public class LoggingInterceptor implements w {

    public final LoggingInterceptor.Config config;
    public final boolean logEnabled;

    public LoggingInterceptor(
            LoggingInterceptor.Config __config,
            EmptyRunnable unused) {
        config = __config;
        logEnabled = config.enabled;
    }

    @Override
    public h0 a(w.a unwrapped) throws IOException {
        k.m0.h.f_2 interceptorChain = (k.m0.h.f_2) unwrapped;
        c0 request = interceptorChain.e;
        HashMap<String, String>  additionalHeaders = config.requestHeaders;

        // Headers and query parameters are added even when logging is off, because both steps run
        // before the logEnabled check.
        if (additionalHeaders.size() > 0) {
            c0.a requestBuilder = new c0.a(request);
            for (String key : additionalHeaders.keySet()) {
                String value = additionalHeaders.get(key);
                requestBuilder.c_4.a(key, value);
            }
            request = requestBuilder.a();
        }

        HashMap<String, String> addQueryParams = config.queryParams;
        if (addQueryParams.size() > 0) {
            v httpUrl = request.a_4;

            v.a httpUrlBuilder = httpUrl
                    .l(httpUrl.i);

            for (String key : addQueryParams.keySet()) {
                String value = addQueryParams.get(key);
                httpUrlBuilder.b(key, value);
            }
            c0.a requestBuilder = new c0.a(request);
            requestBuilder.e(httpUrlBuilder.c());
            request = requestBuilder.a();
        }

        if (! logEnabled) return interceptorChain.a(request);
        if (config.logLevel == LogLevel.NONE) return interceptorChain.a(request);

        // extract request body & url:
        g0 requestBody = request.d;
        // Only textual bodies are logged with their content; a missing body or a missing media
        // type counts as non-textual.
        String requestContentType =
                (requestBody == null || requestBody.b() == null) ?
                        null : requestBody.b().c_4;
        boolean requestBodyTextual = isTextual(requestContentType);
        if (requestBodyTextual) {
            LogPrinter.logRequestWithBody(
                    config,
                    request);
        } else {
            LogPrinter.logRequest(
                    config,
                    request);
        }

        // wait for response & collect results:
        long startNs = System.nanoTime();
        h0 response = interceptorChain.b(request, interceptorChain.b, interceptorChain.c_4);
        // Elapsed time covers the whole downstream call and is truncated to milliseconds, e.g.
        // 1,999,999 ns gives 1 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        // extract response body & forward:
        List<String> headers = request.a_4.g();
        String protocol = response.g.toString();
        int code = response.d;
        boolean success = response.d();
        String message = response.e;
        j0 responseBody = response.h;
        x responseMediaType = responseBody.k();
        String contentType = responseMediaType != null ? responseMediaType.c_4 : null;
        boolean textualResponse = isTextual(contentType);
        if (textualResponse) {
            // The text is read once and the response is rebuilt with a new body from the same text
            // and media type, so callers receive the logged content.
            String text = LogPrinter.readBody(responseBody.K());
            String url = response.b.a_4.i;
            LogPrinter.logResponseWithBody(config,
                    tookMs,
                    success,
                    code,
                    protocol,
                    text,
                    headers,
                    message,
                    url
            );
            responseBody = j0.z(responseMediaType, text);
            h0.a updatedResponseBuilder = new h0.a(response);
            updatedResponseBuilder.g = responseBody;
            response = updatedResponseBuilder.a();
        } else {
            LogPrinter.logResponse(
                    config,
                    tookMs,
                    success,
                    code,
                    protocol,
                    headers,
                    message
            );
        }
        return response;
    }

    /**
     * Matches by substring and receives a content type whatever the parameter is called:
     * "application/json; charset=utf-8" and "text/plain" are textual, "image/png" and null are
     * not.
     */
    public final boolean isTextual(String rawUrl) {
        if (rawUrl == null) return false;

        boolean hasSupportedContentType = false;
        boolean containsJson = rawUrl.contains("json");
        boolean containsXml = rawUrl.contains("xml");
        boolean containsText = rawUrl.contains("plain");
        boolean containsHtml = rawUrl.contains("html");
        hasSupportedContentType = (containsJson || containsText || containsXml || containsHtml);
        return hasSupportedContentType;
    }

    /**
     * Settings are read on every request; the header and query maps are final but mutable, and all
     * their entries are applied to each request.
     */
    public static class Config {
        public boolean enabled;
        public String requestTag;
        public String responseTag;
        // 4 is android.util.Log.INFO
        public int priority = 4;
        public LogLevel logLevel = LogLevel.BASIC;
        public final HashMap<String, String> requestHeaders =
                new HashMap<String, String>();
        public final HashMap<String, String> queryParams =
                new HashMap<String, String>();

        /**
         * Returns the request or response tag, or "LoggingI" when c.g.a.d.a.l holds for that tag.
         */
        public String resolveTag(boolean __request) {
            String fallback = "LoggingI";
            return __request
                    ? (!c.g.a.d.a.l(requestTag) ? requestTag : fallback)
                    : (! c.g.a.d.a.l(responseTag) ? responseTag : fallback);
        }
    }
}
