package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.wellatro.ad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing through ShareHelper: a channel (MultiPlatformShareMessage) to text and clipboard, a page by mail. */
@RunWith(RobolectricTestRunner.class)
public class ShareChannelTest {
    private Activity activity;
    private MultiPlatformShareMessage message;

    @Before
    public void setUp() {
        CommonBusinessModule.getInstance().init(RuntimeEnvironment.getApplication(), true);
        GlobalDataCache.init2(CommonBusinessModule.getInstance());
        AppVersionInfo.setAppVersion("1.0");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Channel channel = new Channel();
        channel.name = "Local";
        channel.fromId = "c-local";
        channel.summary = "Town news";
        message = new MultiPlatformShareMessage(channel);
        // The summary arrives as ShareMessageTask's answer does, merged through setParams.
        message.setParams(channel);
    }

    @Test
    public void textMessageCarriesTheChannelLinkMarkedForSms() {
        ShareHelper.shareToSms(activity, message);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        String body = sent.getStringExtra("sms_body");
        // The link is made https and names the platform (s=6) and the app.
        assertTrue(body, body.startsWith("Local https://www.newsapp.example/channel/c-local?s=6&appid="));
    }

    @Test
    public void copiedLinkIsMarkedForTheClipboard() {
        ShareHelper.copyToClipboard(activity, message);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("Local https://www.newsapp.example/channel/c-local?s=13&appid="));
    }

    @Test
    public void mailedPageNamesItsTitleOnceInTheSubject() {
        ShareContent page = new ShareContent("Town fair", "Stalls and rides", "http://www.newsapp.example/fair", null, null);
        ShareHelper.shareToMail(activity, page);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.share_title) + " Town fair", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
