/*
 * Robolectric tests that run CheckerActivity against playlists that Host serves on loopback, then
 * compare one summary string. Each test starts the activity with the url and detailed extras and
 * lets Host.idleUntil advance the main looper in real time until the check ends. screen() then
 * joins every stream's status, the three chips and the finish dialog's message. Statuses follow
 * StreamItem: 0 never checked, 1 online, 2 offline, 4 stopped.
 */
package com.renrerel.m3utester;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.playlist.HttpClient;
import app.playlist.PlaylistStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import model.StreamItem;

@RunWith(RobolectricTestRunner.class)
public class CheckerActivityTest {
  @Before
  public void setUp() {
    // Routes HttpURLConnection through OkHttp as on a device; Host swallows the error a repeated
    // install raises.
    Host.installHttp();
    // With an empty host list no host is known, so each check downloads and tests its playlist.
    PlaylistStore.playlistNames = new ArrayList<>();
  }

  private static CheckerActivity check(String url, boolean detailed) {
    return start(url, detailed).get();
  }

  private static ActivityController<CheckerActivity> start(String url, boolean detailed) {
    Intent intent = new Intent().putExtra("url", url).putExtra("detailed", detailed);
    return Robolectric.buildActivity(CheckerActivity.class, intent).setup();
  }

  /** A playlist whose first stream is on a server that takes the connection and never answers. */
  private static String slowFirst(ServerSocket silent) throws Exception {
    // A one-second timeout, stored as a string as the settings screen stores it, lets the silent
    // server's stream fail quickly.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("timeout", "1").commit();
    // The ServerSocket accepts connections into its backlog but never reads or answers, so the
    // first stream hangs until the timeout, while the second stream is online.
    return Host.serve("/ok.ts", "200 video/mp2t ts", "/list.m3u", "200 audio/x-mpegurl #EXTM3U\n#EXTINF:-1,Slow\n"
        + "http://127.0.0.1:" + silent.getLocalPort() + "/slow.ts\n#EXTINF:-1,Online\n$BASE/ok.ts\n") + "/list.m3u";
  }

  private static void awaitEnd(CheckerActivity activity) throws InterruptedException {
    Host.idleUntil(() -> activity.getString(R.string.termined).contentEquals(activity.progressCountView.getText()));
  }

  private static String screen(CheckerActivity activity) {
    List<Integer> statuses = new ArrayList<>();
    for (StreamItem stream : activity.streams) statuses.add(stream.status);
    TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
    // The total time changes from run to run, so that line is cut out of the message.
    return statuses + " " + activity.onlineChip.getText() + " " + activity.offlineChip.getText() + " "
        + activity.totalChip.getText() + " " + message.getText().toString().replaceAll("Tiempo total: \\d+s\n\n", "");
  }

  @Test
  public void aSimpleCheckMarksEachStreamOnce() throws Exception {
    String base = Host.serve("/ok.ts", "200 video/mp2t ts", "/missing.ts", "404 text/plain missing",
        "/list.m3u", "200 audio/x-mpegurl #EXTM3U\n#EXTINF:-1,Online\n$BASE/ok.ts\n#EXTINF:-1,Not http\nrtmp://127.0.0.1/live\n"
            + "#EXTINF:-1,Missing\n$BASE/missing.ts\n#EXTINF:-1,Unreachable\nhttp://127.0.0.1:1/down.ts\n");
    // ok.ts answers 200 and goes online, while the rtmp URL isn't http, missing.ts answers 404 and
    // port 1 refuses, so those three are offline: [1, 2, 2, 2].
    CheckerActivity activity = check(base + "/list.m3u", false);
    awaitEnd(activity);
    assertEquals("[1, 2, 2, 2] Online: 1 Offline: 3 Total: 4 Streams online: 1\nStreams offline: 3", screen(activity));
  }

  @Test
  public void theStopButtonMarksTheRestStoppedAndEndsTheCheck() throws Exception {
    // pause_simple slows the simple check, so the stop click lands while B and C are still
    // waiting.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("pause_simple", "1").commit();
    String base = Host.serve("/ok.ts", "200 video/mp2t ts",
        "/list.m3u", "200 audio/x-mpegurl #EXTM3U\n#EXTINF:-1,A\n$BASE/ok.ts\n#EXTINF:-1,B\n$BASE/ok.ts\n#EXTINF:-1,C\n$BASE/ok.ts\n");
    CheckerActivity activity = check(base + "/list.m3u", false);
    Host.idleUntil(() -> activity.streams.size() == 3 && activity.streams.get(0).status == 1);
    activity.stopButton.performClick();
    awaitEnd(activity);
    // A stays online and B and C become 4, stopped; stopped streams count in neither chip, so
    // Offline is 0.
    assertEquals("[1, 4, 4] Online: 1 Offline: 0 Total: 3 Streams online: 1\nStreams offline: 0", screen(activity));
    assertEquals(View.GONE, activity.stopButton.getVisibility());
  }

