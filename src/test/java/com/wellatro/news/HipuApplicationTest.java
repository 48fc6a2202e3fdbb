package com.wellatro.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HipuApplicationTest {

    private final HipuApplication app = (HipuApplication) RuntimeEnvironment.getApplication();

    private void connect(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void imageModesDecideWhetherListImagesLoad() {
        connect(ConnectivityManager.TYPE_MOBILE);
        app.mLoadingImage = 0;
        assertTrue(HipuApplication.shouldDownloadImage());
        app.mLoadingImage = 2;
        assertFalse(HipuApplication.shouldDownloadImage());
        app.mLoadingImage = 3;
        assertFalse(HipuApplication.shouldDownloadImage());
        connect(ConnectivityManager.TYPE_WIFI);
        assertTrue(HipuApplication.shouldDownloadImage());
    }

    @Test
    public void loginIsAskedForOnceUntilReset() {
        app.showLoginUI();
        app.showLoginUI();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("login_again", sent.get(0).getStringExtra("action_type"));
        app.resetReloginStatus();
        app.showLoginUI();
        assertEquals(2, shadowOf(app).getBroadcastIntents().size());
    }
}
