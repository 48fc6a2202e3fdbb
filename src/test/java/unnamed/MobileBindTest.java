package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.MobileBindActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Binding a mobile number, opened as a screen asks for it: the number and picture code go to the
 * API stand-in, which texts a code to the number; the code step shows the number, takes the code,
 * and the screen closes bound: the next sign-in says the account has a bound number.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileBindTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void numberThenTextedCodeBindsTheNumber() throws Exception {
        assertEquals(0, PasswordLoginTest.login("cleo", "cleo-password"));
        assertFalse(GlobalDataCache.getInstance().getAccount().isBindMobile);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MobileBindActivity.launchWithListener(from, false, null);
        MobileBindActivity page = Robolectric.buildActivity(MobileBindActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        idle();

        ((EditText) page.findViewById(R.id.new_edt_bind_mobile)).setText("13800000003");
        ((EditText) page.findViewById(R.id.edit_captcha)).setText("abcd");
        page.findViewById(R.id.btnNext).performClick();
        for (int i = 0; i < 300 && page.findViewById(R.id.btnFinish) == null; i++) {
            idle();
        }
        assertEquals("+ 86 13800000003", ((TextView) page.findViewById(R.id.phonetextview)).getText().toString());
        ((EditText) page.findViewById(R.id.code)).setText(api.server().textMessageTo("8613800000003"));
        page.findViewById(R.id.btnFinish).performClick();
        for (int i = 0; i < 300 && !page.isFinishing(); i++) {
            idle();
        }
        assertTrue(page.isFinishing());
        assertEquals(0, PasswordLoginTest.login("cleo", "cleo-password"));
        assertTrue(GlobalDataCache.getInstance().getAccount().isBindMobile);
    }
}
