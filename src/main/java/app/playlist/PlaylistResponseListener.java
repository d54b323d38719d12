/*
 * Turns a playlist-name response body into entries of PlaylistStore.playlistNames. It then enables
 * the MainActivity button held by the callback if the body parsed as a JSON array, or disables it
 * if it did not.
 */
package app.playlist;

import com.renrerel.m3utester.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;

public final class PlaylistResponseListener implements HttpClient.HttpRequest.ResponseListener {

    public final PlaylistStore.PlaylistCallback callback;

    public PlaylistResponseListener(PlaylistStore.PlaylistCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpClient.HttpRequest.HttpResponse httpResponse) {
        try {
            // An empty body, as sent on failures, is not valid JSON, so it goes to the catch
            // branch and disables the button.
            JSONArray jsonArray = new JSONArray(httpResponse.body);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Names are appended without clearing, so each parsed response adds to what
                // earlier ones stored; the list must already be assigned.
                PlaylistStore.playlistNames.add(jsonArray.getString(i));
            }

            if (callback != null) {
                // callback must be a MainActivity.PlaylistCallbackHandler; any other type makes
                // this cast throw.
                MainActivity.PlaylistCallbackHandler button = (MainActivity.PlaylistCallbackHandler) callback;
                button.button.setEnabled(true);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();

            if (callback != null) {
                MainActivity.PlaylistCallbackHandler button = (MainActivity.PlaylistCallbackHandler) callback;
                button.button.setEnabled(false);
            }
        }
    }
}
