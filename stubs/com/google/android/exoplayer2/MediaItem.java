/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

/** A media item: its URI is in its playback properties. */
public final class MediaItem {
    public final PlaybackProperties playbackProperties;

    /**
     * Keeps only the playback properties and drops the id, clipping, live configuration and
     * metadata, unlike ExoPlayer's MediaItem, which holds them as fields.
     */
    public MediaItem(String mediaId, ClippingConfiguration clippingConfiguration, PlaybackProperties playbackProperties,
                     LiveConfiguration liveConfiguration, MediaMetadata mediaMetadata, Object unused) {
        this.playbackProperties = playbackProperties;
    }

    public static class ClippingConfiguration {
        public static class Builder {
            public ClippingConfiguration build() {
                return new ClippingConfiguration();
            }
        }
    }

    public static class DrmConfiguration {
        public DrmConfiguration(Builder builder, Object unused) {
        }

        public static class Builder {
            public UUID scheme;
            public Uri licenseUri;

            public Builder(UUID scheme) {
                this.scheme = scheme;
            }
        }
    }

    public static class LiveConfiguration {
        public static class Builder {
            public LiveConfiguration build() {
                return new LiveConfiguration();
            }
        }
    }

    public static class PlaybackProperties {
        public final Uri uri;
        public final List<StreamKey> streamKeys;

        public PlaybackProperties(Uri uri, String mimeType, DrmConfiguration drmConfiguration, Object adsConfiguration,
                                  List<StreamKey> streamKeys, String customCacheKey, ImmutableList<?> subtitles, Object tag, Object unused) {
            this.uri = uri;
            this.streamKeys = streamKeys;
        }
    }
}
