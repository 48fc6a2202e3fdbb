package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Answers which tabs, app groups and the profile entry show a red dot, and whether the home
 * dialog is due. A group has a dot while one of its channels is marked new in HipuApplication;
 * the follow, add and dialog flags live in the "red_dot" preferences, the profile counts in
 * AppState.
 */
public class RedDotManager {
    private static final String PREFS = "red_dot";
    private static final RedDotManager INSTANCE = new RedDotManager();

    public static RedDotManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstanceApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean hasRedDot(ChannelGroup3 group) {
        if (group == null) {
            return false;
        }
        HipuApplication app = HipuApplication.getInstance();
        for (Channel channel : group.channels) {
            if (app.isChannelNew(channel.channelId)) {
                return true;
            }
        }
        return false;
    }

    public void clearRedDot(ChannelGroup3 group) {
        if (group == null) {
            return;
        }
        HipuApplication app = HipuApplication.getInstance();
        for (Channel channel : group.channels) {
            app.removeNewChannel(channel.channelId);
        }
    }

    public void markRead(ChannelGroup3 group) {
        clearRedDot(group);
    }

    public boolean hasFollowRedDot() {
        return prefs().getBoolean("follow", false);
    }

    public void clearFollowRedDot() {
        prefs().edit().remove("follow").apply();
    }

    public boolean hasAddRedDot() {
        return prefs().getBoolean("add", false);
    }

    public void clearAddRedDot() {
        prefs().edit().remove("add").apply();
    }

    public boolean hasProfileRedDot() {
        return AppState.getInstance().shouldShowRedDot();
    }

    public int getProfileUpdateCount() {
        return AppState.getInstance().newMessageCount;
    }

    public int getUnreadCount() {
        return AppState.getInstance().newMessageCount;
    }

    /** The dialog shows once per stored target. */
    public boolean shouldShowDialog() {
        return getDialogData() != null && !prefs().getBoolean("dialog_shown", false);
    }

    public NavTarget getDialogData() {
        SharedPreferences sp = prefs();
        String type = sp.getString("dialog_type", null);
        if (type == null) {
            return null;
        }
        return new NavTarget(type, sp.getString("dialog_value", null), sp.getString("dialog_text", null));
    }

    public void onDialogShown() {
        prefs().edit().putBoolean("dialog_shown", true).apply();
    }
}
