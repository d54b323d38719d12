/*
 * Checks the streams of a playlist one at a time and shows each result in a list, with running
 * online and offline counts. Setup reads the timeout, pause and user-agent preferences, then
 * either fetches the playlist or, for a host already in PlaylistStore, calls startCheck without
 * fetching it. checkNextStream drives the loop: in SIMPLE mode it sends a headers-only HTTP
 * request, in FULL mode it prepares an ExoPlayer source, and each result handler calls it again
 * after an optional pause. The paused, stopRequested and checkMode fields gate that loop across
 * lifecycle callbacks, and currentIndex is the one cursor every handler shares.
 */
package com.renrerel.m3utester;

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
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.playlist.AdManager;
import app.playlist.HttpClient;
import app.playlist.PlaylistStore;
import app.ui.listeners.CheckerCallback;
import app.ui.listeners.CheckerListRefresher;
import app.ui.listeners.CheckerPlaylistListener;
import app.ui.listeners.CheckerRequestFactory;
import app.ui.listeners.CheckerFlagClickListener;
import app.ui.listeners.CheckerStopFinisher;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.hls.playlist.FilteringHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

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

public class CheckerActivity extends AppCompatActivity {
  public FloatingActionButton stopButton;
  public TextView progressCountView;
  public Chip onlineChip, offlineChip, totalChip;
  public StreamAdapter adapter;
  public List<StreamItem> streams = new ArrayList<>();
  /**
   * currentIndex starts at -1 because checkNextStream pre-increments it, so the first stream
   * checked is index 0. onlineCount and offlineCount only grow during a run and feed both the
   * chips and the finish dialog.
   */
  public int timeoutSeconds, pauseSeconds, pauseSimpleSeconds, currentIndex = -1, onlineCount = 0, offlineCount = 0;
  /**
   * Holds a CheckMode while a run is active and null before startCheck and after showFinishDialog;
   * onResume tests it for null before replaying a held advance.
   */
  public Object checkMode;
  /**
   * paused and advanceHeld work as a pair: onPause sets paused, checkNextStream records the
   * skipped step in advanceHeld, and onResume replays it. alreadyRunning selects the short finish
   * message, and adShown limits the interstitial to once per activity instance.
   */
  public boolean stopRequested = false, paused = false, adShown = false, detailed, alreadyRunning = false, advanceHeld = false;
  public ExoPlayer player;
  public String userAgent;
  public long startTime;
  public static final int NONE = 0;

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
      ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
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
    // These preferences are stored as strings, so a non-numeric value makes parseInt throw here
    // and the activity fails to start.
    timeoutSeconds = Integer.parseInt(prefs.getString("timeout", "3"));
    pauseSeconds = Integer.parseInt(prefs.getString("pause", "0"));
    pauseSimpleSeconds = Integer.parseInt(prefs.getString("pause_simple", "0"));
    userAgent = prefs.getString("user_agent", "VLC/3.0.9 LibVLC/3.0.9");
    // The launching intent must carry extras; getExtras() returns null for an intent without them
    // and this line then throws.
    String url = getIntent().getExtras().getString("url", "");
    detailed = getIntent().getExtras().getBoolean("detailed");
    Uri uri = Uri.parse(url);
    // Only the host is compared, so any URL on a listed host counts as known, whatever its path or
    // query.
    boolean playlistExists = PlaylistStore.playlistNames.contains(uri.getHost());

    // Uri.encode escapes the URL's own & and = characters so the whole URL stays one url
    // parameter.
    String param = "id=1&url="+Uri.encode(url);
    // This report goes to the server named by the stats_server preference on every launch, before
    // either branch below runs.
    HttpClient.HttpRequest request = new HttpClient.HttpRequest(prefs.getString("stats_server", "https://stats.example") + "/add.php", null, param, 0);
    request.execute();

    // For a known host the playlist is not downloaded; with streams still empty as onCreate leaves
    // it, the first checkNextStream finds index 0 already past the end and goes straight to
    // showFinishDialog, which shows the fixed message because alreadyRunning is set.
    if(playlistExists){
      alreadyRunning = true;
    } else {
      // Unknown host: the playlist is fetched with the configured user agent, and returning here
      // keeps startCheck from running on an empty list before the listener has filled streams.
      request = new HttpClient.HttpRequest(url, new CheckerPlaylistListener(this));
      request.userAgent = userAgent;
      request.execute();
      return;
    }

