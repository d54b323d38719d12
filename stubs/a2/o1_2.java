/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package a2;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

/** A media item: its URI is in its playback properties b. */
public final class o1_2 {
    public final h_2 b;

    public o1_2(String mediaId, c_2 clipping, h_2 playbackProperties, f_2 liveConfiguration, s1_2 mediaMetadata, Object unused) {
        this.b = playbackProperties;
    }

    public static class c_2 {
        public static class a_2 {
            public c_2 a() {
                return new c_2();
            }
        }
    }

    public static class e_2 {
        public e_2(a_2 builder, Object unused) {
        }

        public static class a_2 {
            public UUID a;
            public Uri b;

            public a_2(UUID scheme) {
                this.a = scheme;
            }
        }
    }

    public static class f_2 {
        public static class a_2 {
            public f_2 a() {
                return new f_2();
            }
        }
    }

    public static class h_2 {
        public final Uri a;
        public final List<StreamKey> d;

        public h_2(Uri uri, String mimeType, e_2 drmConfiguration, Object adsConfiguration, List<StreamKey> streamKeys,
                   String customCacheKey, ImmutableList<?> subtitles, Object tag, Object unused) {
            this.a = uri;
            this.d = streamKeys;
        }
    }
}
