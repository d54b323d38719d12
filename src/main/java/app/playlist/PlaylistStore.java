/*
 * Shared static holder for the playlist names that PlaylistResponseListener appends to.
 */
package app.playlist;

import java.util.List;

public class PlaylistStore
{
    public interface PlaylistCallback {}

    public static List<String> playlistNames;
}
