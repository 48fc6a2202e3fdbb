package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Password login as the login screen runs it (PasswordLoginRunnable's account, WellatroLoginTask): the
 * signed password of a sample user signs in and becomes the app's account; a wrong one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    public static int login(String name, String password) throws InterruptedException {
        final Integer[] code = new Integer[1];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WellatroLoginTask task = new WellatroLoginTask(activity, null);
        task.setLoginListener(new AbstractLoginTask.LoginFinishListener() {
            @Override
            public void onLoginFinished(int result) {
                code[0] = result;
            }
        });
        Account2 account = new Account2();
        account.username = name;
        account.accountType = 1;
        account.credits = LoginRequest.signPassword(name.toLowerCase(), password);
        task.login(account);
        for (int i = 0; i < 500 && code[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", code[0] != null);
        return code[0];
    }

    @Test
    public void signedPasswordSignsInAndAWrongOneIsRefused() throws Exception {
        assertTrue(login("ada", "wrong") != 0);
        assertEquals(0, login("ada", "ada-password"));
        assertEquals("ada", GlobalDataCache.getInstance().getAccount().username);
    }
}
