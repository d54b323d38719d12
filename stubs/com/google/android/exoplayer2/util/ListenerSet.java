/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2.util;

import java.util.concurrent.CopyOnWriteArraySet;

/** The listeners of a player. */
public final class ListenerSet<T> {
    public final CopyOnWriteArraySet<ListenerHolder<T>> listeners = new CopyOnWriteArraySet<>();

    public static final class ListenerHolder<T> {
        public final T listener;

        public ListenerHolder(T listener) {
            this.listener = listener;
        }
    }
}
