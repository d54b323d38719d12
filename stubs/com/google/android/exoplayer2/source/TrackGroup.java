/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

/** A track group: length formats. */
public final class TrackGroup {
    public final int length;
    public final Format[] formats;

    public TrackGroup(Format... formats) {
        this.length = formats.length;
        this.formats = formats;
    }
}
