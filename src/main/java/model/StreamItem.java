package model;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the playlist. status: 0 pending, 1 online, 2 offline, 4 stopped.
 */
public class StreamItem {
    public String url;
    public String title;
    public String tvgId;
    public String tvgName;
    public String tvgLogo;
    public int status = 0;
    /**
     * AudioTrackInfo and VideoTrackInfo, filled by a detailed check.
     */
    public final List<Object> tracks = new ArrayList<>();
}
