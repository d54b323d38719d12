/*
 * Delivers a successful read on the main thread: the listener gets the request's status code and
 * body, with headers taken from HttpClient's shared static map at the moment this runs.
 */
package app.playlist;

import app.playlist.HttpClient.HttpRequest;

public final class BodyResponseRunnable implements Runnable {

    public final HttpRequest request;
    public final String body;

    public BodyResponseRunnable(HttpRequest request, String body) {
        this.request = request;
        this.body = body;
    }

    @Override
    public void run() {
        if (request.listener != null)
            request.listener.onResponse(new HttpRequest.HttpResponse(request.responseCode, HttpClient.responseHeaders, body));
    }
}
