package widget;

import android.widget.ListView;

/**
 * The AutoScroller of a ListView, which it scrolls.
 */
public class ListViewAutoScroller extends AutoScroller {
    public final ListView listView;

    public ListViewAutoScroller(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
