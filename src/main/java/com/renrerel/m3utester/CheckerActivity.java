package com.renrerel.m3utester;

import a2.b3_2;
import a2.d0_2;
import a2.e2_2;
import a2.e3_2;
import a2.g0_2;
import a2.h0;
import a2.h1_2;
import a2.h2_2;
import a2.i2_2;
import a2.k_2;
import a2.o1_2;
import a2.r_2;
import a2.s0_2;
import a2.s1_2;
import a2.s_2;
import a2.y2_2;

import adapters.StreamAdapter;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.c0_2;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.playlist.AdManager;
import app.playlist.HttpClient;
import app.playlist.PlaylistStore;
import app.ui.listeners.CheckerCallback;
import app.ui.listeners.CheckerRequestFactory;
import app.ui.listeners.CheckerFlagClickListener;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import d3.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import model.AudioTrackInfo;
import model.StreamItem;
import model.VideoTrackInfo;

import p3.q_2;
import p3.y;

import q3.m_2;

import z2.a0_2;
import z2.l0_2;
import z2.m0_2;
import z2.z_2;

public class CheckerActivity extends AppCompatActivity {
  public FloatingActionButton stopButton;
  public TextView progressCountView;
  public Chip onlineChip, offlineChip, totalChip;
  public StreamAdapter adapter;
  public List<StreamItem> streams = new ArrayList<>();
  /**
   * currentIndex starts at -1 because checkNextStream pre-increments before reading, so the first
   * call checks index 0.
   */
  public int timeoutSeconds, pauseSeconds, pauseSimpleSeconds, currentIndex = -1, onlineCount = 0, offlineCount = 0;
  public Object checkMode;
  public boolean stopRequested = false, paused = false, adShown = false, detailed, alreadyRunning = false, advanceHeld = false;
  public r_2 player;
  public String userAgent;
  public long startTime;
  public static final int NONE = 0;

  /**
   * FULL plays each stream through the player and judges it by player events; SIMPLE only sends a
   * headers-only HTTP request.
   */
  public enum CheckMode {
    FULL, SIMPLE
  }

