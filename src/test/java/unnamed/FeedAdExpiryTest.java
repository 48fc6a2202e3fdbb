package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A feed ad's expiry is read in the unit the ad table keeps it in (AdCardManager compares it with
 * DateUtil.toDbTime): the list shows an ad that expires in an hour and drops one that expired. An
 * ad that comes again with a new image replaces its kept row.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdExpiryTest {

    private static AdItem ad(long aid, long expireMillis) throws Exception {
        return AdItem.fromJson(new JSONObject().put("aid", aid).put("template", 3).put("title", "ad " + aid)
                .put("expire_time", DateUtil.toDbTime(expireMillis)));
    }

    @Test
    public void theListShowsALiveAdAndDropsAnExpiredOne() throws Exception {
        long now = System.currentTimeMillis();
        AdItem live = ad(1, now + 3600000);
        AdItem expired = ad(2, now - 60000);
        List<CardItem> ads = new ArrayList<>();
        for (CardItem card : CardListBuilder.buildCards(Arrays.asList(expired, live), false)) {
            if (card.data instanceof AdItem) {
                ads.add(card);
            }
        }
        assertEquals(1, ads.size());
        assertSame(live, ads.get(0).data);
    }

    @Test
    public void aKeptAdWhoseImageChangedIsReplacedNotDoubled() throws Exception {
        // the ad store of this test's app
        AdDaoProvider.closeDb();
        try {
            for (String image : new String[] {"http://ads.example/a.png", "http://ads.example/b.png"}) {
                AdItem floating = AdItem.fromJson(new JSONObject().put("aid", 5).put("adType", 17)
                        .put("image_urls", new JSONArray().put(image)).put("expire_time", 4102444800L));
                FloatingAdDisplayManager.syncOfflineAds(new ArrayList<>(Arrays.asList(floating)));
            }
            List<AdItem> kept = FloatingAdManager.getInstance().getAllCards();
            assertEquals(1, kept.size());
            assertEquals("http://ads.example/b.png", kept.get(0).getImageUrl());
        } finally {
            AdDaoProvider.closeDb();
        }
    }
}
