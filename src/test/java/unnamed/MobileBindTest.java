package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.MobileBindActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding a mobile number, opened as a screen asks for it: the number and picture code go to the
 * API stand-in, which can't check text message codes and refuses; the reader sees its reason and
 * stays on the number step.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileBindTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void refusedBindShowsTheReasonAndStaysOnTheNumberStep() throws Exception {
        assertEquals(0, PasswordLoginTest.login("ada", "ada-password"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MobileBindActivity.launchWithListener(from, false, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MobileBindActivity page = Robolectric.buildActivity(MobileBindActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) page.findViewById(R.id.new_edt_bind_mobile)).setText("13800000000");
        ((EditText) page.findViewById(R.id.edit_captcha)).setText("abcd");
        page.findViewById(R.id.btnNext).performClick();
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("text message codes can't be checked here", ShadowToast.getTextOfLatestToast());
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof MobileBindFragment);
    }
}
