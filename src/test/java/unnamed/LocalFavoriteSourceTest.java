package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The favourites the phone keeps: saved items come back with their tags after a restart (a new
 * source for the same user), and removing a tag or a favourite takes it out of the database.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFavoriteSourceTest {

    private static NewsItem4 item(String uid, long userId) {
        NewsItem4 item = new NewsItem4();
        item.uid = uid;
        item.docId = "doc-" + uid;
        item.title = "title " + uid;
        item.userId = userId;
        item.type = NewsItem4.ItemType.NEWS;
        item.createTime = item.updateTime = "2026-12-14 10:00:00";
        return item;
    }

    private static FavoriteEntry tag(String uid, String text, long userId) {
        FavoriteEntry tag = new FavoriteEntry(text);
        tag.uid = uid;
        tag.userId = userId;
        return tag;
    }

    private static class Result implements FavoriteCallbacks.FailureCallback, FavoriteCallbacks.MergeCallback {
        List<NewsItem4> items;
        int code = -1;

        @Override public void onFailureCode(int code) { this.code = code; }
        @Override public void onFailure() { items = new ArrayList<>(); }
        @Override public void onItems(List<NewsItem4> items) { this.items = new ArrayList<>(items); }
        @Override public void onMerged(int code, List<NewsItem4> deleted, List<NewsItem4> switched) { this.code = code; }
    }

    private static List<NewsItem4> reload(long userId) {
        Result result = new Result();
        new LocalFavoriteSource(userId).loadFavoritesFromDb(result);
        return result.items;
    }

    @Test
    public void favouritesKeepTheirTagsAndLeaveWithThem() {
        LocalFavoriteSource store = new LocalFavoriteSource(7);
        store.saveItems(Arrays.asList(item("a", 7), item("b", 7), item("x", 8)), new Result());
        store.saveTag(tag("t1", "travel", 7));
        store.saveTag(tag("t1", "travel", 7)); // a tag that is there already is not an error
        store.addTagToItem("a", tag("t1", "travel", 7));

        List<NewsItem4> items = reload(7);
        assertEquals(2, items.size());
        NewsItem4 a = items.get(0).uid.equals("a") ? items.get(0) : items.get(1);
        assertEquals(Arrays.asList("travel"), a.tags);
        assertEquals("t1", a.favorites.get(0).uid);

        store.removeTagFromItems(Arrays.asList(a), tag("t1", "travel", 7), null);
        assertTrue(reload(7).get(0).tags.isEmpty());

        Result deleted = new Result();
        store.deleteItems(Arrays.asList(item("a", 7)), deleted);
        assertEquals(0, deleted.code);
        assertEquals(1, reload(7).size());
        assertEquals("x", reload(8).get(0).uid);
    }
}
