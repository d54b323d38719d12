/*
 * Shows a check's streams in a RecyclerView: each bind reads one StreamItem from the list the
 * adapter was given and fills a row's title, coloured status and track lines. The list is held by
 * reference, so code that adds to it or changes a status must call a notify method before rows
 * change.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrerel.m3utester.R;

import java.util.List;

import model.StreamItem;

/**
 * Rows of the checker's list: title, status in its colour, and the tracks once known.
 */
public class StreamAdapter extends RecyclerView.Adapter<StreamAdapter.Holder> {
    /** Indexed by status: pending, online, offline, (unused), stopped. */
    public static final int[] STATUS_COLORS = {0xFF757575, 0xFF2E7D32, 0xFFC62828, 0xFF757575, 0xFFEF6C00};
    /**
     * Parallel to STATUS_COLORS and read with the same status index, so both arrays need an entry
     * for every status value a stream can hold.
     */
    public static final int[] STATUS_TEXTS = {R.string.status_pending, R.string.status_online, R.string.status_offline, R.string.status_pending, R.string.status_stopped};

    public final Context context;
    public final List<StreamItem> streams;

    /**
     * Looks up the row's three views once, so each rebind only sets text.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title, status, tracks;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            status = view.findViewById(R.id.status);
            tracks = view.findViewById(R.id.tracks);
        }
    }

    public StreamAdapter(Context context, List<StreamItem> streams) {
        this.context = context;
        this.streams = streams;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_stream, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StreamItem stream = streams.get(position);
        // TextUtils.isEmpty also covers null, so an entry with no title shows its URL instead.
        holder.title.setText(TextUtils.isEmpty(stream.title) ? stream.url : stream.title);
        holder.status.setText(STATUS_TEXTS[stream.status]);
        holder.status.setTextColor(STATUS_COLORS[stream.status]);
        // Each track prints through its toString, one per line, for example "Audio: mp4a.40.2"
        // above "Video: 1280x720 avc1.4d401f".
        holder.tracks.setText(TextUtils.join("\n", stream.tracks));
        // A row with no tracks collapses the view, so it has no empty line.
        holder.tracks.setVisibility(stream.tracks.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return streams.size();
    }
}
