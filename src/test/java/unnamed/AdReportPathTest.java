package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Where an ad card's click goes (AdHandlerFactory): a Xiaomi ad's to the Xiaomi log path, an ad of
 * any other source to the general one, each on the API server (a Lingxi ad's path is
 * FeedAdReportTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class AdReportPathTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private static void click(long aid, String source) throws Exception {
        AdReportTracker card = new AdReportTracker();
        card.bindAd(AdItem.fromJson(new JSONObject().put("aid", aid).put("adsfrom", source).put("template", 3)));
        card.trackClick();
    }

    private List<JsonObject> kept(String path, int count) throws InterruptedException {
        List<JsonObject> reports = api.server().kept(path);
        for (int i = 0; i < 200 && reports.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            reports = api.server().kept(path);
        }
        return reports;
    }

    @Test
    public void eachSourceReportsToItsOwnPath() throws Exception {
        click(11, "xiaomi");
        click(12, "some-dsp");

        List<JsonObject> xiaomi = kept("ads/upload-xiaomi-log", 1);
        assertEquals(1, xiaomi.size());
        assertEquals(11, xiaomi.get(0).get("aid").getAsInt());
        assertEquals("click", xiaomi.get(0).get("event").getAsString());

        List<JsonObject> others = kept("ads/upload-appx-log", 1);
        assertEquals(1, others.size());
        assertEquals(12, others.get(0).get("aid").getAsInt());
        assertEquals(0, kept("ads/upload-lingxi-log", 0).size());
    }
}
