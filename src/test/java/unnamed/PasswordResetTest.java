package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Resetting a password by text message code on the app's two reset screens (the number, then the
 * code and new password; no screen of the app hosts them, so a plain host stands in): the API
 * stand-in texts a code to the number, takes the new password with it, and a password login under
 * the number with the new password signs the number's user in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /** Hosts the number step, then the code step for the number that step hands on. */
    public static class Host extends FragmentActivity implements MobileInputFragment.OnGetUserMobileListener,
            MobileResetPasswordFragment.OnChangePasswordListener {
        boolean changed;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_fragment_host);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new MobileInputFragment()).commitNow();
        }

        @Override
        public void onGetUserMobile(boolean success, String mobile) {
            MobileResetPasswordFragment step2 = new MobileResetPasswordFragment();
            Bundle args = new Bundle();
            args.putString(MobileResetPasswordFragment.PHONE_ARG_KEY, mobile);
            step2.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, step2).commitNow();
        }

        @Override
        public void onChangePassword(boolean success, String token) {
            changed = success;
        }
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textedCodeSetsTheNewPasswordForTheNumber() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ((EditText) host.findViewById(R.id.mobile)).setText("13800000002");
        host.findViewById(R.id.btnNext).performClick();
        for (int i = 0; i < 300 && host.findViewById(R.id.btnRegister) == null; i++) {
            idle();
        }
        ((EditText) host.findViewById(R.id.code)).setText(api.server().textMessageTo("8613800000002"));
        ((EditText) host.findViewById(R.id.password)).setText("ben-new-password");
        host.findViewById(R.id.btnRegister).performClick();
        for (int i = 0; i < 300 && !host.changed; i++) {
            idle();
        }
        assertTrue(host.changed);
        assertEquals(host.getString(R.string.reset_password_success), ShadowToast.getTextOfLatestToast());
        assertTrue(PasswordLoginTest.login("8613800000002", "ben-password") != 0);
        assertEquals(0, PasswordLoginTest.login("8613800000002", "ben-new-password"));
        assertEquals("Ben", GlobalDataCache.getInstance().getAccount().nickname);
    }
}
