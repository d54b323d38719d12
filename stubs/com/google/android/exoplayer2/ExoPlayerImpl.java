/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The player. prepare() opens the source's URL on a worker thread through the source's data
 * source and tells the listeners on the main looper either onPlayerError or onTracksInfoChanged
 * with the track groups that the answer shows: a video group per variant of an HLS multivariant playlist, with an audio group for each
 * audio codec that the variants name; for a media playlist, those of its first segment; for
 * anything else, those of its content type.
 */
public final class ExoPlayerImpl implements ExoPlayer {
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");
    private static final String[] AUDIO_CODECS = {"mp4a", "ac-3", "ec-3", "opus", "mp3", "flac"};

    public final ListenerSet<Player.Listener> listeners = new ListenerSet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object source;
    public boolean playWhenReady;
    /** Counts preparations and stops, so that the answer of a stopped preparation is dropped. */
    public int preparation;

    /**
     * Ignores the builder and the wrapping player, so no renderers or load control are created,
     * unlike ExoPlayer's constructor, which builds them from the builder.
     */
    public ExoPlayerImpl(ExoPlayer.Builder builder, Player wrappingPlayer) {
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Only stores the flag and never plays anything, unlike ExoPlayer, where this starts or
        // pauses playback.
        this.playWhenReady = playWhenReady;
    }

    @Override
    public void setMediaSource(Object source) {
        this.source = source;
    }

    @Override
    public void prepare() {
        // Unlike ExoPlayer, which buffers and plays, this reads at most the first 64 KiB of the
        // URL on a new thread. It reports only onTracksInfoChanged or onPlayerError, with no
        // playback state changes.
        int current = ++preparation;
        Object source = this.source;
        new Thread(() -> {
            Object event;
            try {
                event = read(source);
            } catch (Exception e) {
                event = new PlaybackException(e.toString(), e);
            }
            Object result = event;
            handler.post(() -> {
                if (current != preparation) return;
                for (ListenerSet.ListenerHolder<Player.Listener> holder : listeners.listeners) {
                    if (result instanceof PlaybackException) holder.listener.onPlayerError((PlaybackException) result);
                    else holder.listener.onTracksInfoChanged((TracksInfo) result);
                }
            });
        }).start();
    }

    @Override
    public void stop() {
        // Clears the source, unlike ExoPlayer, whose stop() keeps the media so that prepare() can
        // be called again.
        preparation++;
        source = null;
    }

    @Override
    public void release() {
        stop();
        listeners.listeners.clear();
    }

    private static TracksInfo read(Object source) throws IOException, PlaybackException {
        List<TracksInfo.TrackGroupInfo> groups = new ArrayList<>();
        if (source instanceof HlsMediaSource) {
            read(((HlsMediaSource) source).dataSourceFactory.createDataSource(0), ((HlsMediaSource) source).mediaItem.playbackProperties.uri, groups, true);
        } else {
            ProgressiveMediaSource progressive = (ProgressiveMediaSource) source;
            read(progressive.dataSourceFactory.createDataSource(), progressive.mediaItem.playbackProperties.uri, groups, false);
        }
        if (groups.isEmpty()) {
            throw new PlaybackException("None of the available extractors could read the stream", null);
        }
        return new TracksInfo(groups);
    }

    private static void read(DataSource dataSource, Uri uri, List<TracksInfo.TrackGroupInfo> groups, boolean playlist) throws IOException {
        HttpURLConnection connection = dataSource.open(uri);
        String type = connection.getContentType();
        byte[] head = new byte[65536];
        int length = 0;
        try (InputStream in = connection.getInputStream()) {
            for (int n; length < head.length && (n = in.read(head, length, head.length - length)) > 0; ) length += n;
        } finally {
            connection.disconnect();
        }
        String text = new String(head, 0, length, StandardCharsets.UTF_8);
        if (playlist && text.startsWith("#EXTM3U")) {
            Set<String> audioCodecs = new HashSet<>();
            String firstSegment = null;
            for (String line : text.split("\r?\n")) {
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    String codecs = null, resolution = null;
                    for (Matcher m = ATTRIBUTE.matcher(line.substring(18)); m.find(); ) {
                        String value = m.group(2).replace("\"", "");
                        if (m.group(1).equals("CODECS")) codecs = value;
                        if (m.group(1).equals("RESOLUTION")) resolution = value;
                    }
                    StringBuilder video = new StringBuilder();
                    for (String codec : codecs == null ? new String[0] : codecs.split(",")) {
                        codec = codec.trim();
                        if (isAudio(codec)) {
                            if (audioCodecs.add(codec)) groups.add(new TracksInfo.TrackGroupInfo(new TrackGroup(new Format(null, codec, 0, 0)), C.TRACK_TYPE_AUDIO));
                        } else {
                            video.append(video.length() > 0 ? "," : "").append(codec);
                        }
                    }
                    String[] size = resolution == null ? new String[]{"0", "0"} : resolution.split("x");
                    groups.add(new TracksInfo.TrackGroupInfo(new TrackGroup(new Format(null, video.length() > 0 ? video.toString() : null,
                            Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()))), C.TRACK_TYPE_VIDEO));
                } else if (firstSegment == null && !line.trim().isEmpty() && !line.startsWith("#")) {
                    firstSegment = line.trim();
                }
            }
            if (groups.isEmpty() && firstSegment != null) {
                read(dataSource, Uri.parse(URI.create(uri.toString()).resolve(firstSegment).toString()), groups, false);
            }
            return;
        }
        if (type == null || type.startsWith("application/octet-stream")) {
            type = URLConnection.guessContentTypeFromName(uri.getPath());
        }
        if (type != null && (type.startsWith("video/") || type.startsWith("audio/"))) {
            groups.add(new TracksInfo.TrackGroupInfo(new TrackGroup(new Format(type.split(";")[0], null, 0, 0)), type.startsWith("video/") ? C.TRACK_TYPE_VIDEO : C.TRACK_TYPE_AUDIO));
        }
    }

    private static boolean isAudio(String codec) {
        for (String prefix : AUDIO_CODECS) {
            if (codec.startsWith(prefix)) return true;
        }
        return false;
    }
}
