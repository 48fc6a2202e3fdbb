package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;
import com.wellatro.news.ui.settings.MobileBindActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * From the app's start, a signed-in reader without a bound mobile number publishes a joke: the
 * server asks for a number (code 25) and the binding screen opens. The number and picture code go
 * to the API stand-in, which texts a code to the number; the code step shows the number, takes
 * the code, and the screen closes bound: the joke then publishes.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class MobileBindTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishingWithoutANumberBindsOneThroughTheTextedCode() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        JokePublishActivity publish = JokePublishTest.openPublishScreen(home, "cleo", "cleo-password");
        assertFalse(GlobalDataCache.getInstance().getAccount().isBindMobile);
        MobileBindActivity page = openCodeStep(publish, "A joke from a reader without a number.").get();
        enterTextedCode(page);

        publish.findViewById(R.id.right_button).performClick();
        for (int i = 0; i < 300 && !publish.isFinishing(); i++) {
            idle();
        }
        assertEquals(home.getString(R.string.joke_publish_publish_success), ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
    }

    /** The screen turns (the activity is made again) on the code step: the code step stays and binds. */
    @Test
    public void theCodeStepSurvivesATurnOfTheScreen() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        JokePublishActivity publish = JokePublishTest.openPublishScreen(home, "cleo", "cleo-password");
        ActivityController<MobileBindActivity> controller = openCodeStep(publish, "A joke from a reader who turns the phone.");
        MobileBindActivity page = controller.recreate().get();
        idle();
        enterTextedCode(page);
    }

    /** Publishes the text, which opens the binding screen; fills in the numbers and goes on to the code step. */
    private static ActivityController<MobileBindActivity> openCodeStep(JokePublishActivity publish, String text) throws Exception {
        publish.editText.setText(text);
        publish.findViewById(R.id.right_button).performClick();
        Intent intent = null;
        for (int i = 0; i < 300 && intent == null; i++) {
            idle();
            intent = shadowOf(publish).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(MobileBindActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MobileBindActivity> controller = Robolectric.buildActivity(MobileBindActivity.class, intent).setup();
        MobileBindActivity page = controller.get();
        idle();

        // the publishing screen opens the binding as a change of number (launchWithListener's true):
        // the server takes the new one
        ((EditText) page.findViewById(R.id.old_edt_bind_mobile)).setText("13800000009");
        ((EditText) page.findViewById(R.id.new_edt_bind_mobile)).setText("13800000003");
        ((EditText) page.findViewById(R.id.edit_captcha)).setText("abcd");
        page.findViewById(R.id.btnNext).performClick();
        for (int i = 0; i < 300 && page.findViewById(R.id.btnFinish) == null; i++) {
            idle();
        }
        return controller;
    }

    /** The code step shows the new number and closes bound with the code that the stand-in texted. */
    private void enterTextedCode(MobileBindActivity page) throws Exception {
        assertEquals("+ 86 13800000003", ((TextView) page.findViewById(R.id.phonetextview)).getText().toString());
        ((EditText) page.findViewById(R.id.code)).setText(api.server().textMessageTo("8613800000003"));
        page.findViewById(R.id.btnFinish).performClick();
        for (int i = 0; i < 300 && !page.isFinishing(); i++) {
            idle();
        }
        assertTrue(page.isFinishing());
    }
}
