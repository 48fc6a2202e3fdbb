/*
 * Builds the profile tab. onCreateView inflates the layout and creates the NaviProfilePresenter.
 * It then binds the login row, user-info block, four-item row and menu rows, and shows either the
 * login row or the user-info block for the current account. Menu rows are shown or hidden from
 * AppState URLs and flags, and their red dots are compared against stored click times or counts.
 * Taps are dispatched by view id to the presenter. EventBus account and position events, plus a
 * night-mode broadcast, keep the page current, and onDestroy undoes the registrations made in
 * initViews and releases the item layouts.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.profile.ProfileFourItemLayout;
import com.wellatro.news.ui.widgets.profile.ProfileLoginItemLayout;
import com.wellatro.news.ui.widgets.profile.ProfileUserInfoItemLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class ProfileFragment extends ToolbarFragment implements View.OnClickListener, BackHandler {
    @Override
    protected boolean isStatusBarDark() {
        return true;
    }
    private static final String TAG = ProfileFragment.class.getSimpleName();

    private View rootView = null;
    private TextView settingsButton = null;
    private RelativeLayout wemediaLine = null;
    private RelativeLayout specialSellingLine = null;
    private RelativeLayout testDriveLine = null;
    private String testDriveUrl;
    /**
     * Handed to the login row in initLoginItem; it is cancelled and cleared in onDestroy.
     */
    private LoginContract.Presenter presenterCallback;

    private ImageView pushFlag = null;
    private ImageView activityFlag = null;
    private TextView activityName = null;
    private NaviProfilePresenter profilePresenter;
    private BroadcastReceiver receiver;
    private ProfileLoginItemLayout loginItem;

    private ProfileUserInfoItemLayout userInfoItem;
    private ProfileFourItemLayout fourItemLayout;


    /**
     * Must be called before onCreateView. The callback reaches loginItem only in initLoginItem, so
     * a later call changes this field but not the login row.
     */
    public void setOnDoneListener(LoginContract.Presenter callback) {
        presenterCallback = callback;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        sourceName = "uiNaviProfile";
        rootView = inflater.inflate(R.layout.navibar_profile_layout_new, container, false);
        // The presenter must exist before initViews, because initFourItem passes it on.
        // Views must be bound before bindProfileItems and updateLoginState use them.
        profilePresenter = new NaviProfilePresenter(getActivity());
        initViews();
        bindProfileItems();
        updateLoginState();
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "pageNaviProfile");
        EventReporter.reportAction(35, (ContentValues) null);
        return rootView;
    }


    /**
     * Binds every view the rest of the fragment uses and makes the two registrations that
     * onDestroy undoes: the night-mode receiver and EventBus.
     */
    public void initViews() {

        settingsButton = (TextView) rootView.findViewById(R.id.btn_settings);
        settingsButton.setOnClickListener(this);

        initLoginItem();
        initUserInfoItem();
        initFourItem();
        initMenuItems();

        // Kept in a field so onDestroy can unregister this exact receiver instance.
        receiver = ReceiverRegistry.registerNightModeReceiver(getActivity(),
                new ProfileLoginReceiver(this));
        SwipableVerticalLinearLayout swipeContainer = (SwipableVerticalLinearLayout) rootView.findViewById(R.id.rootContainer);
        // SwipeListener's callbacks are all empty, so swipes and double taps on this container do
        // nothing.
        swipeContainer.setOnSwipingListener(new SwipeListener(this));
        EventBus.getDefault().register(this);
    }


    View specialSellingFlag = null;

    /**
     * Each tappable row gets this fragment as listener, and onClick tells the rows apart by id.
     * The dot and name views are kept in fields for updateMenuVisibility and onClick.
     */
    private void initMenuItems() {
        specialSellingFlag = rootView.findViewById(R.id.flagSpecialSellingIcon);
        wemediaLine = (RelativeLayout) rootView.findViewById(R.id.lineWemedia);
        wemediaLine.setOnClickListener(this);

        richmanLine = rootView.findViewById(R.id.linerichman);
        richmanLine.setOnClickListener(this);

        pocketLine = rootView.findViewById(R.id.linepocket);
        pocketLine.setOnClickListener(this);

        View payLine = rootView.findViewById(R.id.line_purchase_record);
        payLine.setOnClickListener(this);

        View pushLine = rootView.findViewById(R.id.line_push);
        pushLine.setOnClickListener(this);

        View historyLine = rootView.findViewById(R.id.line_history);
        historyLine.setOnClickListener(this);

        specialSellingLine = (RelativeLayout) rootView.findViewById(R.id.line_special_selling);
        specialSellingLine.setOnClickListener(this);

        testDriveLine = (RelativeLayout) rootView.findViewById(R.id.line_test_drive);
        testDriveLine.setOnClickListener(this);

        View activityLine = rootView.findViewById(R.id.line_activity);
        activityLine.setOnClickListener(this);
        activityFlag = (ImageView) rootView.findViewById(R.id.flagActivityIcon);
        activityName = (TextView) rootView.findViewById(R.id.activity_name);

        pushFlag = (ImageView) rootView.findViewById(R.id.flagPushIcon);
    }


    private void initLoginItem() {
        loginItem = (ProfileLoginItemLayout) rootView.findViewById(R.id.profile_login_item);
        // Passes whatever callback was set before this point, which is null if setOnDoneListener
        // was not called.
        loginItem.setPresenter(presenterCallback);
        loginItem.hideSpecialLogin();
    }

    private void initUserInfoItem() {
        userInfoItem = (ProfileUserInfoItemLayout) rootView.findViewById(R.id.profile_user_info_item);
    }

    private void initFourItem() {
        fourItemLayout = (ProfileFourItemLayout) rootView.findViewById(R.id.profile_four_item);
        fourItemLayout.setListener(profilePresenter);
    }

    private View richmanLine;
    private String richmanUrl;
    private View pocketLine;
    private String pocketUrl;

    private void bindProfileItems() {
        fourItemLayout.updateFeedbackFlag();
        fourItemLayout.updateMessageCount();
        updateMenuVisibility();
    }

    private String specialSellingUrl;

    /**
     * Each optional row is visible only when its AppState URL is non-empty and its show flag is
     * true. For example, an empty test-drive URL hides that row even with the flag set. The URLs
     * are stored in fields for onClick.
     */
    private void updateMenuVisibility() {
        String wellatroHao = AppState.getInstance().getYidianhaoUrl();
        boolean flag = AppState.getInstance().isShowWellaTroHao();
        if (wellatroHao == null || wellatroHao.isEmpty() || !flag) {
            wemediaLine.setVisibility(View.GONE);
        } else {
            wemediaLine.setVisibility(View.VISIBLE);
        }
        richmanUrl = AppState.getInstance().getRichmanUrl();
        // The richman and pocket rows are hidden unconditionally, but their URLs are still stored
        // for onClick.
        richmanLine.setVisibility(View.GONE);
        // The show-richman flag is appended as a query parameter, giving a URL that ends in
        // ?on=true or ?on=false.
        pocketUrl = AppState.getInstance().getPocketUrl() + "?on=" + AppState.getInstance().isShowRichman();
        pocketLine.setVisibility(View.GONE);
        specialSellingUrl = AppState.getInstance().getSpecialSellingUrl();
        flag = AppState.getInstance().isShowSpecialSelling();
        if (specialSellingUrl == null || specialSellingUrl.isEmpty() || !flag) {
            specialSellingLine.setVisibility(View.GONE);
        } else {
            specialSellingLine.setVisibility(View.VISIBLE);
        }
        testDriveUrl = AppState.getInstance().getTestDriveUrl();
        flag = AppState.getInstance().isShowTestDrive();
        if (testDriveUrl == null || testDriveUrl.isEmpty() || !flag) {
            testDriveLine.setVisibility(View.GONE);
        } else {
            testDriveLine.setVisibility(View.VISIBLE);
        }


        // The special-selling dot shows while the server's update time is newer than the one saved
        // at the last tap. For example, 200 against a saved 150 shows it; after a tap saves 200,
        // the dot stays hidden until the time grows again.
        long clickedSpecialSellingTime = AppPreferences.getInstance().getClickedSpecialSellingUrlUpdateTime();
        long specialSellingTime = AppState.getInstance().getSpecialSellingUrlUpdateTime();
        if (specialSellingTime > clickedSpecialSellingTime) {
            specialSellingFlag.setVisibility(View.VISIBLE);
        } else {
            specialSellingFlag.setVisibility(View.GONE);
        }


        // The push dot follows UserManager's hasNewPush flag each time this runs.
        if (pushFlag != null) {
            if (UserManager.getInstance().hasNewPush) {
                pushFlag.setVisibility(View.VISIBLE);
            } else {
                pushFlag.setVisibility(View.GONE);
            }
        }


        // With new activities the dot is shown and activities are fetched; otherwise the dot is
        // hidden and a fetch is made only when no activity page URL is known yet.
        int activityCount = AppState.getInstance().getNewActivityCount();
        if (activityCount > 0) {
            activityFlag.setVisibility(View.VISIBLE);
            ActivityPageState.getInstance().fetchActivity();

        } else {
            String pageUrl = ActivityPageState.getInstance().getPageUrl();
            if (TextUtils.isEmpty(pageUrl)) {
                ActivityPageState.getInstance().fetchActivity();
            }
            activityFlag.setVisibility(View.GONE);

        }
        String newActivityName = AppState.getInstance().getNewActivityName();
        activityName.setText(newActivityName);

    }

    /**
     * Reapplies the status bar for the current night mode, and registers this fragment as the
     * selected fragment when the activity implements FragmentSelectionListener.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyStatusBar(NightModePrefs.getInstance().isNightMode());

        HipuApplication.getInstance().isInYidianhaoChannel = false;
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
        if (userInfoItem.getVisibility() == View.VISIBLE) {
            userInfoItem.pausePresenter();
        }
    }

    /**
     * Shows the login row for a guest and the user-info block, filled from the account, for anyone
     * else; with no account, both keep their current visibility.
     */
    private void updateLoginState() {
        Account2 userInfo = UserManager.getInstance().getAccount();
        if (userInfo != null) {
            if (userInfo.isGuest()) {
                loginItem.setVisibility(View.VISIBLE);
                userInfoItem.setVisibility(View.GONE);
            } else {
                loginItem.setVisibility(View.GONE);
                userInfoItem.setVisibility(View.VISIBLE);
                userInfoItem.bindProfile(userInfo);
            }
        }
    }

    /**
     * Undoes the registrations from initViews, cancels any pending login and drops the
     * callback.
     */
    @Override
    public void onDestroy() {
        ReceiverRegistry.unregisterNightModeReceiver(getActivity(), receiver);
        EventBus.getDefault().unregister(this);
        if (fourItemLayout != null) {
            fourItemLayout.clearListener();
        }
        if (profilePresenter != null) {
            profilePresenter = null;
        }
        if (loginItem != null) {
            loginItem.releasePresenter();
        }
        if (presenterCallback != null) {
            presenterCallback.cancelLogin();
            presenterCallback = null;
        }
        if (userInfoItem != null) {
            userInfoItem.release();
        }


        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // The tracing enter and exit calls bracket the whole dispatch, so any new branch belongs
        // between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each id maps to one presenter call. The push, activity and special-selling taps also
        // hide their dot, and the special-selling tap saves the current update time so
        // updateMenuVisibility keeps the dot hidden.
        int id = v.getId();
        if (id == R.id.line_push) {
            pushFlag.setVisibility(View.GONE);
            profilePresenter.openPushList();
        } else if (id == R.id.line_history) {
            profilePresenter.openReadingHistory();
        } else if (id == R.id.btn_settings) {
            profilePresenter.openSettings();
        } else if (id == R.id.line_activity) {
            profilePresenter.openActivityPage();
            activityFlag.setVisibility(View.GONE);
        } else if (id == R.id.lineWemedia) {
            profilePresenter.openWemedia();
        } else if (id == R.id.linepocket) {
            // The pocket row passes the URL carrying the ?on= flag, while the richman row passes
            // the plain richman URL.
            profilePresenter.openRichmanRace(pocketUrl);
        } else if (id == R.id.linerichman) {
            profilePresenter.openRichmanRaceWeb(richmanUrl);
        } else if (id == R.id.line_test_drive) {
            profilePresenter.openTestDrive(testDriveUrl);
        } else if (id == R.id.line_purchase_record) {
            profilePresenter.openPurchaseRecord();
        } else if (id == R.id.line_special_selling) {
            specialSellingFlag.setVisibility(View.GONE);
            AppPreferences.getInstance().setClickedSpecialSellingUrlUpdateTime(AppState.getInstance().getSpecialSellingUrlUpdateTime());
            profilePresenter.openSpecialSelling(specialSellingUrl);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * On a NavibarHomeActivity the result of switching to the home tab is returned; on any other
     * host the result is false.
     */
    @Override
    public boolean handleBack() {
        if (getActivity() instanceof NavibarHomeActivity) {
            return ((NavibarHomeActivity) getActivity()).switchTabToHome();
        }
        return false;
    }

    /**
     * On an account change the push query is restarted and both the menu rows and the login state
     * are recomputed, since both read account-dependent state; a PositionEvent only refreshes the
     * message count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event != null) {
            if (event instanceof AccountChangedEvent) {
                HipuApplication.getInstance().startPushQuery();
                updateMenuVisibility();
                updateLoginState();
            }
            if (event instanceof PositionEvent) {
                fourItemLayout.updateMessageCount();
            }
        }
    }
}
