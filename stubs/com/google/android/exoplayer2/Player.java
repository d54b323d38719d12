/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/** The player. */
public interface Player {
    void setPlayWhenReady(boolean playWhenReady);

    /** Reads the media source that was set, then tells the listeners. */
    void prepare();

    /** Stops the player: a later preparation starts clean. */
    void stop();

    /** Releases the player: a pending answer is dropped and the listeners are let go. */
    void release();

    class Commands {
    }

    class Events {
    }

    class PositionInfo {
    }

    /** The player's listener: this stand-in calls onPlayerError or onTracksInfoChanged. */
    interface Listener {
        void onPlayerError(PlaybackException exception);
        void onTracksInfoChanged(TracksInfo tracksInfo);
        void A(boolean flag);
        void D(int i);
        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
        void F(boolean flag);
        void G();
        void H();
        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);
        void onAvailableCommandsChanged(Commands commands);
        void N(int i);
        void O(boolean flag, int i);
        void onEvents(Player eventPlayer, Events events);
        void onDeviceInfoChanged(DeviceInfo deviceInfo);
        void onTimelineChanged(Timeline timeline, int i);
        void onSurfaceSizeChanged(int i, int i1);
        void onVideoSizeChanged(VideoSize videoSize);
        void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int i);
        void onMediaItemTransition(MediaItem mediaItem, int i);
        void h(boolean flag);
        void onPlayerErrorChanged(PlaybackException error);
        void onDeviceVolumeChanged(int i, boolean flag);
        void onCues(List list);
        void j0(boolean flag);
        void onMetadata(Metadata metadata);
        void w(int i);
        void x(boolean flag, int i);
        void z(MediaMetadata mediaMetadata);
    }
}
