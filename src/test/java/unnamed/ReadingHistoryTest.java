package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.settings.ReadingHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opened articles make up the reading history: newest first, a tapped row opens it, clear empties it. */
@RunWith(RobolectricTestRunner.class)
public class ReadingHistoryTest {

    private static ArticleItem article(String docId, String title) {
        ArticleItem item = new ArticleItem();
        item.docId = docId;
        item.title = title;
        item.source = "City Paper";
        return item;
    }

    @Test
    public void historyListsOpensAndClears() {
        ChannelUtil.clearReadingHistory();
        ChannelUtil.saveReadingHistory(article("d1", "Older story"));
        ChannelUtil.saveReadingHistory(article("d2", "Newer story"));
        ChannelUtil.saveReadingHistory(article("d1", "Older story"));

        ReadingHistoryActivity activity = Robolectric.buildActivity(ReadingHistoryActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.reading_history_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("d1", ChannelUtil.fromCursor((android.database.Cursor) list.getAdapter().getItem(0)).docId);

        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("d2", opened.getStringExtra("docid"));
        assertEquals(15, opened.getIntExtra("source_type", 0));

        activity.findViewById(R.id.reading_history_clear).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reading_history_empty).getVisibility());
    }
}
