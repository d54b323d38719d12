/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroup;

import com.google.common.collect.ImmutableList;

import java.util.List;

/** The track groups of a stream. */
public final class TracksInfo {
    public final ImmutableList<TrackGroupInfo> trackGroupInfos;

    public TracksInfo(List<TrackGroupInfo> trackGroupInfos) {
        this.trackGroupInfos = ImmutableList.copyOf(trackGroupInfos);
    }

    public static final class TrackGroupInfo {
        public final TrackGroup trackGroup;
        /** C.TRACK_TYPE_AUDIO or C.TRACK_TYPE_VIDEO. */
        public final int trackType;

        public TrackGroupInfo(TrackGroup trackGroup, int trackType) {
            this.trackGroup = trackGroup;
            this.trackType = trackType;
        }
    }
}