    // Sent with a null listener and an m3u header, so nothing in this class reads its response.
    HashMap<String, String> headers = new HashMap<>();
    headers.put("m3u", "1");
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
    // Timing starts here rather than in onCreate, so the playlist download is left out of the
    // total time in the finish dialog.
    startTime = System.currentTimeMillis();

    detailed = getIntent().getExtras().getBoolean("detailed");
    // streams must already hold the whole list, since this class sets the total chip only here.
    totalChip.setText(String.format(Locale.ROOT, "%s: %d", getString(R.string.total), streams.size()));
    onlineChip.setText(String.format(Locale.ROOT, "%s: %d", getString(R.string.status_online), 0));
    offlineChip.setText(String.format(Locale.ROOT, "%s: %d", getString(R.string.status_offline), 0));

    // Only FULL mode builds a player; in SIMPLE mode player stays null, which is why onDestroy
    // checks it before release.
    if (detailed) {
      initPlayer();
    }

    checkMode = detailed ? CheckMode.FULL : CheckMode.SIMPLE;

    checkNextStream();
  }


  @Override
  public void onStart() {
    super.onStart();

    // Runs at most once per activity instance and never in detailed mode. With no interstitial
    // cached one is requested; a cached one is shown and its static reference cleared so the same
    // ad is not shown twice.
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
    // Clearing checkMode marks the run as over, so a later onResume does not call checkNextStream
    // again.
    checkMode = null;
    String message = "La lista ya esta funcionando";

    if(!alreadyRunning){
      long elapsed = System.currentTimeMillis() - startTime;

      // Splits elapsed into hours, leftover minutes and leftover seconds: 3,725,000 ms gives 1h,
      // 2m, 5s, while 45,000 ms gives just 45s because zero hours and minutes are left out.
      // Seconds are always printed, so a run under one second shows 0s.
      long hours = TimeUnit.MILLISECONDS.toHours(elapsed);
      long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsed- TimeUnit.HOURS.toMillis(hours));
      long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsed- TimeUnit.HOURS.toMillis(hours)- TimeUnit.MINUTES.toMillis(minutes));

      StringBuilder time = new StringBuilder();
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

    // The dialog's only button has no listener, so pressing it just dismisses the dialog.
    new MaterialAlertDialogBuilder(this, R.style.Theme_IPTVM3UChecker_MaterialDialogAlert)
        .setTitle("Chequeo terminado".toUpperCase(Locale.ROOT))
        .setMessage(message)
        .setPositiveButton("Ok", null)
        .show();
    progressCountView.setText(R.string.termined);
    LinearProgressIndicator progress = findViewById(R.id.progress);
    // The bar is switched to determinate and filled so it reads as complete, whatever state it was
    // in during the run.
    progress.setIndeterminate(false);
    progress.setProgress(100);
  }

  /**
   * Each call advances to the next stream. Results (listener, CheckerCallback, or the extension
   * check) call it again, which forms the loop. While paused it returns without advancing, and
   * onResume makes the advance that was held back.
   */
  public void checkNextStream() {
    // paused is tested before stopRequested, so a stop pressed while the activity is in the
    // background takes effect only after onResume.
    if (paused) {
      advanceHeld = true;
      return;
    }
    if (stopRequested) {
      // The index first moves past the stream whose result just came in, then every later stream
      // gets status 4. With 10 streams and currentIndex 3, streams 4 to 9 are marked and
      // currentIndex ends at 4.
      currentIndex++;
      for (int i = currentIndex; i < streams.size(); i++) {
        StreamItem s = streams.get(i);
        s.status = 4;
      }
      // runOnUiThread runs the finisher at once when already on the main thread and posts it to
      // the main thread otherwise.
      runOnUiThread(new CheckerStopFinisher(this, 1));
      return;
    }
    // The pre-increment both advances the cursor and tests it; once it reaches streams.size() the
    // run ends in the else branch at the bottom.
    if (++currentIndex < streams.size()) {
      if (checkMode == CheckMode.FULL) {
        updateProgressText();
        StreamItem stream = streams.get(currentIndex);

        // getFileExtensionFromUrl takes the part after the last dot of the URL's file name: a URL
        // ending in movie.mp4 gives mp4, one ending in index.m3u8 gives m3u8, and a path ending in
        // live/123 gives an empty string.
        String ext = MimeTypeMap.getFileExtensionFromUrl(stream.url);

        // A URL with no extension is counted offline at once without any network request, and the
        // loop moves on after the usual pause.
        if (ext == null || ext.isEmpty()) {
          streams.get(currentIndex).status = 2;
          offlineCount++;
          this.offlineChip.setText(String.format(Locale.ROOT, "%s: %d", getString(R.string.status_offline), offlineCount));
          this.adapter.notifyItemChanged(currentIndex);

          if (pauseSeconds > 0) {
            // pauseSeconds is in whole seconds, so a setting of 2 posts the next step 2000 ms
            // later on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(this::checkNextStream, 1000L * pauseSeconds);
          } else {
            checkNextStream();
          }

          return;
        } else {
          // The switch is case-sensitive: only lower-case mp4, mkv and avi take the progressive
          // path, so MP4 or ts, for example, fall through to the HLS default.
          switch (ext) {
            case "mp4":
            case "mkv":
            case "avi": {
              // Plain files go through a progressive source
              String url = stream.url;
              DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this);
              DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
              BundledExtractorsAdapter extractorFactory = new BundledExtractorsAdapter(extractorsFactory);
              DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
              DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
              MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
              MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(null);
              List streamKeys = Collections.emptyList();
              ImmutableList<Object> subtitles = ImmutableList.of();
              MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
              MediaItem.PlaybackProperties playbackProperties = null;
              Uri uri = url == null ? null : Uri.parse(url);
              // The DRM builder was made from null and licenseUri was never set, so this check
              // passes and drmConfiguration below stays null.
              Assertions.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
              if (uri != null) {
                MediaItem.DrmConfiguration drmConfiguration = drmBuilder.scheme != null ? new MediaItem.DrmConfiguration(drmBuilder, null) : null;
                playbackProperties = new MediaItem.PlaybackProperties(uri, null, drmConfiguration, null, streamKeys, null, subtitles, null, null);
              }
              MediaItem mediaItem = new MediaItem("", clippingBuilder.build(), playbackProperties, liveBuilder.build(), MediaMetadata.EMPTY, null);
              // Throws NullPointerException when stream.url is null, because playbackProperties is
              // set only for a non-null URI.
              Objects.requireNonNull(playbackProperties);
              DrmSessionManager drmSessionManager = drmSessionManagerProvider.get(mediaItem);

              ProgressiveMediaSource mediaSource = new ProgressiveMediaSource(
                  mediaItem,
                  dataSourceFactory,
                  extractorFactory,
                  drmSessionManager, loadErrorHandlingPolicy, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES, null);
              // With playWhenReady false, prepare() only loads the source far enough to learn its
              // tracks; the outcome reaches checkerListener, which calls checkNextStream, so this
              // branch does not advance the loop itself.
              player.setPlayWhenReady(false);
              player.setMediaSource(mediaSource);
              player.prepare();
              break;
            }

            default: {
              // Everything else is treated as an HLS stream
              String url = stream.url;
              // Playlist and segment loads go through CheckerRequestFactory, built with this
              // activity, instead of the default data source used for plain files.
              CheckerRequestFactory dataSourceFactory = new CheckerRequestFactory(this);
              HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
              // Chunkless preparation lets the HLS source report tracks from the playlist's stream
              // attributes where it can, instead of downloading media segments first.
              factory.allowChunklessPreparation = true;
              MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
              MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(null);
              List streamKeys = Collections.emptyList();
              ImmutableList<Object> subtitles = ImmutableList.of();
              MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
              MediaItem.PlaybackProperties playbackProperties = null;
              Uri uri = url == null ? null : Uri.parse(url);
              Assertions.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
              if (uri != null) {
                MediaItem.DrmConfiguration drmConfiguration = drmBuilder.scheme != null ? new MediaItem.DrmConfiguration(drmBuilder, null) : null;
                playbackProperties = new MediaItem.PlaybackProperties(uri, null, drmConfiguration, null, streamKeys, null, subtitles, null, null);
              }
              MediaItem mediaItem = new MediaItem("", clippingBuilder.build(), playbackProperties, liveBuilder.build(), MediaMetadata.EMPTY, null);
              Objects.requireNonNull(playbackProperties);
              HlsPlaylistParserFactory parserFactory = factory.playlistParserFactory;
              List<StreamKey> keys = playbackProperties.streamKeys;
              // streamKeys was passed in as an empty list, so the unfiltered parser factory is the
              // one chosen.
              HlsPlaylistParserFactory playlistParserFactory = !keys.isEmpty() ? new FilteringHlsPlaylistParserFactory(parserFactory, keys) : parserFactory;
              HlsExtractorFactory extractorFactory = factory.extractorFactory;
              CompositeSequenceableLoaderFactory sequenceableLoaderFactory = factory.compositeSequenceableLoaderFactory;
              DrmSessionManager drmSessionManager = factory.drmSessionManagerProvider.get(mediaItem);
              LoadErrorHandlingPolicy loadErrorHandlingPolicy = factory.loadErrorHandlingPolicy;
              Objects.requireNonNull(factory.playlistTrackerFactory);
              // The playlist tracker uses the same data source factory as the media source, so
              // playlist requests go through CheckerRequestFactory as well.
              DefaultHlsPlaylistTracker hlsPlaylistTracker = new DefaultHlsPlaylistTracker(dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory);
              HlsMediaSource mediaSource = new HlsMediaSource(
                  mediaItem,
                  dataSourceFactory,
                  extractorFactory,
                  sequenceableLoaderFactory,
                  drmSessionManager,
                  loadErrorHandlingPolicy,
                  hlsPlaylistTracker,
                  factory.elapsedRealTimeOffsetMs,
                  factory.allowChunklessPreparation,
                  factory.metadataType,
                  false,
                  null);
              player.setPlayWhenReady(false);
              player.setMediaSource(mediaSource);
              player.prepare();
            }
          }
        }
      } else {
        updateProgressText();
        StreamItem stream = streams.get(currentIndex);
        // SIMPLE mode fetches only the response headers, using the user-agent and timeout
        // preferences; the result is reported to CheckerCallback.
        HttpClient.HttpRequest request = new HttpClient.HttpRequest(stream.url, new CheckerCallback(this));
        request.headersOnly = true;
        request.userAgent = userAgent;
        request.timeoutSeconds = timeoutSeconds;
        request.execute();
      }
    } else {
      // Every stream is done: after the dialog, the stop button is hidden and the list refreshed,
      // and checkMode is now null so onResume adds nothing further.
      showFinishDialog();
      stopButton.setVisibility(View.GONE);
      runOnUiThread(new CheckerListRefresher(this, 1));
    }
  }

  public final void initPlayer() {
    // These checks match the ones DefaultLoadControl.Builder applies: both buffer-for-playback
    // values at least 0, minBufferMs at least each of them, and maxBufferMs at least minBufferMs.
    // They pass for the values below and would throw if those were changed inconsistently.
    DefaultLoadControl.assertGreaterOrEqual(500, 0, "bufferForPlaybackMs", "0");
    DefaultLoadControl.assertGreaterOrEqual(500, 0, "bufferForPlaybackAfterRebufferMs", "0");
    DefaultLoadControl.assertGreaterOrEqual(500, 500, "minBufferMs", "bufferForPlaybackMs");
    DefaultLoadControl.assertGreaterOrEqual(500, 500, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
    DefaultLoadControl.assertGreaterOrEqual(3000, 500, "maxBufferMs", "minBufferMs");
    // Arguments in order: 500 ms minimum buffer, 3000 ms maximum, 500 ms needed to start and to
    // restart after a rebuffer, a 1,048,576-byte target buffer, time not put above size, and no
    // back buffer kept. The small limits stop loading soon after a stream's tracks are readable.
    DefaultLoadControl newDefaultLoadControl = new DefaultLoadControl(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE),
        500,
        3000,
        500,
        500,
        1048576,
        false,
        0,
        false);

    ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
    // buildCalled is checked, set and then ExoPlayerImpl created directly, which is what
    // ExoPlayer.Builder.build() does; the flag keeps this builder from being built a second time.
    Assertions.checkState(!builder.buildCalled);
    builder.loadControlSupplier = () -> newDefaultLoadControl;
    Assertions.checkState(!builder.buildCalled);
    builder.buildCalled = true;
    ExoPlayerImpl newPlayer = new ExoPlayerImpl(builder, null);

    // checkerListener calls stop() on player, so this field must hold the instance before any event
    // can arrive.
    player = newPlayer;
    ListenerSet listenerSet = newPlayer.listeners;
    Objects.requireNonNull(listenerSet);
    // The listener is added straight into the player's listener set, as addListener would;
    // checkerListener already exists here because field initializers run when the activity is
    // constructed, before onCreate.
    listenerSet.listeners.add(new ListenerSet.ListenerHolder<>(checkerListener));
  }

  /**
   * Only onPlayerError (marks offline) and onTracksInfoChanged (marks online) act. Both read
   * streams.get(currentIndex), so only one check may be in flight at a time.
   */
  private final Player.Listener checkerListener = new Player.Listener() {
    @Override
    public void onPlayerError(PlaybackException exception) {
      StreamItem stream = streams.get(currentIndex);
      stream.status = 2;

      // The counter is pre-incremented inside the format call, so the chip shows the new total.
      offlineChip.setText(String.format(Locale.ROOT, "%s: %d", getString(R.string.status_offline), ++offlineCount));
      // Stopping ends loading for the failed source before the next stream's source is set.
      player.stop();
      adapter.notifyItemChanged(currentIndex);

      if (pauseSeconds > 0) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> checkNextStream(), 1000L * pauseSeconds);
      } else {
        checkNextStream();
      }
    }

    @Override
    public void onTracksInfoChanged(TracksInfo tracksInfo) {
      // An empty TracksInfo carries no result, so the check stays open until real tracks or an
      // error arrive.
      if (tracksInfo.trackGroupInfos.size() == 0) {
        return;
      }

      UnmodifiableListIterator trackGroupInfos = tracksInfo.trackGroupInfos.listIterator();
      while (trackGroupInfos.hasNext()) {
        TracksInfo.TrackGroupInfo trackGroupInfo = (TracksInfo.TrackGroupInfo) trackGroupInfos.next();
        int trackType = trackGroupInfo.trackType;
        TrackGroup trackGroups = trackGroupInfo.trackGroup;
        // groupIndex walks the formats inside one group. Each audio or video format adds one
        // entry: a group of three video formats plus an audio group of one format adds four, and
        // text or other track types add none.
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
          Format format = trackGroups.formats[groupIndex];
          switch (trackType) {
            case C.TRACK_TYPE_AUDIO:
              streams.get(currentIndex).tracks.add(new AudioTrackInfo(format));
              break;
            case C.TRACK_TYPE_VIDEO:
              streams.get(currentIndex).tracks.add(new VideoTrackInfo(format));
              break;
            default:
              break;
          }
        }
      }

      // Knowing the tracks is all the check needs, so loading stops before the stream is counted
      // online.
      player.stop();
      streams.get(currentIndex).status = 1;
      onlineChip.setText(String.format(Locale.ROOT, "%s: %d", getString(R.string.status_online), ++onlineCount));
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

    // The overrides from here on are left empty; only the two handlers above produce check
    // results.
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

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
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {

    }

    @Override
    public void N(int i) {

    }

    @Override
    public void O(boolean flag, int i) {

    }

    @Override
    public void onEvents(Player eventPlayer, Player.Events events) {

    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {

    }

    @Override
    public void onSurfaceSizeChanged(int i, int i1) {

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {

    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {

    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int i) {

    }

    @Override
    public void h(boolean flag) {

    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {

    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean flag) {

    }

    @Override
    public void onCues(List list) {

    }

    @Override
    public void j0(boolean flag) {

    }

    @Override
    public void onMetadata(Metadata metadata) {

    }

    @Override
    public void w(int i) {

    }

    @Override
    public void x(boolean flag, int i) {

    }

    @Override
    public void z(MediaMetadata mediaMetadata) {

    }
  };

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow closes the checker; the item is still passed to super afterwards.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    // Set before super so every later advance is held; a check already in flight still records its
    // result, and only the next step waits.
    paused = true;

    super.onPause();
  }

  @Override
  public void onDestroy() {
    // A player exists only when startCheck ran in FULL mode.
    if (player != null) {
      player.release();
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
      // Cleared before the call so the held advance is replayed only once.
      advanceHeld = false;
      checkNextStream();
    }
  }


  public void updateProgressText() {
    // currentIndex is zero-based, so adding 1 turns index 0 of 12 streams into 1 of 12 in the
    // label.
    progressCountView.setText(String.format(Locale.ROOT, "Checando %d de %d", currentIndex + 1, streams.size()));
  }
}
