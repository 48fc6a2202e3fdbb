package com.wellatro.ad.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.VpnStats;

/** The install page waits for the VPN (or its time-out), opens the installer once and closes after it. */
@RunWith(RobolectricTestRunner.class)
public class InstallTransferTest {

    private static Intent pageIntent() {
        Intent install = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/app.apk"));
        return new Intent().putExtra(InstallTransferActivity.EXTRA_INSTALL_INTENT, install);
    }

    @Test
    public void opensTheInstallerAfterTheWaitAndClosesOnItsResult() {
        InstallTransferActivity page = Robolectric.buildActivity(InstallTransferActivity.class, pageIntent()).setup().get();
        ShadowActivity shadow = shadowOf(page);
        assertNull(shadow.getNextStartedActivityForResult());
        ShadowLooper.idleMainLooper(InstallTransferActivity.WAIT_MILLIS, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        assertEquals("file:///sdcard/app.apk", started.intent.getDataString());
        assertFalse(page.isFinishing());
        shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aVpnReportOpensTheInstallerAtOnceAndADisconnectIsCounted() {
        InstallTransferActivity page = Robolectric.buildActivity(InstallTransferActivity.class, pageIntent()).setup().get();
        int before = VpnStats.disconnectCount;
        page.sendBroadcast(new Intent(InstallTransferActivity.ACTION_VPN_STATE).putExtra("extra_info", "Disconnected"));
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, VpnStats.disconnectCount);
        assertEquals(101, shadowOf(page).getNextStartedActivityForResult().requestCode);
        // The wait's own launch is called off: the installer opens only once.
        ShadowLooper.idleMainLooper(InstallTransferActivity.WAIT_MILLIS, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertFalse(page.isFinishing());
    }

    @Test
    public void withoutAnInstallerIntentThePageCloses() {
        InstallTransferActivity page = Robolectric.buildActivity(InstallTransferActivity.class).setup().get();
        assertTrue(page.isFinishing());
    }
}
