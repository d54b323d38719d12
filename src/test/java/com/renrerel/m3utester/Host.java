package com.renrerel.m3utester;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

/** The host's part for tests and the start command: the device's HTTP stack, a loopback server, idling. */
public final class Host {
  /** HttpURLConnection as on a device; the JVM takes it once. */
  public static void installHttp() {
    try {
      URL.setURLStreamHandlerFactory(new OkUrlFactory(new OkHttpClient()));
    } catch (Error alreadyInstalled) {
      // Installed by an earlier test in this JVM.
    }
  }

  /** The User-Agent of the last request that serve() answered. */
  public static volatile String userAgent;
  /** The body of the last request that serve() answered. */
  public static volatile String requestBody;

  /**
   * Serves on loopback each path with its answer, "code content-type body", given in pairs; $BASE in
   * a body stands for the returned base URL, and a 3xx answer's body is its Location. Other paths
   * answer 404.
   */
  public static String serve(String... pathsAndAnswers) throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    String base = "http://127.0.0.1:" + server.getAddress().getPort();
    for (int i = 0; i < pathsAndAnswers.length; i += 2) {
      String[] answer = pathsAndAnswers[i + 1].split(" ", 3);
      byte[] body = answer[2].replace("$BASE", base).getBytes(StandardCharsets.UTF_8);
      server.createContext(pathsAndAnswers[i], exchange -> {
        userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
        requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (answer[0].startsWith("3")) exchange.getResponseHeaders().set("Location", answer[2]);
        exchange.getResponseHeaders().set("Content-Type", answer[1]);
        exchange.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(body);
        }
      });
    }
    server.start();
    return base;
  }

  public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
    idleUntil(condition, 10);
  }

  /** Runs the main looper, its clock in step with the real one, until the condition holds. */
  public static void idleUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
    for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(20)) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      if (condition.getAsBoolean()) return;
    }
    throw new AssertionError("timed out");
  }
}
