package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules web pages meet: which pages count as the app's own, and how the app calls back into a page. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeRulesTest {

    @Test
    public void onlyHttpPagesOnTheAppsDomainAreTrusted() {
        ConfigManager.UrlRules rules = ConfigManager.getInstance().getUrlRules();
        assertTrue(rules.matches("https://www.newsapp.example/page?x=1"));
        assertTrue(rules.matches("http://newsapp.example/"));
        assertFalse(rules.matches("https://evilnewsapp.example/"));
        assertFalse(rules.matches("https://newsapp.example.evil.com/"));
        assertFalse(rules.matches("javascript://newsapp.example/"));
        assertFalse(rules.matches(null));
    }

    @Test
    public void callbackQuotesTextSoThePageCannotBeBrokenOutOf() {
        String call = new JsCallBuilder().method("HB_onChoiceItemSelected")
                .addArg(2, Integer.TYPE).addArg("a\");alert(1);//", String.class).build();
        assertEquals("javascript:window.wellatro.HB_onChoiceItemSelected(2,\"a\\\");alert(1);\\/\\/\");void(0);", call);
    }

    @Test
    public void pageCacheAnswersOnlyWhileFresh() {
        String key = CacheEntry.buildKey(0, "http://newsapp.example/api");
        ChannelUtil.saveCache(new CacheEntry(key, "old", System.currentTimeMillis() - 60000));
        assertEquals(null, ChannelUtil.getCached(key, 30000));
        assertEquals("old", ChannelUtil.getCached(key, 120000).value);
    }
}
