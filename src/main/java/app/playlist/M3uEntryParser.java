/*
 * Holds regexes that pull tvg-id, tvg-name, tvg-logo and the title out of an M3U entry line;
 * matchGroup applies them.
 */
package app.playlist;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class M3uEntryParser {
    public static final Pattern tvgIdPattern = Pattern.compile(".*tvg-id=\"([^\"]*)\".*", Pattern.CASE_INSENSITIVE);
    public static final Pattern tvgNamePattern = Pattern.compile(".*tvg-name=\"([^\"]*)\".*", Pattern.CASE_INSENSITIVE);
    public static final Pattern tvgLogoPattern = Pattern.compile(".*tvg-logo=\"([^\"]*)\".*", Pattern.CASE_INSENSITIVE);
    /**
     * The greedy .* runs to the last comma, so the title is everything after it: in #EXTINF:-1
     * tvg-id="x",News, HD the title is " HD".
     */
    public static final Pattern titlePattern = Pattern.compile(".*,(.+?)$", Pattern.CASE_INSENSITIVE);

    public final String line;

    public M3uEntryParser(String line) {
        this.line = line;
    }

    public final String matchGroup(String line, Pattern pattern) {
        Matcher matcher = pattern.matcher(line);
        // matches() needs the whole line to fit, hence the .* around each attribute; no match, or
        // a line containing a newline, gives an empty string.
        return matcher.matches() ? matcher.group(1) : "";
    }
}
