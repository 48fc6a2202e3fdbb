package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Binding a number that another user has: the app names that user and asks twice before it takes
 * the number; the code step's resend keeps that confirmation; a wrong code is refused and leaves
 * the code step open; the right one moves the number to the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileBindTakenNumberTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog confirm(Dialog shown) throws InterruptedException {
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == shown; i++) {
            idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txv_right_btn).performClick();
        return dialog;
    }

    @Test
    public void takenNumberMovesOnlyAfterConfirmAndTheRightCode() throws Exception {
        assertEquals(0, PasswordLoginTest.login("cleo", "cleo-password"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MobileBindActivity.launchWithListener(from, false, null);
        MobileBindActivity page = Robolectric.buildActivity(MobileBindActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        ((EditText) page.findViewById(R.id.new_edt_bind_mobile)).setText("13800000002");
        ((EditText) page.findViewById(R.id.edit_captcha)).setText("abcd");
        page.findViewById(R.id.btnNext).performClick();
        Dialog first = confirm(null);
        assertEquals(page.getString(R.string.mobile_value_binding_account, "Ben"),
                ((TextView) first.findViewById(R.id.txv_message)).getText().toString());
        confirm(first);
        for (int i = 0; i < 300 && page.findViewById(R.id.btnFinish) == null; i++) {
            idle();
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.resendcode).performClick();
        for (int i = 0; i < 300 && ShadowToast.shownToastCount() == toasts; i++) {
            idle();
        }
        assertEquals("text message code sent to 8613800000002", ShadowToast.getTextOfLatestToast());
        String code = api.server().textMessageTo("8613800000002");
        ((EditText) page.findViewById(R.id.code)).setText(code.equals("000000") ? "000001" : "000000");
        page.findViewById(R.id.btnFinish).performClick();
        for (int i = 0; i < 300 && !"wrong text message code".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("wrong text message code", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        ((EditText) page.findViewById(R.id.code)).setText(code);
        page.findViewById(R.id.btnFinish).performClick();
        for (int i = 0; i < 300 && !page.isFinishing(); i++) {
            idle();
        }
        assertTrue(page.isFinishing());
        assertEquals(0, PasswordLoginTest.login("ben", "ben-password"));
        assertFalse(GlobalDataCache.getInstance().getAccount().isBindMobile);
    }
}
