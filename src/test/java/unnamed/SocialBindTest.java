package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.BindSocialActivity;
import com.wellatro.news.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding Weibo to a signed-in account on the social-account page, opened as the channel share
 * opens it: a refused authorization leaves it unbound; an authorization binds it (the account
 * keeps the token); unbinding, on the page after the confirmation or from the settings through the
 * API stand-in, drops it again.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialBindTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void refuseAgain() {
        SsoHandler.authorizeAs(null);
    }

    /** Signs in, opens the page and binds Weibo there: first refused, then a fixed user's authorization. */
    private static BindSocialActivity bindOnThePage() throws Exception {
        assertEquals(0, PasswordLoginTest.login("ada", "ada-password"));
        Application app = RuntimeEnvironment.getApplication();
        BindSocialActivity page = Robolectric.buildActivity(BindSocialActivity.class,
                new Intent(app, BindSocialActivity.class)).setup().get();
        TextView state = (TextView) page.findViewById(R.id.bind_social_weibo_state);
        assertEquals("Bind Weibo", state.getText().toString());

        page.findViewById(R.id.bind_social_weibo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.bind_weibo_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("Bind Weibo", state.getText().toString());

        Bundle auth = new Bundle();
        auth.putString("access_token", "weibo-token-ada");
        auth.putString("expires_in", "86400");
        auth.putString("uid", "5001");
        auth.putString("userName", "Ada on Weibo");
        SsoHandler.authorizeAs(auth);
        page.findViewById(R.id.bind_social_weibo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bound.", ShadowToast.getTextOfLatestToast());
        assertEquals("Weibo bound", state.getText().toString());
        assertEquals("weibo-token-ada", GlobalDataCache.getInstance().getAccount().getToken(0).accessToken);
        return page;
    }

    @Test
    public void bindAndUnbindWeiboOnThePage() throws Exception {
        BindSocialActivity page = bindOnThePage();
        page.findViewById(R.id.bind_social_weibo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.txv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bind Weibo", ((TextView) page.findViewById(R.id.bind_social_weibo_state)).getText().toString());
        assertFalse(GlobalDataCache.getInstance().getAccount().hasToken(0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The settings' unbind row asks the API stand-in (SinaUnbindCallback), then drops the token. */
    @Test
    public void unbindWeiboFromTheSettings() throws Exception {
        bindOnThePage();
        HipuApplication app = HipuApplication.getInstance();
        // As on a device, binding the in-process offline service hands over its own binder.
        OfflineDownloadService service = Robolectric.buildService(OfflineDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OfflineDownloadService.class), service.onBind(new Intent()));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View unbind = settings.findViewById(R.id.settings_unbind_weibo);
        assertEquals(View.VISIBLE, unbind.getVisibility());
        unbind.performClick();
        for (int i = 0; i < 300 && GlobalDataCache.getInstance().getAccount().hasToken(0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(app.getString(R.string.operation_succ), ShadowToast.getTextOfLatestToast());
        assertFalse(GlobalDataCache.getInstance().getAccount().hasToken(0));
    }
}
