/*
 * Performs one HTTP exchange for an HttpRequest on the executor thread and routes the outcome back
 * to its listener. The status and headers are read first, and in headers-only mode they are
 * reported straight away. Otherwise 301, 302 and 303 responses are followed by hand, and the final
 * body is read as UTF-8 text, gunzipped when indicated, and posted through the request's handler
 * in a BodyResponseRunnable. A failure reading the status posts a HeadersResponseRunnable; any
 * other exception, or a run with no retries left, ends in an EmptyResponseRunnable.
 */
package app.playlist;

import app.playlist.HttpClient.HttpRequest;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class HttpRequestTask implements java.lang.Runnable {

    public final HttpRequest request;

    public HttpRequestTask(HttpRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        try {
            // With the default retriesLeft of 1, the first run proceeds and leaves it at 0; a run
            // that finds 0 skips straight to the empty response at the end.
            if (request.retriesLeft > 0) {
                request.retriesLeft--;

                URL urlConn = new URL(request.url);

                HttpURLConnection connection = (HttpURLConnection) urlConn.openConnection();

                connection.setInstanceFollowRedirects(true);

                if (request.timeoutSeconds > 0) {
                    // Seconds become milliseconds: 15 gives 15000 ms for both the connect and read
                    // timeouts, and 0 or less keeps the connection defaults. timeoutSeconds must
                    // stay at or below 2147483 for the product to fit in an int.
                    connection.setConnectTimeout(request.timeoutSeconds * 1000);
                    connection.setReadTimeout(request.timeoutSeconds * 1000);
                }

                if (request.headersOnly) {
                    connection.setDoInput(false);
                }

                if (request.userAgent != null)
                    connection.setRequestProperty("User-Agent", request.userAgent);

                if (request.headers != null && !request.headers.isEmpty())
                    for (Map.Entry<String, String> header : request.headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }

                // postBody must not be null. A non-empty body switches the request to POST with
                // auto-follow off, so a 3xx comes back as the response code and the loop below
                // follows it; an empty body leaves a GET.
                if (!request.postBody.isEmpty()) {
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);

                    DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                    // The body is sent as UTF-8 bytes, and closing the stream finishes the upload
                    // before the response code is requested.
                    wr.write(request.postBody.getBytes(StandardCharsets.UTF_8));
                    wr.flush();
                    wr.close();
                }

                try {
                    // This call sends the request if it has not gone out yet and blocks until the
                    // status line arrives or the read timeout expires.
                    request.responseCode = connection.getResponseCode();
                } catch (Exception e) {
                    e.printStackTrace();

                    // responseCode keeps its earlier value here, 0 for a fresh request, because
                    // the assignment above threw.
                    request.handler.post(new HeadersResponseRunnable(request));
                    // Marks the executor thread interrupted before returning; execute already shut
                    // the executor down, so no further tasks follow on this thread.
                    Thread.currentThread().interrupt();
                    return;
                }

                HttpClient.responseHeaders = connection.getHeaderFields();

                // Only 301, 302 and 303 count as redirects; any other code, such as 200 or 404, is
                // treated as the final response.
                boolean redirect = request.responseCode != HttpURLConnection.HTTP_OK;
                redirect = redirect && (
                        request.responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                        || request.responseCode == HttpURLConnection.HTTP_MOVED_PERM
                        || request.responseCode == HttpURLConnection.HTTP_SEE_OTHER
                );

                // The listener is called directly on this executor thread rather than through the
                // handler, and it gets headers from this connection rather than from the shared
                // map.
                if (request.headersOnly) {
                    connection.disconnect();
                    if (request.listener != null)
                        request.listener.onResponse(new HttpRequest.HttpResponse(request.responseCode, connection.getHeaderFields(), ""));
                    return;
                } else {

                    // Each hop resolves Location against the current URL, so a relative value such
                    // as /b resolves against the same host, then opens a fresh connection with
                    // auto-follow off and re-reads the status.
                    while (redirect) {
                        String newUrl = connection.getHeaderField("Location");
                        urlConn = new URL(urlConn, newUrl);
                        connection = (HttpURLConnection) urlConn.openConnection();
                        connection.setInstanceFollowRedirects(false);
                        request.responseCode = connection.getResponseCode();
                        redirect = request.responseCode != HttpURLConnection.HTTP_OK && (
                                request.responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                                        || request.responseCode == HttpURLConnection.HTTP_MOVED_PERM
                                        || request.responseCode == HttpURLConnection.HTTP_SEE_OTHER
                        );
                    }

                    // Refreshed from the final connection, so readers of the shared map see the
                    // last hop's headers rather than the first response's.
                    HttpClient.responseHeaders = connection.getHeaderFields();
                    InputStream connectionStream = connection.getInputStream();

                    BufferedReader reader;

                    // The body is gunzipped when an App-Version header or a gzip content encoding is present
                    if (HttpClient.responseHeaders.containsKey("App-Version") || (connection.getContentEncoding() != null && connection.getContentEncoding().equals("gzip"))) {
                        // The gunzipped bytes are decoded as UTF-8. A body that is not gzip data
                        // makes GZIPInputStream throw, which ends in the empty response.
                        reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(connectionStream), StandardCharsets.UTF_8));
                    }
                    else {
                        reader = new BufferedReader(new InputStreamReader(connectionStream, StandardCharsets.UTF_8));
                    }

                    String line;
                    StringBuilder stringBuilder = new StringBuilder();

                    // readLine drops each line terminator and a newline is appended instead, so
                    // CRLF bodies come out with plain LF.
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line).append("\n");
                    }

                    if (stringBuilder.length() > 0) {
                        // Removes only the last added newline: "a\r\nb\n" becomes "a\nb", and an
                        // empty body stays empty.
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }

                    connectionStream.close();

                    System.out.println("URL: " + request.url + " (status) " + request.responseCode);

                    final String data = stringBuilder.toString();
                    // The body reaches the listener on the main thread through the handler.
                    request.handler.post(new BodyResponseRunnable(request, data));
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        } catch (Exception e) {
            // The listener hears of the failure once, through the empty response below.
            e.printStackTrace();
        }

        // Reached after a caught exception or when no retries were left; the success paths return
        // before this.
        request.handler.post(new EmptyResponseRunnable(request));
    }
}
