/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package a2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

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

import q3.m_2;
import z2.l0_2;

/**
 * The player. B() opens the source's URL on a worker thread through the source's data source and
 * tells the listeners on the main looper either C(error) or R(the track groups that the answer
 * shows): a video group per variant of an HLS multivariant playlist, with an audio group for each
 * audio codec that the variants name; for a media playlist, those of its first segment; for
 * anything else, those of its content type.
 */
public final class s0_2 extends e_2 implements r_2 {
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");
    private static final String[] AUDIO_CODECS = {"mp4a", "ac-3", "ec-3", "opus", "mp3", "flac"};

    public final m_2<i2_2.d_2> k = new m_2<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object source;
    public boolean playWhenReady;
    /** Counts preparations and stops, so that the answer of a stopped preparation is dropped. */
    public int preparation;

    public s0_2(r_2.b_2 builder, i2_2 wrappingPlayer) {
    }

    public void G(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void F(Object source) {
        this.source = source;
    }

    public void B() {
        int current = ++preparation;
        Object source = this.source;
        new Thread(() -> {
            Object event;
            try {
                event = read(source);
            } catch (Exception e) {
                event = new e2_2(e.toString(), e);
            }
            Object result = event;
            handler.post(() -> {
                if (current != preparation) return;
                for (m_2.c_2<i2_2.d_2> holder : k.d) {
                    if (result instanceof e2_2) holder.a.C((e2_2) result);
                    else holder.a.R((e3_2) result);
                }
            });
        }).start();
    }

    @Override
    public void o() {
        preparation++;
        source = null;
    }

    /** Releases the player: a pending answer is dropped and the listeners are let go. */
    public void release() {
        o();
        k.d.clear();
    }

    private static e3_2 read(Object source) throws IOException, e2_2 {
        List<e3_2.a_2> groups = new ArrayList<>();
        if (source instanceof HlsMediaSource) {
            read(((HlsMediaSource) source).b.a(0), ((HlsMediaSource) source).a.b.a, groups, true);
        } else {
            z2.d0_2 progressive = (z2.d0_2) source;
            read(progressive.b.createDataSource(), progressive.a.b.a, groups, false);
        }
        if (groups.isEmpty()) {
            throw new e2_2("None of the available extractors could read the stream", null);
        }
        return new e3_2(groups);
    }

    private static void read(p3.g_2 dataSource, Uri uri, List<e3_2.a_2> groups, boolean playlist) throws IOException {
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
                            if (audioCodecs.add(codec)) groups.add(new e3_2.a_2(new l0_2(new h1_2(null, codec, 0, 0)), 1));
                        } else {
                            video.append(video.length() > 0 ? "," : "").append(codec);
                        }
                    }
                    String[] size = resolution == null ? new String[]{"0", "0"} : resolution.split("x");
                    groups.add(new e3_2.a_2(new l0_2(new h1_2(null, video.length() > 0 ? video.toString() : null,
                            Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()))), 2));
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
            groups.add(new e3_2.a_2(new l0_2(new h1_2(type.split(";")[0], null, 0, 0)), type.startsWith("video/") ? 2 : 1));
        }
    }

    private static boolean isAudio(String codec) {
        for (String prefix : AUDIO_CODECS) {
            if (codec.startsWith(prefix)) return true;
        }
        return false;
    }
}
