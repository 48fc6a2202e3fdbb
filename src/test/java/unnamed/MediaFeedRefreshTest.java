package unnamed;

import static org.junit.Assert.assertEquals;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The media feed's pull to refresh: on the day of the last server page, the pulled items take the
 * place of the items shown before.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaFeedRefreshTest {

    @Test
    public void pulledItemsReplaceTheFeed() {
        WellatroHaoFeedManager manager = WellatroHaoFeedManager.getInstance();
        manager.prepare();
        NewsItem2 old = new NewsItem2();
        old.docId = "old";
        manager.getItems().add(old);
        // a server page came earlier today
        HipuApplication.getInstance().lastYidianhaoFetchContentApiTs = System.currentTimeMillis();

        NewsItem2 pulled = new NewsItem2();
        pulled.docId = "pulled";
        List<NewsItem2> items = new ArrayList<>(Collections.singletonList(pulled));
        new FeedRefreshCallback(manager).onLoaded(items);
        assertEquals(Collections.singletonList(pulled), manager.getItems());
    }
}
