package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Favourites that the sync brings from the server go to the phone's store under their own kind,
 * and the favourites page lists the articles, each row with its title and counts, narrowed by
 * the search. The sync fetches the server's new favourites page by page to the last.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteListTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static NewsItem synced(String docId, String title, String ctype) throws Exception {
        return NewsItem.fromJson(new JSONObject().put("docid", docId).put("title", title).put("ctype", ctype)
                .put("comment_count", 4).put("like", 9));
    }

    @Before
    public void startModules() {
        CommonBusinessModule.getInstance().init(RuntimeEnvironment.getApplication(), true);
    }

    @After
    public void closeStore() {
        FavoriteCursorMapper.resetFavoriteState();
    }

    @Test
    public void syncedArticlesAreListedWithTheirTitleAndTheSearchNarrowsThem() throws Exception {
        FavoriteCursorMapper.insertFavorites(Arrays.asList(synced("a1", "Rain in the north", "news"),
                synced("a2", "Markets close higher", "news"), synced("j1", "A joke", "joke")));
        assertEquals(2, FavoriteCursorMapper.getFavoriteCount(1));
        assertEquals(1, FavoriteCursorMapper.getFavoriteCount(10));

        Context context = RuntimeEnvironment.getApplication();
        FavoriteNewsAdapter adapter = new FavoriteNewsAdapter(context, FavoriteCursorMapper.query("", 1));
        assertEquals(2, adapter.getCount());

        adapter.search("north");
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("Rain in the north", ((TextView) row.findViewById(R.id.news_title)).getText().toString());
        assertEquals("4", ((TextView) row.findViewById(R.id.txtCommentCount)).getText().toString());
        assertEquals("a1", adapter.getItem4(0).docId);
    }

    @Test
    public void theSyncFetchesTheNextPageWhenAPageAnswersBeforeItsWait() throws Exception {
        CommentPostTest.signIn("ada", "ada-password");
        FavoritesDataSource favorites = FavoritesDataSource.getInstance(new LocalFavoriteSource(
                GlobalDataCache.getInstance().getAccount().userId), RemoteFavoriteSource.getInstance());
        // more new favourites than one page (400, or 50 on a slow network) holds
        List<NewsItem4> added = new ArrayList<>();
        for (int i = 0; i <= 400; i++) {
            NewsItem4 item = new NewsItem4();
            item.uid = "u" + i;
            added.add(item);
        }
        TestObserver<List<NewsItem4>> pages;
        // the first page's answer comes before the fetch thread waits for it
        synchronized (favorites.lock) {
            pages = favorites.syncWithNetwork(added, () -> true).test();
            for (int i = 0; i < 500 && pages.valueCount() == 0; i++) {
                FavoriteFromArticleTest.idle();
            }
        }
        for (int i = 0; i < 500 && pages.completions() == 0; i++) {
            FavoriteFromArticleTest.idle();
        }
        pages.assertComplete();
    }
}
