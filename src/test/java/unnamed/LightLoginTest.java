package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.guide.LightLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Light login as a guest meets it: following a user on a profile page asks to sign in first; the
 * reader gives a mobile number, gets the text message code that the API stand-in sends, enters
 * it, and is signed in as the user with that number, and the follow goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class LightLoginTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the quick sign-in from the profile position and asks a code for 13800000002: the code step shows. */
    private static LightLoginActivity codeStep() throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LightLoginActivity.launchActivityWithListener(from, null, -1, LoginPosition.USER_PROFILE);
        LightLoginActivity login = Robolectric.buildActivity(LightLoginActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.mobile_edit)).setText("13800000002");
        login.findViewById(R.id.btnLogin).performClick();
        for (int i = 0; i < 300 && login.findViewById(R.id.captcha_layout).getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        return login;
    }

    @Test
    public void guestSignsInWithMobileAndCodeThenFollows() throws Exception {
        assertTrue(GlobalDataCache.getInstance().getAccount().isGuest());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileFeedActivity.launchActivity(from, "u3");
        ProfileFeedActivity profile = Robolectric.buildActivity(ProfileFeedActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View follow = profile.findViewById(R.id.follow_btn);
        for (int i = 0; i < 300 && !follow.isEnabled(); i++) {
            idle();
        }
        follow.performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(LightLoginActivity.class.getName(), intent.getComponent().getClassName());
        LightLoginActivity login = Robolectric.buildActivity(LightLoginActivity.class, intent).setup().get();

        ((EditText) login.findViewById(R.id.mobile_edit)).setText("13800000002");
        login.findViewById(R.id.btnLogin).performClick();
        View codeStep = login.findViewById(R.id.captcha_layout);
        for (int i = 0; i < 300 && codeStep.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, codeStep.getVisibility());
        String code = api.server().textMessageTo("8613800000002");
        ((EditText) login.findViewById(R.id.captcha_edit)).setText(code);
        login.findViewById(R.id.btnLogin).performClick();
        for (int i = 0; i < 300 && !(login.isFinishing() && follow.isSelected()); i++) {
            idle();
        }
        assertTrue(login.isFinishing());
        Account2 account = GlobalDataCache.getInstance().getAccount();
        assertEquals("ben", account.username);
        assertFalse(account.isGuest());
        assertTrue(follow.isSelected());
    }

    /** A wrong code is refused: the stand-in's reason shows on the code step and the reader stays a guest. */
    @Test
    public void wrongCodeShowsTheReasonAndKeepsTheGuest() throws Exception {
        LightLoginActivity login = codeStep();
        String code = api.server().textMessageTo("8613800000002");
        ((EditText) login.findViewById(R.id.captcha_edit)).setText(code.equals("000000") ? "000001" : "000000");
        login.findViewById(R.id.btnLogin).performClick();
        TextView error = (TextView) login.findViewById(R.id.errorDescribe);
        for (int i = 0; i < 300 && error.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals("wrong text message code", error.getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.captcha_layout).getVisibility());
        assertFalse(login.isFinishing());
        assertTrue(GlobalDataCache.getInstance().getAccount().isGuest());
    }

    /** A resend that fails (the server is down) gives the resend control back, so the reader can ask again. */
    @Test
    public void failedResendGivesTheResendBack() throws Exception {
        LightLoginActivity login = codeStep();
        TextView resend = (TextView) login.findViewById(R.id.getCaptchaTextView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        api.stop();
        resend.performClick();
        for (int i = 0; i < 300 && !resend.isEnabled(); i++) {
            idle();
        }
        assertTrue(resend.isEnabled());
        assertEquals(login.getString(R.string.login_resend_code), resend.getText().toString());
    }
}