  @Test
  public void pausingWhileAStreamIsCheckedNeitherSkipsNorRepeatsIt() throws Exception {
    try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
      ActivityController<CheckerActivity> controller = start(slowFirst(silent), false);
      CheckerActivity activity = controller.get();
      Host.idleUntil(() -> activity.streams.size() == 2);
      // Pause and resume land while the slow stream is still open; [2, 1] shows it still got one
      // result, offline after its timeout, and that the next stream was checked after it.
      controller.pause().resume();
      awaitEnd(activity);
      assertEquals("[2, 1] Online: 1 Offline: 1 Total: 2 Streams online: 1\nStreams offline: 1", screen(activity));
    }
  }

  @Test
  public void leavingADetailedCheckReleasesThePlayer() throws Exception {
    try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
      ActivityController<CheckerActivity> controller = start(slowFirst(silent), true);
      CheckerActivity activity = controller.get();
      Host.idleUntil(() -> activity.streams.size() == 2);
      // Destroying during the slow stream and then waiting past its one-second timeout must leave
      // its status 0, so no result is written once the activity is gone.
      controller.pause().stop().destroy();
      Thread.sleep(2000);
      Host.idleUntil(() -> true);
      assertEquals(0, activity.streams.get(0).status);
    }
  }

  @Test
  public void aPostSendsItsBodyAsUtf8AndFollowsARelativeRedirect() throws Exception {
    String base = Host.serve("/form", "200 text/plain ok", "/old", "302 text/plain /form");
    List<HttpClient.HttpRequest.HttpResponse> responses = new ArrayList<>();
    // The body holds non-ASCII letters, and the server decodes what it receives as UTF-8, so the
    // equality shows it was sent as UTF-8.
    new HttpClient.HttpRequest(base + "/form", responses::add, "canal=Señal ñ", 0).execute();
    Host.idleUntil(() -> responses.size() == 1);
    assertEquals("canal=Señal ñ", Host.requestBody);
    new HttpClient.HttpRequest(base + "/old", responses::add, "canal=1", 0).execute();
    Host.idleUntil(() -> responses.size() == 2);
    // The 302's Location is the relative path /form, resolved on the same server, so the final
    // answer is the one /form gives.
    assertEquals("200 ok", responses.get(1).statusCode + " " + responses.get(1).body);
  }

  @Test
  public void aKnownHostIsAlreadyWorking() throws Exception {
    PlaylistStore.playlistNames.add("127.0.0.1");
    // Port 1 would refuse the connection, so an empty result with the already-working message
    // shows that the playlist of a known host isn't fetched.
    CheckerActivity activity = check("http://127.0.0.1:1/list.m3u", false);
    awaitEnd(activity);
    assertEquals("[] Online: 0 Offline: 0 Total: 0 La lista ya esta funcionando", screen(activity));
  }

  @Test
  public void aDetailedCheckReadsTheTracksThroughThePlayer() throws Exception {
    String base = Host.serve("/master.m3u8", "200 application/vnd.apple.mpegurl #EXTM3U\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=1280000,RESOLUTION=1280x720,CODECS=\"avc1.4d401f,mp4a.40.2\"\nhi.m3u8\n",
        "/movie.mp4", "200 video/mp4 ftypisom",
        "/list.m3u", "200 audio/x-mpegurl #EXTM3U\n#EXTINF:-1,HLS\n$BASE/master.m3u8\n#EXTINF:-1,MP4\n$BASE/movie.mp4\n"
            + "#EXTINF:-1,Dead\n$BASE/dead.m3u8\n#EXTINF:-1,No extension\n$BASE/movie\n");
    // master.m3u8 is a master playlist whose single variant carries RESOLUTION and CODECS, which
    // give the first stream's two tracks. dead.m3u8 isn't served and /movie has no extension, and
    // both end offline.
    CheckerActivity activity = check(base + "/list.m3u", true);
    awaitEnd(activity);
    assertEquals("[1, 1, 2, 2] Online: 2 Offline: 2 Total: 4 Streams online: 2\nStreams offline: 2", screen(activity));
    assertEquals("[Audio: mp4a.40.2, Video: 1280x720 avc1.4d401f]", activity.streams.get(0).tracks.toString());
    // Only the MIME type is known for the MP4 track, so VideoTrackInfo prints neither size nor
    // codecs.
    assertEquals("[Video: video/mp4]", activity.streams.get(1).tracks.toString());
  }
}
