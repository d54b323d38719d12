/*
 * Describes an HTTP request and starts it on a background thread. HttpRequestTask does the network
 * work and posts the result back through the request's main-looper handler to its
 * ResponseListener. Each response's header map is written to the static responseHeaders field,
 * which all requests share and which the response runnables read later.
 */
package app.playlist;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpClient {

    /**
     * Overwritten by each request that gets a response, so a runnable reading it sees the headers
     * of whichever request wrote it last.
     */
    public static Map<String, List<String>> responseHeaders;

    public static class HttpRequest {
        public interface ResponseListener {
            void onResponse(HttpResponse response);
        }

        public static class HttpResponse {
            public String body;
            public int statusCode;

            public HttpResponse(int statusCode, Map<String, List<String>> headers, String body) {
                this.statusCode = statusCode;
                this.body = body;
            }
        }

        public String url;
        public final ResponseListener listener;
        public final String postBody;

        /**
         * Stays 0 until a response code is read; the failure responses report this value.
         */
        public int responseCode = 0;
        public String userAgent;
        public Map<String, String> headers;
        /**
         * HttpRequestTask decrements this on each run and skips the network once it reaches 0.
         */
        public int retriesLeft = 1;
        /**
         * When true, the task reports only the status and headers with an empty body and follows
         * no redirects by hand.
         */
        public boolean headersOnly = false;
        public int timeoutSeconds;
        public Handler handler;

        public HttpRequest(String url, ResponseListener listener) {
            // An empty post body and a timeout of 0 give a GET with the connection's default
            // timeouts.
            this(url, listener, "", 0);
        }

        public HttpRequest(String url, ResponseListener listener, final String postBody, int timeoutSeconds) {
            this.url = url;
            this.listener = listener;
            this.postBody = postBody;
            this.timeoutSeconds = timeoutSeconds;

            System.out.println("URL: " + this.url);
        }

        /**
         * Each call makes its own single-thread executor, which ends once its request has run;
         * results posted through the main-looper handler reach the listener on the UI thread.
         */
        public void execute() {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The handler must exist before the task runs, because every result the task posts
            // goes through it.
            handler = new Handler(Looper.getMainLooper());
            executor.execute(new HttpRequestTask(this));
            // shutdown does not cancel the queued task; it only refuses further submissions.
            executor.shutdown();
        }

    }
}