  @SuppressLint("NotifyDataSetChanged")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_checker);

    ActionBar ab = getSupportActionBar();

    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setDisplayOptions(2, 2);
    }

    onlineChip = findViewById(R.id.online);
    offlineChip = findViewById(R.id.offline);
    totalChip = findViewById(R.id.total);
    stopButton = findViewById(R.id.stop);
    progressCountView = findViewById(R.id.progressCount);
    RecyclerView list = findViewById(R.id.list);
    list.setLayoutManager(new LinearLayoutManager(this));
    list.setHasFixedSize(true);
    list.setAdapter(adapter = new StreamAdapter(this, streams));
    stopButton.setOnClickListener(new CheckerFlagClickListener(this));
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    // Stored preference values must be numeric strings; Integer.parseInt throws
    // NumberFormatException here otherwise, before any checking starts.
    timeoutSeconds = Integer.parseInt(prefs.getString("timeout", "3"));
    pauseSeconds = Integer.parseInt(prefs.getString("pause", "0"));
    pauseSimpleSeconds = Integer.parseInt(prefs.getString("pause_simple", "0"));
    userAgent = prefs.getString("user_agent", "VLC/3.0.9 LibVLC/3.0.9");
    // The launching intent must carry extras; getExtras() is dereferenced directly. A missing url
    // extra becomes an empty string.
    String url = getIntent().getExtras().getString("url", "");
    detailed = getIntent().getExtras().getBoolean("detailed");
    Uri uri = Uri.parse(url);
    // A URL whose host is already in playlistNames skips the download and goes straight to
    // checking.
    boolean playlistExists = PlaylistStore.playlistNames.contains(uri.getHost());

    // Sent on every open, whether or not the playlist is already known.
    String param = "id=1&url="+Uri.encode(url);
    HttpClient.HttpRequest request = new HttpClient.HttpRequest(prefs.getString("stats_server", "https://stats.example") + "/add.php", null, param, 0);
    request.execute();

    // In the unknown-host branch onCreate returns early, leaving checkMode null, so onResume will
    // not start the loop from this activity.
    if(playlistExists){
      alreadyRunning = true;
    } else {
      request = new HttpClient.HttpRequest(url, new d0_2(this));
      request.userAgent = userAgent;
      request.execute();
      return;
    }

    HashMap<String, String> headers = new HashMap<>();
    headers.put("m3u", "1");
    // No callback is passed, so the response of this request is not used here.
    HttpClient.HttpRequest request2 = new HttpClient.HttpRequest(url, null, "", 0);
    request2.headers = headers;
    request2.execute();

    startCheck();
  }

  /**
   * Starts checking the streams; onCreate calls it for a known host, and the playlist listener
   * once the streams are read.
   */
  public void startCheck() {
    startTime = System.currentTimeMillis();

    detailed = getIntent().getExtras().getBoolean("detailed");
    totalChip.setText(String.format(Locale.ROOT, "%s: %d", getString(R.string.total), streams.size()));
    onlineChip.setText(String.format(Locale.ROOT, "%s: %d", getString(R.string.status_online), 0));
    offlineChip.setText(String.format(Locale.ROOT, "%s: %d", getString(R.string.status_offline), 0));

    if (detailed) {
      initPlayer();
    }

    // FULL is chosen exactly when initPlayer ran, which FULL mode needs because it dereferences
    // player.
    checkMode = detailed ? CheckMode.FULL : CheckMode.SIMPLE;

    checkNextStream();
  }


  @Override
  public void onStart() {
    super.onStart();

    // adShown limits this to one attempt per activity instance, and only in simple mode. A cached
    // interstitial is shown and then cleared so it cannot be shown twice; otherwise one is loaded.
    if (!adShown && !detailed) {
      adShown = true;
      if (AdManager.InterstitialAds.interstitialAd == null) {
        AdManager.InterstitialAds.loadInterstitialAd(CheckerActivity.this, true, null);
      } else {
        AdManager.InterstitialAds.interstitialAd.show(CheckerActivity.this);
        AdManager.InterstitialAds.interstitialAd = null;
      }
    }
  }

  public void showFinishDialog() {
    // Clearing checkMode stops onResume from restarting the loop once the check has ended.
    checkMode = null;
    String message = "La lista ya esta funcionando";

    if(!alreadyRunning){
      long elapsed = System.currentTimeMillis() - startTime;

      // Splits elapsed time into parts, e.g. 3,725,000 ms gives 1 h, 2 m, 5 s, shown as "1h, 2m,
      // 5s"; 4,000 ms gives just "4s".
      long hours = TimeUnit.MILLISECONDS.toHours(elapsed);
      long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsed- TimeUnit.HOURS.toMillis(hours));
      long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsed- TimeUnit.HOURS.toMillis(hours)- TimeUnit.MINUTES.toMillis(minutes));

      StringBuilder time = new StringBuilder();
      // Zero hours or minutes are omitted; seconds are always shown.
      if(hours>0){
        time.append(hours).append("h, ");
      }
      if(minutes>0){
        time.append(minutes).append("m, ");
      }

      time.append(seconds).append("s");

      message = String.format(
          Locale.ROOT, "Tiempo total: %s\n\nStreams online: %d\nStreams offline: %d", time.toString(),onlineCount, offlineCount
      );
    } else {
      System.out.println(AdManager.bannerAd);
    }

    new MaterialAlertDialogBuilder(this, R.style.Theme_IPTVM3UChecker_MaterialDialogAlert)
        .setTitle("Chequeo terminado".toUpperCase(Locale.ROOT))
        .setMessage(message)
        .setPositiveButton("Ok", null)
        .show();
    progressCountView.setText(R.string.termined);
    LinearProgressIndicator progress = findViewById(R.id.progress);
    progress.setIndeterminate(false);
    progress.setProgress(100);
  }

  /**
   * Each call advances to the next stream. Results (listener, CheckerCallback, or the extension
   * check) call it again, which forms the loop. While paused it returns without advancing, and
   * onResume makes the advance that was held back.
   */
  public void checkNextStream() {
    if (paused) {
      advanceHeld = true;
      return;
    }
    // The stream already processed keeps its result; every later stream is marked status 4.
    if (stopRequested) {
      currentIndex++;
      for (int i = currentIndex; i < streams.size(); i++) {
        StreamItem s = streams.get(i);
        s.status = 4;
      }
      runOnUiThread(new z_2(this, 1));
      return;
    }
    if (++currentIndex < streams.size()) {
      if (checkMode == CheckMode.FULL) {
        updateProgressText();
        StreamItem stream = streams.get(currentIndex);

        String ext = MimeTypeMap.getFileExtensionFromUrl(stream.url);

        // getFileExtensionFromUrl returns an empty string when no extension is found. Such entries
        // are counted offline without playing them.
        if (ext == null || ext.isEmpty()) {
          streams.get(currentIndex).status = 2;
          offlineCount++;
          this.offlineChip.setText(String.format(Locale.ROOT, "%s: %d", getString(R.string.status_offline), offlineCount));
          this.adapter.notifyItemChanged(currentIndex);

          // Delay is pauseSeconds * 1000 ms, e.g. 5 gives 5000 ms. With no pause this recurses
          // once per consecutive extensionless entry.
          if (pauseSeconds > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(this::checkNextStream, 1000L * pauseSeconds);
          } else {
            checkNextStream();
          }

          return;
        } else {
          // The switch is case-sensitive, so "MP4" or "MKV" fall through to the HLS branch.
          switch (ext) {
            case "mp4":
            case "mkv":
            case "avi": {
              // Plain files go through a progressive source
              String url = stream.url;
              g0_2 dataSourceFactory = new g0_2(this);
              f2.f_2 extractorsFactory = new f2.f_2();
              h0 extractorFactory = new h0(extractorsFactory);
              com.google.android.exoplayer2.drm.c_2 drmSessionManagerProvider = new com.google.android.exoplayer2.drm.c_2();
              q_2 loadErrorHandlingPolicy = new q_2();
              o1_2.c_2.a_2 clippingBuilder = new o1_2.c_2.a_2();
              o1_2.e_2.a_2 drmBuilder = new o1_2.e_2.a_2(null);
              List streamKeys = Collections.emptyList();
              ImmutableList<Object> subtitles = ImmutableList.of();
              o1_2.f_2.a_2 liveBuilder = new o1_2.f_2.a_2();
              o1_2.h_2 playbackProperties = null;
              Uri uri = url == null ? null : Uri.parse(url);
              q3.a_2.d(drmBuilder.b == null || drmBuilder.a != null);
              if (uri != null) {
                o1_2.e_2 drmConfiguration = drmBuilder.a != null ? new o1_2.e_2(drmBuilder, null) : null;
                playbackProperties = new o1_2.h_2(uri, null, drmConfiguration, null, streamKeys, null, subtitles, null, null);
              }
              o1_2 mediaItem = new o1_2("", clippingBuilder.a(), playbackProperties, liveBuilder.a(), s1_2.Q, null);
              // A null stream.url leaves playbackProperties null, so this throws
              // NullPointerException before a source is built.
              Objects.requireNonNull(playbackProperties);
              com.google.android.exoplayer2.drm.f_2 drmSessionManager = drmSessionManagerProvider.b(mediaItem);

              // No further call is made from this branch; the next step waits for checkerListener
              // to report an error or tracks.
              z2.d0_2 mediaSource = new z2.d0_2(
                  mediaItem,
                  dataSourceFactory,
                  extractorFactory,
                  drmSessionManager, loadErrorHandlingPolicy, 1048576, null);
              ((s0_2) player).G(false);
              ((s0_2) player).F(mediaSource);
              ((s0_2) player).B();
              break;
            }

            default: {
              // Everything else is treated as an HLS stream
              String url = stream.url;
              CheckerRequestFactory dataSourceFactory = new CheckerRequestFactory(this);
              HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
              factory.h = true;
              o1_2.c_2.a_2 clippingBuilder = new o1_2.c_2.a_2();
              o1_2.e_2.a_2 drmBuilder = new o1_2.e_2.a_2(null);
              List streamKeys = Collections.emptyList();
              ImmutableList<Object> subtitles = ImmutableList.of();
              o1_2.f_2.a_2 liveBuilder = new o1_2.f_2.a_2();
              o1_2.h_2 playbackProperties = null;
              Uri uri = url == null ? null : Uri.parse(url);
              q3.a_2.d(drmBuilder.b == null || drmBuilder.a != null);
              if (uri != null) {
                o1_2.e_2 drmConfiguration = drmBuilder.a != null ? new o1_2.e_2(drmBuilder, null) : null;
                playbackProperties = new o1_2.h_2(uri, null, drmConfiguration, null, streamKeys, null, subtitles, null, null);
              }
              o1_2 mediaItem = new o1_2("", clippingBuilder.a(), playbackProperties, liveBuilder.a(), s1_2.Q, null);
              Objects.requireNonNull(playbackProperties);
              d3.i_2 parserFactory = factory.c;
              List<StreamKey> keys = playbackProperties.d;
              // keys is always empty here because streamKeys is an empty list, so the parser
              // factory is used unchanged.
              d3.i_2 playlistParserFactory = !keys.isEmpty() ? new c_2(parserFactory, keys) : parserFactory;
              c3.h_2 extractorFactory = factory.b;
              c0_2 sequenceableLoaderFactory = factory.e;
              com.google.android.exoplayer2.drm.f_2 drmSessionManager =
                  ((com.google.android.exoplayer2.drm.c_2) factory.f).b(mediaItem);
              y loadErrorHandlingPolicy = factory.g;
              Objects.requireNonNull((y2_2) factory.d);
              d3.b_2 hlsPlaylistTracker = new d3.b_2(dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory);
              HlsMediaSource mediaSource = new HlsMediaSource(
                  mediaItem,
                  dataSourceFactory,
                  extractorFactory,
                  sequenceableLoaderFactory,
                  drmSessionManager,
                  loadErrorHandlingPolicy,
                  hlsPlaylistTracker,
                  factory.j,
                  factory.h,
                  factory.i,
                  false,
                  null);
              ((s0_2) player).G(false);
              ((s0_2) player).F(mediaSource);
              ((s0_2) player).B();
            }
          }
        }
      } else {
        // In simple mode the per-stream timeout applies to a headers-only request, and
        // CheckerCallback takes over from here.
        updateProgressText();
        StreamItem stream = streams.get(currentIndex);
        HttpClient.HttpRequest request = new HttpClient.HttpRequest(stream.url, new CheckerCallback(this));
        request.headersOnly = true;
        request.userAgent = userAgent;
        request.timeoutSeconds = timeoutSeconds;
        request.execute();
      }
    } else {
      // Reached once currentIndex passes the last stream, including when the list is empty.
      showFinishDialog();
      stopButton.setVisibility(View.GONE);
      runOnUiThread(new a0_2(this, 1));
    }
  }

  public final void initPlayer() {
    k_2.j(500, 0, "bufferForPlaybackMs", "0");
    k_2.j(500, 0, "bufferForPlaybackAfterRebufferMs", "0");
    k_2.j(500, 500, "minBufferMs", "bufferForPlaybackMs");
    k_2.j(500, 500, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
    k_2.j(3000, 500, "maxBufferMs", "minBufferMs");
    k_2 newDefaultLoadControl = new k_2(new p3.k_2(true, 65536),
        500,
        3000,
        500,
        500,
        1048576,
        false,
        0,
        false);

    r_2.b_2 builder = new r_2.b_2(this);
    q3.a_2.d(!builder.p);
    builder.f = new s_2(newDefaultLoadControl);
    q3.a_2.d(!builder.p);
    builder.p = true;
    s0_2 newPlayer = new s0_2(builder, null);

    // checkerListener calls o() on player, so this field must hold the instance before any event
    // can arrive.
    player = newPlayer;
    m_2 listenerSet = newPlayer.k;
    Objects.requireNonNull(listenerSet);
    listenerSet.d.add(new m_2.c_2<>(checkerListener));
  }

  /**
   * Only C (error, marks offline) and R (tracks, marks online) act. Both read
   * streams.get(currentIndex), so only one check may be in flight at a time.
   */
  private final i2_2.d_2 checkerListener = new i2_2.d_2() {
    @Override
    public void C(e2_2 exception) {
      StreamItem stream = streams.get(currentIndex);
      stream.status = 2;

      CheckBox bcbStreamsOffline = offlineChip;
      String string1 = getString(R.string.status_offline);
      // Pre-increment makes the chip show the count including this stream.
      String sb3 = String.format(Locale.ROOT, "%s: %d", string1, ++offlineCount);
      bcbStreamsOffline.setText(sb3);
      ((a2.e_2) player).o();
      adapter.notifyItemChanged(currentIndex);

      if (pauseSeconds > 0) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> checkNextStream(), 1000L * pauseSeconds);
      } else {
        checkNextStream();
      }
    }

    @Override
    public void R(e3_2 tracksInfo) {
      // Empty track info neither marks the stream nor advances the loop; the stream waits for a
      // later event.
      if (tracksInfo.j.size() == 0) {
        return;
      }

      UnmodifiableListIterator trackGroupInfos = tracksInfo.j.listIterator();
      while (trackGroupInfos.hasNext()) {
        e3_2.a_2 trackGroupInfo = (e3_2.a_2) trackGroupInfos.next();
        int trackType = trackGroupInfo.l;
        l0_2 trackGroups = trackGroupInfo.j;
        for (int groupIndex = 0; groupIndex < trackGroups.j; groupIndex++) {
          h1_2 format = trackGroups.l[groupIndex];
          // Type 1 groups are recorded as audio and type 2 as video; other types are ignored.
          switch (trackType) {
            case 1:
              streams.get(currentIndex).tracks.add(new AudioTrackInfo(format));
              break;
            case 2:
              streams.get(currentIndex).tracks.add(new VideoTrackInfo(format));
              break;
            default:
              break;
          }
        }
      }

      ((a2.e_2) player).o();
      streams.get(currentIndex).status = 1;
      CheckBox bcbStreamsOnline = onlineChip;
      String string1 = getString(R.string.status_online);
      String sb3 = String.format(Locale.ROOT, "%s: %d", string1, ++onlineCount);
      bcbStreamsOnline.setText(sb3);
      adapter.notifyItemChanged(currentIndex);

      if (pauseSeconds > 0) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> checkNextStream(), 1000L * pauseSeconds);
      } else {
        checkNextStream();
      }
    }

    @Override
    public void A(boolean flag) {

    }

    @Override
    public void D(int i) {

    }

    @Override
    public void E(h2_2 playbackParameters) {

    }

    @Override
    public void F(boolean flag) {

    }

    @Override
    public void G() {

    }

    @Override
    public void H() {

    }

    @Override
    public void J(m0_2 trackGroups, o3.r_2 trackSelections) {

    }

    @Override
    public void M(i2_2.b_2 commands) {

    }

    @Override
    public void N(int i) {

    }

    @Override
    public void O(boolean flag, int i) {

    }

    @Override
    public void Q(i2_2 eventPlayer, i2_2.c_2 events) {

    }

    @Override
    public void W(a2.o_2 deviceInfo) {

    }

    @Override
    public void X(b3_2 timeline, int i) {

    }

    @Override
    public void Z(int i, int i1) {

    }

    @Override
    public void b(r3.u_2 videoSize) {

    }

    @Override
    public void c0(i2_2.e_2 oldPosition, i2_2.e_2 newPosition, int i) {

    }

    @Override
    public void f0(o1_2 mediaItem, int i) {

    }

    @Override
    public void h(boolean flag) {

    }

    @Override
    public void h0(e2_2 error) {

    }

    @Override
    public void i0(int i, boolean flag) {

    }

    @Override
    public void j(List list) {

    }

    @Override
    public void j0(boolean flag) {

    }

    @Override
    public void s(Metadata metadata) {

    }

    @Override
    public void w(int i) {

    }

    @Override
    public void x(boolean flag, int i) {

    }

    @Override
    public void z(s1_2 mediaMetadata) {

    }
  };

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    // Set before super so any callback that arrives during pausing sees the flag and does not
    // advance.
    paused = true;

    super.onPause();
  }

  @Override
  public void onDestroy() {
    if (player != null) {
      ((s0_2) player).release();
    }

    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();

    paused = false;

    // checkMode is null before setup completes or after the finish dialog, so the loop is not
    // restarted then; a check still in flight advances the loop itself when it ends.
    if (checkMode != null && advanceHeld) {
      advanceHeld = false;
      checkNextStream();
    }
  }


  public void updateProgressText() {
    // Shown 1-based, e.g. currentIndex 0 of 10 streams reads as 1 of 10.
    progressCountView.setText(String.format(Locale.ROOT, "Checando %d de %d", currentIndex + 1, streams.size()));
  }
}
