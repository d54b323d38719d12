/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package q3;

import java.util.concurrent.CopyOnWriteArraySet;

/** The listeners of a player. */
public final class m_2<T> {
    public final CopyOnWriteArraySet<c_2<T>> d = new CopyOnWriteArraySet<>();

    public static final class c_2<T> {
        public final T a;

        public c_2(T listener) {
            this.a = listener;
        }
    }
}
