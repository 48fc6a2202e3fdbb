/*
 * Drives a debug test page. The init method builds a DebugMenu, receives the item map through the
 * onResult callback and shows only the keys up to and including the secret entry. onItemClick
 * looks up the value behind the tapped key and dispatches on it: it launches test activities,
 * toggles flags, opens input dialogs or hands the value to the option checker. Static fields keep
 * the item map, the two toggles and the password click counter across presenter instances, so a
 * recreated page starts from the last toggle states. The dialogs it opens pass this presenter to
 * small listener classes, which then use its view.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.test.DownloadTestActivity;
import com.wellatro.news.test.HybridSettingActivity;
import com.wellatro.news.test.PayTestActivity;
import com.wellatro.news.test.PluginTestActivity;
import com.wellatro.news.test.SwitchButtonTestActivity;
import com.wellatro.news.test.TestLargeScaleActivity;
import com.wellatro.news.test.TestLocalDNSActivity;
import com.wellatro.news.test.WoTestActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.guide.UserUpgradeActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.util.WifiScanUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TestPagePresenter
        extends BaseContractPresenter<TestPageContract.View>
        implements DebugItemsCallback<Map<String, String>>, TestPageContract.Presenter
{
    /**
     * The map stored by the last onResult call, shared by every instance. The cut-off at the
     * secret key in init depends on this map's iteration order, which a LinkedHashMap keeps as
     * insertion order.
     */
    private static Map<String, String> sItems = new LinkedHashMap<>();
    /**
     * Static so the toggle survives presenter recreation. init copies it into each new DebugMenu.
     */
    private static boolean sNetworkDetectOn = false;
    private static boolean sNightModeOn = false;
    /**
     * Counts taps on the secret entry across all instances. It is only ever incremented, never
     * reset.
     */
    private static int sPasswordClickCount = 0;
    private static final String TAG = TestPagePresenter.class.getSimpleName();
    private DebugMenu mConfig;
    /**
     * After init it points just past the secret key, so it yields only the hidden keys; it is
     * handed to view.enterPassword to reveal them.
     */
    private Iterator<String> mKeyIterator;
    /**
     * Set only in onResult. onItemClick calls it for any value that the earlier branches do not
     * match, so onResult must have run before such a click.
     */
    private TestOptionChecker mOptionChecker;
    /**
     * Allows the sticky popup event to be posted at most once per init.
     */
    private boolean mRichmanShown;
    /**
     * Keys shown in the list, in display order. A list position passed to onItemClick indexes into
     * this list.
     */
    private ArrayList<String> mVisibleKeys = new ArrayList<>();

    public TestPagePresenter(TestPageContract.View view)
    {
        super(view);
    }

    /**
     * Must run before any click. It resets the popup guard, creates a fresh DebugMenu seeded with
     * the static toggles and asks it to populate items with this presenter as the callback, then
     * reads sItems. Example: for keys A, B, the secret key, C and D, the visible keys become A, B
     * and the secret key, and the iterator is left at C.
     */
    public void init()
    {
        this.mRichmanShown = false;
        this.mConfig = new DebugMenu();
        this.mConfig.setNetworkDetectOn(sNetworkDetectOn);
        this.mConfig.setNightModeOn(sNightModeOn);
        this.mConfig.populateDebugItems(this);
        // Kept as a field rather than a local because enterPassword continues from where this loop
        // stops.
        this.mKeyIterator = sItems.keySet().iterator();
        while (this.mKeyIterator.hasNext())
        {
            String s = this.mKeyIterator.next();
            this.mVisibleKeys.add(s);
            // Items after the secret entry stay hidden until the password is entered
            if (s.equals("Test Page, keep secret please!")) {
                break;
            }
        }
        // The view receives the full map plus the visible subset.
        this.view.initRecyclerView(sItems, this.mVisibleKeys);
    }

    /**
     * Resolves the tapped row as position, then visible key, then value in sItems. Each branch
     * compares that value exactly or ignoring case as written, and only the first matching branch
     * runs.
     */
    public void onItemClick(ItemViewHolder holder, int position)
    {
        String value = sItems.get(this.mVisibleKeys.get(position));
        if (value.equals("log"))
        {
            // Toggles between two levels. A level of 2 becomes 3 with the DEBUG label, and any
            // other level becomes 2 with the VERBOSE label.
            if (LogHelper.getLevel() == 2)
            {
                LogHelper.setLevel(3);
                holder.onItemClick("Log Level DEBUG (switch to VERBOSE)");
                this.view.showToast("Log Level DEBUG");
            }
            else
            {
                LogHelper.setLevel(2);
                holder.onItemClick("Log Level VERBOSE (switch to DEBUG)");
                this.view.showToast("Log Level VERBOSE");
            }
            // Runs after either level change, so offline logging is initialised and enabled on
            // every tap.
            OfflineLogInitializer.initOfflineLog();
            SendOfflineLogHelper.getInstance().setLogEnabled(true);
        }
        else if (value.equals("cards"))
        {
            Intent intent = new Intent((Context)this.view, BookedChannelContentActivity.class);
            // The two card entries open the same activity and differ only in this source_type
            // value, 9999 here and 9998 below.
            intent.putExtra("source_type", 9999);
            this.view.startActivityProxy(intent);
        }
        else if (value.equals("AdvertisementCards"))
        {
            Intent intent = new Intent((Context)this.view, BookedChannelContentActivity.class);
            intent.putExtra("source_type", 9998);
            this.view.startActivityProxy(intent);
        }
        else if (value.equals("adDeleteListLength"))
        {
            // The field accepts digits only. OK passes the text to AdDeleteConfirmListener, and
            // Cancel only closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder((Context)this.view);
            builder.setTitle(R.string.test_ad_delete_list_length);
            EditText input = new EditText((Context)this.view);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            builder.setView(input);
            builder.setPositiveButton(com.wellatro.ad.R.string.ok, new AdDeleteConfirmListener(this, input));
            builder.setNegativeButton(com.wellatro.ad.R.string.cancel, new AdDeleteCancelListener(this));
            builder.show();
        }
        else if ("cAds".equals(value))
        {
            Intent intent = new Intent((Context)this.view, NewsActivity.class);
            // Opens one fixed document id with the test extra set.
            intent.putExtra("docid", "0BEwoy3E");
            intent.putExtra("test", true);
            this.view.startActivityProxy(intent);
        }
        else if ("hybrid".equals(value))
        {
            Intent intent = new Intent((Context)this.view, HybridSettingActivity.class);
            this.view.startActivityProxy(intent);
        }
        else if ("localdns".equalsIgnoreCase(value))
        {
            Intent intent = new Intent((Context)this.view, TestLocalDNSActivity.class);
            this.view.startActivityProxy(intent);
        }
        else if ("largeScale".equalsIgnoreCase(value))
        {
            Intent intent = new Intent((Context)this.view, TestLargeScaleActivity.class);
            this.view.startActivityProxy(intent);
        }
        else if ("Richman Switch".equalsIgnoreCase(value))
        {
            // Only the first tap after init posts the event. postSticky keeps the event so that
            // subscribers registering later still receive it.
            if (!this.mRichmanShown)
            {
                RichmanPopupEvent event = new RichmanPopupEvent();
                event.cached = true;
                EventBus.getDefault().postSticky(event);
                this.mRichmanShown = true;
                ToastUtil.show("财富计划弹窗展示", true);
            }
        }
        else if ("testNightMode".equalsIgnoreCase(value))
        {
            // Example: from off, a tap turns the flag on and posts id 2 after 1000 ms; the next
            // tap turns it off and removes the pending id 2. The new state also seeds the
            // DebugMenu at the next init.
            sNightModeOn = !sNightModeOn;
            holder.onItemClick("Auto night mode switch is " + (sNightModeOn ? "on" : "off"));
            this.view.showToast("Auto night mode switch is " + (sNightModeOn ? "on" : "off"));
            if (sNightModeOn) {
                this.view.postDelayedProxy(2, 1000L);
            } else {
                this.view.removeCallbackProxy(2);
            }
        }
        else if ("networkType".equalsIgnoreCase(value))
        {
            // The same toggle pattern as night mode, using id 1 and a 10000 ms delay.
            sNetworkDetectOn = !sNetworkDetectOn;
            holder.onItemClick("Network detect turn " + (sNetworkDetectOn ? "on now" : "off now"));
            this.view.showToast("Network detect turn " + (sNetworkDetectOn ? "on now" : "off now"));
            if (sNetworkDetectOn) {
                this.view.postDelayedProxy(1, 10000L);
            } else {
                this.view.removeCallbackProxy(1);
            }
        }
        else if ("libImage".equalsIgnoreCase(value))
        {
            // Three names are listed, but ImageLibSelectListener acts only on position 0.
            SimpleListDialog dialog = new SimpleListDialog((Context)this.view, new String[] { "Origin", "Glide", "Picasso" });
            dialog.setItemListener(new ImageLibSelectListener(this, holder));
            dialog.show();
        }
        else if ("openDoc".equals(value))
        {
            // OK hands the typed id to OpenDocConfirmListener, which opens it only when the id is
            // non-empty.
            AlertDialog.Builder builder = new AlertDialog.Builder((Context)this.view);
            builder.setTitle(R.string.test_input_doc_id);
            EditText input = new EditText((Context)this.view);
            // The password variation masks the typed id.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            builder.setView(input);
            builder.setPositiveButton(com.wellatro.ad.R.string.ok, new OpenDocConfirmListener(this, input));
            builder.setNegativeButton(com.wellatro.ad.R.string.cancel, new OpenDocCancelListener(this));
            builder.show();
        }
        else if (!this.mOptionChecker.check(value))
        {
            if ("matchFingerPrint".equals(value))
            {
                // Resets the guide tip run counter before the fingerprint check and match start.
                GuideTipState.getInstance().resetRunTimes();
                LoginPushHelper.getInstance().checkFingerPrint();
                LoginPushHelper.getInstance().startFingerPrintMatch();
            }
            else if ("switchbuttonTest".equals(value))
            {
                Intent intent = new Intent((Context)this.view, SwitchButtonTestActivity.class);
                this.view.startActivityProxy(intent);
            }
            else if ("testWXPAY".equals(value))
            {
                Intent intent = new Intent((Context)this.view, PayTestActivity.class);
                // The two pay test entries open PayTestActivity and differ only in this boolean
                // extra: true here, false for the other entry.
                intent.putExtra("pay_method_wechat", true);
                this.view.startActivityProxy(intent);
            }
            else if ("redDotTest".equalsIgnoreCase(value))
            {
                // Shows a badge count of 10 through the application context and confirms it with a
                // toast.
                ShortCutBadgeUtil.showBadge(((Context)this.view).getApplicationContext(), 10, true);
                this.view.showToast(((Context)this.view).getString(R.string.test_show_badger));
            }
            else if ("testAlipay".equals(value))
            {
                Intent intent = new Intent((Context)this.view, PayTestActivity.class);
                intent.putExtra("pay_method_wechat", false);
                this.view.startActivityProxy(intent);
            }
            else if ("testWmpub".equals(value))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder((Context)this.view);
                builder.setTitle(R.string.test_input_website);
                EditText input = new EditText((Context)this.view);
                // The field starts with an address the user can
                // edit.
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.setText("http://mptest.example:3090");
                builder.setView(input);
                // OK launches the publish web page with the edited address, but only when the text
                // is non-empty.
                builder.setPositiveButton(com.wellatro.ad.R.string.ok, new WmPublishConfirmListener(this, input));
                builder.setNegativeButton(com.wellatro.ad.R.string.cancel, new WmPublishCancelListener(this));
                builder.show();
            }
            else if ("testkeep".equals(value))
            {
                KeepAliveManager.start((Context)this.view, "testkeep");
            }
            else if ("scheme".equals(value))
            {
                // The dialog has no title and is prefilled with a scheme URI. OK fires a VIEW
                // intent for whatever text is left in the field.
                AlertDialog.Builder builder = new AlertDialog.Builder((Context)this.view);
                EditText input = new EditText((Context)this.view);
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.setText("example://gallerywall");
                builder.setView(input);
                builder.setPositiveButton(com.wellatro.ad.R.string.ok, new SchemeConfirmListener(this, input));
                builder.setNegativeButton(com.wellatro.ad.R.string.cancel, new SchemeCancelListener(this));
                builder.show();
            }
            else if ("crashReportTest".equals(value))
            {
                Intent intent = new Intent();
                // The target is named only as a string, so it resolves only if a class with that
                // name is present in the package.
                intent.setClassName((Context)this.view, "com.bugsnag.android.ndk.test.MainActivity");
                this.view.startActivityProxy(intent);
            }
            else if ("tinker".equals(value))
            {
                PatchManager.startDownload();
                ToastUtil.show("开始下载Patch", true);
            }
            else if ("downloadTest".equals(value))
            {
                Intent intent = new Intent((Context)this.view, DownloadTestActivity.class);
                this.view.startActivityProxy(intent);
            }
            else if ("InterestSelect".equals(value))
            {
                String[] options = { "One", "Two", "Three", "Four" };
                // ChannelSelectListener receives the picked position (0 to 3), not the label.
                SimpleListDialog dialog = new SimpleListDialog((Context)this.view, options);
                dialog.setItemListener(new ChannelSelectListener(this));
                dialog.show();
            }
            else if ("Wo Test".equals(value))
            {
                Intent intent = new Intent((Context)this.view, WoTestActivity.class);
                this.view.startActivityProxy(intent);
            }
            else if ("pluginTest".equals(value))
            {
                PluginTestActivity.launchActivity((Context)this.view);
            }
            else if ("installVpn".equals(value))
            {
                InstallerConfig.getInstance().fetchConfig();
            }
            else if ("miui9Dialog".equals(value))
            {
                Miui9TipDialogFragment dialog = Miui9TipDialogFragment.newInstance(false);
                // Shown only when the dialog was created and the view is an Activity. The next
                // branch casts the view to Activity without this check.
                if (dialog != null && this.view instanceof Activity) {
                    dialog.show(((Activity)this.view).getFragmentManager(), "MIUI9");
                }
            }
            else if ("miui9Guide".equals(value))
            {
                UserUpgradeActivity.launchActivity((Activity)this.view);
            }
            else if ("NEWUITEST_NOV".equals(value))
            {
                // Every label is numeric because NovTestSelectListener parses the picked label
                // with Integer.valueOf.
                String[] options = { "1", "2", "3", "4" };
                SimpleListDialog dialog = new SimpleListDialog((Context)this.view, options);
                dialog.setItemListener(new NovTestSelectListener(this));
                dialog.show();
            }
            else if (!"WakeThirdService".equals(value))
            {
                if ("sendWifiInfo".equals(value))
                {
                    WifiScanUtil.sendWifiInfo();
                }
                else
                {
                    // Remaining items hold the class name of the activity to open
                    String className = sItems.get(this.mVisibleKeys.get(position));
                    // The cached account is cleared before the class lookup, so it is cleared even
                    // if the lookup fails.
                    if (this.mVisibleKeys.get(position).equals("Login")) {
                        GlobalDataCache.getInstance().getAccount().clear();
                    }
                    Intent intent = null;
                    try
                    {
                        // The map value is used as a fully qualified class name. If the class is
                        // not found, the stack trace is printed and intent stays null.
                        Class<?> activityClass = Class.forName(className);
                        intent = new Intent((Context)this.view, activityClass);
                        if (this.mVisibleKeys.get(position).equals("Best News")) {
                            intent.putExtra("source_type", 2);
                        }
                    }
                    catch (ClassNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                    // The secret entry never starts an activity. Example: taps 1 to 4 only raise
                    // the count, and taps 5, 10 and so on open the password entry.
                    if (this.mVisibleKeys.get(position).equals("Test Page, keep secret please!"))
                    {
                        // Every fifth click asks for the password that reveals the hidden items
                        sPasswordClickCount++;
                        if (sPasswordClickCount % 5 == 0) {
                            this.view.enterPassword(this.mKeyIterator);
                        }
                    }
                    else
                    {
                        this.view.startActivityProxy(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onResult(Map<String, String> items)
    {
        // Replaces the shared static map, so every instance sees it. The checker is taken from
        // mConfig, which is the DebugMenu created in init.
        sItems = items;
        this.mOptionChecker = this.mConfig.getMenu();
    }
}
