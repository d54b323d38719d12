/*
 * Reports a failed or skipped request on the main thread with an empty body and no headers; the
 * status is whatever responseCode holds, 0 if none was read.
 */
package app.playlist;

import app.playlist.HttpClient.HttpRequest;

public final class EmptyResponseRunnable implements Runnable {

    public final HttpRequest request;

    public EmptyResponseRunnable(HttpRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (this.request.listener != null)
            this.request.listener.onResponse(new HttpRequest.HttpResponse(this.request.responseCode, null, ""));
    }
}
