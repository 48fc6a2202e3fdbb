package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A channel's news list as the list view builds it (NewsListFactory, list type 1) loads from the
 * API server stand-in: the first page, the next page on load more, and a pull to refresh that
 * starts the list again from the top.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelNewsListTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    private int completed;

    private void waitFor(int fetches) throws InterruptedException {
        for (int i = 0; i < 500 && completed < fetches; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(fetches, completed);
    }

    @Test
    public void loadsPagesAndRefreshesFromTheTop() throws Exception {
        Bundle args = new Bundle();
        args.putString("channelid", "c-local");
        DataSource list = NewsListFactory.createNewsList(1, args);
        list.pageSize = 2;
        list.init(new DataSource.FetchCallback() {
            @Override
            public void onFetchComplete(int start, boolean success, int status, int refreshMessageId, int pageMessageId) {
                completed++;
            }
        }, null);
        waitFor(1);
        assertEquals(2, list.getItems().size());

        list.loadMore();
        waitFor(2);
        assertEquals(3, list.getItems().size());

        list.loadMore();
        waitFor(3);
        assertTrue(list.noMoreData);

        list.refresh();
        waitFor(4);
        assertEquals(2, list.getItems().size());
    }
}
