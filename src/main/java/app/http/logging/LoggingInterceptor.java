/*
 * Adds configured headers and query parameters to every outgoing OkHttp request. Then, when
 * logging is enabled and the level is not NONE, it logs the request and response through
 * LogPrinter. The request is logged with its body only when its content type is textual, and the
 * call is timed around chain.proceed. A textual response body is read fully, logged, and put back
 * into a rebuilt response so later readers still get it; other responses are logged without a
 * body. Config holds the shared settings.
 */
package app.http.logging;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {

    public final LoggingInterceptor.Config config;
    /**
     * Copied once from config.enabled in the constructor, so later changes to that flag have no
     * effect here, while logLevel and both maps are read on every call.
     */
    public final boolean logEnabled;

    public LoggingInterceptor(
            LoggingInterceptor.Config config,
            EmptyRunnable unused) {
        this.config = config;
        logEnabled = config.enabled;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HashMap<String, String>  additionalHeaders = config.requestHeaders;

        // Headers are added even when logging is off; addHeader appends, so a name the request
        // already carries ends up with two values.
        if (additionalHeaders.size() > 0) {
            Request.Builder requestBuilder = request.newBuilder();
            for (String key : additionalHeaders.keySet()) {
                String value = additionalHeaders.get(key);
                requestBuilder.addHeader(key, value);
            }
            request = requestBuilder.build();
        }

        HashMap<String, String> addQueryParams = config.queryParams;
        // Each entry is appended with addQueryParameter, which encodes the value; an existing
        // parameter of the same name is kept, giving for example ?a=1&a=2.
        if (addQueryParams.size() > 0) {
            HttpUrl httpUrl = request.url();

            HttpUrl.Builder httpUrlBuilder = httpUrl
                    .newBuilder();

            for (String key : addQueryParams.keySet()) {
                String value = addQueryParams.get(key);
                httpUrlBuilder.addQueryParameter(key, value);
            }
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.url(httpUrlBuilder.build());
            request = requestBuilder.build();
        }

        // Both early exits come after the header and query changes, so the modified request is
        // still the one sent.
        if (! logEnabled) return chain.proceed(request);
        if (config.logLevel == LogLevel.NONE) return chain.proceed(request);

        // extract request body & url:
        RequestBody requestBody = request.body();
        // A missing body, or a body without a content type, gives null and therefore counts as
        // non-textual.
        String requestContentType =
                (requestBody == null || requestBody.contentType() == null) ?
                        null : requestBody.contentType().toString();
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
        Response response = chain.proceed(request);
        // Measures only chain.proceed, which includes later interceptors and the network; toMillis
        // truncates, so 1,999,999 ns gives 1 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        // extract response body & forward:
        List<String> pathSegments = request.url().encodedPathSegments();
        String headers = response.headers().toString();
        int code = response.code();
        boolean success = response.isSuccessful();
        String message = response.message();
        ResponseBody responseBody = response.body();
        MediaType responseMediaType = responseBody.contentType();
        String contentType = responseMediaType != null ? responseMediaType.toString() : null;
        boolean textualResponse = isTextual(contentType);
        if (textualResponse) {
            // string() reads the one-shot OkHttp body to the end, which is why a new body built
            // from the same text replaces it below; otherwise the caller would receive an already
            // consumed body.
            String text = LogPrinter.readBody(responseBody.string());
            String url = response.request().url().toString();
            LogPrinter.logResponseWithBody(config,
                    tookMs,
                    success,
                    code,
                    headers,
                    text,
                    pathSegments,
                    message,
                    url
            );
            // Reuses the original media type so the caller still sees the same type and charset.
            responseBody = ResponseBody.create(responseMediaType, text);
            Response.Builder updatedResponseBuilder = response.newBuilder();
            updatedResponseBuilder.body(responseBody);
            response = updatedResponseBuilder.build();
        } else {
            LogPrinter.logResponse(
                    config,
                    tookMs,
                    success,
                    code,
                    headers,
                    pathSegments,
                    message
            );
        }
        return response;
    }

    /**
     * Matches the content type by substring:
     * "application/json; charset=utf-8" and "text/plain" are textual, "image/png" and null are
     * not.
     */
    public final boolean isTextual(String contentType) {
        // The checks are case-sensitive substring tests, so "text/html" and "application/xml"
        // match through "html" and "xml", while an upper-case "JSON" would not.
        if (contentType == null) return false;

        boolean hasSupportedContentType = false;
        boolean containsJson = contentType.contains("json");
        boolean containsXml = contentType.contains("xml");
        boolean containsText = contentType.contains("plain");
        boolean containsHtml = contentType.contains("html");
        hasSupportedContentType = (containsJson || containsText || containsXml || containsHtml);
        return hasSupportedContentType;
    }

    /**
     * Mutable settings shared by reference. enabled defaults to false, so nothing is logged until
     * it is set; priority defaults to INFO and logLevel to BASIC.
     */
    public static class Config {
        public boolean enabled;
        public String requestTag;
        public String responseTag;
        public int priority = Log.INFO;
        public LogLevel logLevel = LogLevel.BASIC;
        /**
         * Final maps filled by the caller; HashMap iteration order decides the order in which
         * headers and query parameters are added.
         */
        public final HashMap<String, String> requestHeaders =
                new HashMap<String, String>();
        public final HashMap<String, String> queryParams =
                new HashMap<String, String>();

        /**
         * Returns the request or response tag, or "LoggingI" when that tag is empty.
         */
        public String resolveTag(boolean request) {
            // TextUtils.isEmpty treats null and "" alike, so an unset tag also falls back.
            String fallback = "LoggingI";
            return request
                    ? (!TextUtils.isEmpty(requestTag) ? requestTag : fallback)
                    : (! TextUtils.isEmpty(responseTag) ? responseTag : fallback);
        }
    }
}
