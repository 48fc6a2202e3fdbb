package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.offline.OfflineDownloadActivity;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.AboutActivity;
import com.wellatro.news.ui.widgets.dialog.PushCloseTipDialog;

import java.util.HashMap;

/**
 * The settings page's fragment (SettingsActivity hosts it): the push, popup, top-news, swipe and
 * continuous-play switches, resetting push, the update check, unbinding Weibo and the about page.
 * Each switch and button hands on to its listener class.
 */
public class SettingsFragment extends Fragment implements OfflineDownloadService.Callback {
    /** Weibo's slot in the account's tokens. */
    static final int WEIBO_TOKEN = 0;

    YdSwitchButton pushSwitch;
    View loadingView;
    Account2 account;
    int eventContext;
    OfflineDownloadService offlineService;
    private View unbindWeiboView;
    private View logoutView;
    private final SettingsOfflineServiceConnection offlineConnection = new SettingsOfflineServiceConnection(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.settings_fragment, container, false);
        if (getActivity() instanceof HipuBaseAppCompatActivity) {
            eventContext = ((HipuBaseAppCompatActivity) getActivity()).getPageEnumId();
        }
        HipuApplication app = HipuApplication.getInstance();
        loadingView = root.findViewById(R.id.settings_loading);
        pushSwitch = (YdSwitchButton) root.findViewById(R.id.settings_push_switch);
        pushSwitch.setOnCheckedChangeListener(new PushSwitchListener(this));
        pushSwitch.setOnTouchListener(new PushTouchListener(this));
        bindSwitch(root, R.id.settings_push_sound_switch, !app.mbMutePushSound, new PushSoundSwitchListener(this));
        bindSwitch(root, R.id.settings_popup_switch, app.mbEnablePopup, new PopupSwitchListener(this));
        bindSwitch(root, R.id.settings_top_news_switch, AppPreferences.getInstance().isTopNewsSettingEnabled(),
                new NotificationSwitchListener(this));
        bindSwitch(root, R.id.settings_swipe_doc_switch, app.mbEnableSwipeDoc, new SwipeDocSwitchListener(this));
        bindSwitch(root, R.id.settings_continuous_play_switch, VideoPlaybackController.getInstance().isContinuousPlay(),
                new FeatureSwitchListener(this));
        root.findViewById(R.id.settings_reset_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext()).setMessage(R.string.settings_reset_push_confirm)
                        .setPositiveButton(android.R.string.ok, new ResetPushConfirmClickListener(SettingsFragment.this))
                        .setNegativeButton(android.R.string.cancel, new ResetPushCancelClickListener(SettingsFragment.this))
                        .show();
            }
        });
        root.findViewById(R.id.settings_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpdateChecking(true);
                new UpdateManager(getActivity(), new DownloadCallbackListener(SettingsFragment.this), true, true).startCheck();
            }
        });
        unbindWeiboView = root.findViewById(R.id.settings_unbind_weibo);
        unbindWeiboView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EmptyResponseHandler("user/unbind-weibo", new SinaUnbindCallback(SettingsFragment.this)).dispatch();
            }
        });
        root.findViewById(R.id.settings_offline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), OfflineDownloadActivity.class));
            }
        });
        logoutView = root.findViewById(R.id.settings_logout);
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        root.findViewById(R.id.settings_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        });
        refreshSettings();
        return root;
    }

    private static void bindSwitch(View root, int id, boolean checked, YdSwitchButton.OnCheckedChangeListener listener) {
        YdSwitchButton button = (YdSwitchButton) root.findViewById(id);
        button.setChecked(checked);
        button.setOnCheckedChangeListener(listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().bindService(new Intent(getActivity(), OfflineDownloadService.class), offlineConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        getActivity().unbindService(offlineConnection);
        offlineService = null;
        super.onStop();
    }

    /** Shows the push switch in the given state. */
    void updatePushState(boolean enabled) {
        if (pushSwitch != null) {
            pushSwitch.setChecked(enabled);
        }
    }

    /** Reloads the account and the push state after a login or logout. */
    void refreshSettings() {
        account = GlobalDataCache.getInstance().getAccount();
        updatePushState(HipuApplication.getInstance().mbEnablePush);
        if (unbindWeiboView != null) {
            unbindWeiboView.setVisibility(account != null && account.hasToken(WEIBO_TOKEN) ? View.VISIBLE : View.GONE);
        }
        if (logoutView != null) {
            logoutView.setVisibility(account != null && !account.isGuest() ? View.VISIBLE : View.GONE);
        }
    }

    /** Logging out signs the device in as its guest again; LoginFinishedListener ends it. */
    void logout() {
        loadingView.setVisibility(View.VISIBLE);
        GuestLoginPresenter guestLogin = new GuestLoginPresenter(getActivity());
        guestLogin.setLoginListener(new LoginFinishedListener(this));
        guestLogin.login(guestLogin.newGuestRequest());
    }

    /** Turns push back on, as the reset confirmation asks. */
    void resetPushSettings() {
        HipuApplication.getInstance().mbEnablePush = true;
        UserPreferences.getInstance().setEnablePush(true);
        updatePushState(true);
    }

    /** Shows the loading view while an update check runs. */
    void setUpdateChecking(boolean checking) {
        if (loadingView != null) {
            loadingView.setVisibility(checking ? View.VISIBLE : View.GONE);
        }
    }

    /** Asks before turning push off; PushCloseDialogListener acts on the answer. */
    void showClosePushDialog() {
        PushCloseTipDialog dialog = new PushCloseTipDialog.PushCloseTipDialogBuilder()
                .setListener(new PushCloseDialogListener(this, new HashMap()))
                .build(getContext(), null);
        dialog.setOnDismissListener(new SwitchDismissListener(this));
        dialog.show();
    }

    @Override
    public void onOperationProgress(String itemId, String channelId, int progress) {
    }

    @Override
    public void onError(int errorId, String errorMsg) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public boolean needTotalProgress() {
        return false;
    }
}
