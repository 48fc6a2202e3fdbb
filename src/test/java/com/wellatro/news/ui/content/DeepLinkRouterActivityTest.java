package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A wellatro:// link reaches the router through the manifest and opens the page it names above home. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterActivityTest {

    private static List<Intent> follow(String link) throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity router = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(router.isFinishing());
        List<Intent> started = new ArrayList<>();
        for (Intent next = shadowOf(router).getNextStartedActivity(); next != null;
                next = shadowOf(router).getNextStartedActivity()) {
            started.add(0, next); // the newest comes first
        }
        controller.destroy(); // as Android does once it has finished
        return started;
    }

    @Test
    public void docLinkOpensTheArticleAboveHome() throws Exception {
        List<Intent> started = follow("wellatro://doc?docid=d42");
        assertEquals(2, started.size());
        assertEquals(NavibarHomeActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(NewsActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals("d42", started.get(1).getStringExtra("docid"));
    }

    @Test
    public void webLinkOpensThePage() throws Exception {
        List<Intent> started = follow("wellatro://web?url=http%3A%2F%2Flocalhost%2Fp");
        Intent page = started.get(started.size() - 1);
        assertEquals(HipuWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost/p", page.getStringExtra("url"));
    }
}
