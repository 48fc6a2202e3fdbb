package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteItemTest {

    @Test
    public void favoriteIsTypedByItsContentAndTellsWatchersOfSelection() throws Exception {
        NewsItem4 video = NewsItem4.fromJson(new JSONObject(
                "{\"uid\":\"u\",\"docid\":\"d\",\"title\":\"t\",\"ctype\":\"video\",\"createTime\":\"2020-01-01 10:00:00\"}"));
        assertEquals(NewsItem4.ItemType.VIDEO, video.type);
        assertTrue(video.isVideo());
        assertNull(NewsItem4.fromJson(new JSONObject("{\"docid\":\"d\",\"title\":\"t\",\"ctype\":\"news\"}")));

        final List<Integer> changed = new ArrayList<>();
        video.addOnPropertyChangedCallback(new PropertyObservable.PropertyChangedCallback() {
            @Override
            public void onChanged(PropertyObservable sender, int propertyId) {
                changed.add(propertyId);
            }
        });
        video.setSelected(true);
        assertTrue(video.isSelected());
        assertEquals(Integer.valueOf(25), changed.get(0));
    }
}
