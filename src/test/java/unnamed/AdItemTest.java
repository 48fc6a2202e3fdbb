package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdItemTest {

    @Test
    public void feedAdReadsItsUrlsAndPicksTheCardOfItsStyle() throws Exception {
        AdInfo info = AdInfo.fromJson(new JSONObject(
                "{\"aid\":7,\"start_time\":\"2020-01-01 00:00:00\",\"end_time\":\"2030-01-01 00:00:00\","
                        + "\"viewMonitorUrls\":[\"http://v\",\"\"],\"image_urls\":[\"a\",\"\"]}"));
        assertEquals(7, info.getAdId());
        assertArrayEquals(new String[] {"http://v"}, info.viewMonitors);
        assertArrayEquals(new String[] {"a", ""}, info.imageUrls);

        AdItem ad = AdItem.fromJson(new JSONObject("{\"aid\":3,\"template\":41,\"click_url\":\"ex.org/a\"}"));
        assertEquals("http://ex.org/a", ad.getClickUrl());
        CardItem row = new CardItem(CardItem.CardType.fromAdStyle(ad.getStyle()), ad);
        assertTrue(row.type.isAd());
        assertEquals(41, row.info.templateType);
        assertFalse(CardItem.CardType.hasAdStyle(1234));

        ad.stopFlag = true;
        assertFalse(row.isValid());
    }
}
