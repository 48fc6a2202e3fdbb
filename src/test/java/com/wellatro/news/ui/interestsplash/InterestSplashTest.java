package com.wellatro.news.ui.interestsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiServerRule;
import unnamed.GalleryCardOpenTest;
import unnamed.InterestSplashManager;

/**
 * A new reader's first start: the guide shows the interest screen; a tapped topic is chosen and
 * kept for the first refresh and logged to the API server, and once the screen closes the guide
 * goes on to the home.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class InterestSplashTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void aChosenTopicIsKeptAndTheGuideGoesHome() throws Exception {
        Activity top = AppStarter.start(10000);
        assertTrue(top.getClass().getName(), top instanceof InterestSplashOneActivity);
        Activity guide = AppStarter.STARTED.get(AppStarter.STARTED.size() - 2);
        assertTrue(guide.getClass().getName(), guide instanceof UserGuideActivity);

        TextView topic = (TextView) ((ViewGroup) top.findViewById(R.id.topics)).getChildAt(5);
        topic.performClick();
        assertTrue(topic.isSelected());
        top.findViewById(R.id.btn_next).performClick();
        assertTrue(top.isFinishing());
        assertTrue(InterestSplashManager.getInstance().isInterestSelected());
        String refresh = InterestSplashManager.getInstance().getRefreshMessage();
        assertEquals(topic.getText().toString(), new JSONObject(refresh).getString("interest_answer"));
        // the choice is logged to the API server
        GalleryCardOpenTest.waitFor(() -> !api.server().kept("proxy/splash-interest-log").isEmpty());
        List<JsonObject> logs = api.server().kept("proxy/splash-interest-log");
        assertEquals(1, logs.size());
        JSONObject log = new JSONObject(logs.get(0).get("data").getAsString()).getJSONObject("log");
        assertEquals(topic.getText().toString(), log.getString("interest_answer"));
        assertEquals(1, log.getInt("InterestChooseType"));

        shadowOf(guide).receiveResult(top.getIntent(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(NavibarHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The interest sheet's grid names each channel to choose. */
    @Test
    public void theInterestSheetNamesItsChannels() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InterestBottomDialog sheet = new InterestBottomDialog(host, "1");
        GridView grid = (GridView) sheet.findViewById(R.id.interestView);
        assertEquals("军事", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
    }
}
