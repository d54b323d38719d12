/*
 * Used when reading the response code throws. On the main thread it gives the listener an empty
 * body, the request's current responseCode and HttpClient's shared header map.
 */
package app.playlist;

import app.playlist.HttpClient.HttpRequest;

public final class HeadersResponseRunnable implements Runnable {

    public final HttpRequest request;

    public HeadersResponseRunnable(HttpRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.listener != null)
            request.listener.onResponse(new HttpRequest.HttpResponse(request.responseCode, HttpClient.responseHeaders, ""));
    }
}
