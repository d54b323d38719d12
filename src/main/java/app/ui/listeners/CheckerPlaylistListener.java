/*
 * Parses the body line by line, with at most one entry pending between an #EXTINF line and its
 * URL. The adapter is refreshed before startCheck, so the rows exist before their statuses start
 * to change.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;

import app.playlist.HttpClient;
import app.playlist.M3uEntryParser;

import com.renrerel.m3utester.CheckerActivity;

import model.StreamItem;

/**
 * Listener of CheckerActivity's playlist request: reads the M3U body into streams and starts the
 * check.
 */
public final class CheckerPlaylistListener implements HttpClient.HttpRequest.ResponseListener {
    public final CheckerActivity activity;

    public CheckerPlaylistListener(CheckerActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResponse(HttpClient.HttpRequest.HttpResponse response) {
        StreamItem stream = null;
        // Each #EXTINF line opens an entry; the next line that isn't a comment is its URL.
        for (String line : response.body.split("\n")) {
            line = line.trim();
            // A second #EXTINF before any URL replaces the pending entry, so the earlier entry is
            // dropped.
            if (line.startsWith("#EXTINF")) {
                M3uEntryParser parser = new M3uEntryParser(line);
                stream = new StreamItem();
                stream.tvgId = parser.matchGroup(line, M3uEntryParser.tvgIdPattern);
                stream.tvgName = parser.matchGroup(line, M3uEntryParser.tvgNamePattern);
                stream.tvgLogo = parser.matchGroup(line, M3uEntryParser.tvgLogoPattern);
                stream.title = parser.matchGroup(line, M3uEntryParser.titlePattern);
            } else if (stream != null && !line.isEmpty() && !line.startsWith("#")) {
                // Blank lines and other # tags between an #EXTINF and its URL are skipped, and a
                // URL with no #EXTINF before it is ignored.
                stream.url = line;
                activity.streams.add(stream);
                // Clearing the pending entry keeps a later stray line from overwriting this
                // entry's URL.
                stream = null;
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.startCheck();
    }
}
