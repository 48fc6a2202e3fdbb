package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Liking a card keeps it in the user's favourites on the phone, where the favourites page lists
 * and searches it; unliking, or deleting it from the page, takes it out.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteCursorMapperTest {

    private static NewsItem2 card(String docId, String title) {
        NewsItem2 item = new NewsItem2();
        item.docId = docId;
        item.title = title;
        return item;
    }

    private static int count(String keyword) {
        Cursor cursor = FavoriteCursorMapper.query(keyword, 1);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    @Before
    public void startModules() {
        // as the app's start does: the business module starts the data cache that names the user
        CommonBusinessModule.getInstance().init(RuntimeEnvironment.getApplication(), true);
    }

    @After
    public void closeStore() {
        FavoriteCursorMapper.resetFavoriteState();
    }

    @Test
    public void likedCardIsListedAndFoundByItsTitleUntilUnliked() {
        NewsItem2 rain = card("d1", "Rain in the north");
        FavoriteCursorMapper.insertLike(rain);
        FavoriteCursorMapper.insertLike(card("d2", "Markets close higher"));

        assertTrue(FavoriteCursorMapper.isFavorite(rain));
        assertEquals(2, count(""));
        Cursor found = FavoriteCursorMapper.query("north", 1);
        found.moveToFirst();
        assertEquals("Rain in the north", FavoriteCursorMapper.fromCursor(found).title);
        found.close();

        FavoriteCursorMapper.deleteLike(rain);
        assertFalse(FavoriteCursorMapper.isFavorite(rain));
        assertEquals(1, count(""));
    }

    @Test
    public void favouriteDeletedFromThePageIsHiddenAtOnce() {
        NewsItem2 item = card("d3", "Old story");
        FavoriteCursorMapper.insertLike(item);
        FavoriteCursorMapper.recordDeleted(item);
        assertFalse(FavoriteCursorMapper.isFavorite(item));
        assertEquals(0, count("Old"));
    }
}
