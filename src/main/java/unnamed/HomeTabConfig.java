/*
 * Holds drawable resource ids for a set of tab icons, each in a normal and a selected form, plus a
 * refresh icon and two flags for visibility and clickability. The constructor fills all of them
 * with bundled drawables through a chain of setters. Each setter returns the same instance, so
 * callers can override any subset in one expression after construction.
 */
package unnamed;

import com.wellatro.news.R;

public class HomeTabConfig {
    /**
     * Public, static and not final, so other code can reassign it at run time; nothing in this
     * class reads it.
     */
    public static String TAB_DATA_KEY = "SkinHomeBottomTabData";
    /**
     * Along with extraIcon, it has a setter but no getter in this class; the constructor gives it
     * the same drawable as profileIcon, and gives extraIcon the same drawable as
     * profileSelectedIcon.
     */
    private int defaultIcon;
    private int extraIcon;
    private int followIcon;
    private int followSelectedIcon;
    private int normalIcon;
    private int profileIcon;
    private int profileSelectedIcon;
    private int refreshIcon;
    private int selectedIcon;
    private int videoIcon;
    private int videoSelectedIcon;
    /**
     * Both flags start true here and the constructor sets them true again, so a fresh instance
     * stays visible and clickable until a setter turns them off.
     */
    private boolean visible = true;
    private boolean clickable = true;

    public HomeTabConfig() {
        // Each setter returns this, which lets the whole default set be written as one chain; a
        // new setter must also return this to join it.
        setNormalIcon(R.drawable.tab_home).setSelectedIcon(R.drawable.tab_home_h).setRefreshIcon(R.drawable.tab_refresh_h).setVideoIcon(R.drawable.tab_video).setVideoSelectedIcon(R.drawable.tab_video_h).setFollowIcon(R.drawable.tab_follow).setFollowSelectedIcon(R.drawable.tab_follow_h).setProfileIcon(R.drawable.tab_profile).setProfileSelectedIcon(R.drawable.tab_profile_h).setDefaultIcon(R.drawable.tab_profile).setExtraIcon(R.drawable.tab_profile_h).setVisible(true).setClickable(true);
    }

    public int getNormalIcon() {
        return this.normalIcon;
    }

    public int getSelectedIcon() {
        return this.selectedIcon;
    }

    public int getVideoIcon() {
        return this.videoIcon;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public boolean getClickable() {
        return this.clickable;
    }

    public int getVideoSelectedIcon() {
        return this.videoSelectedIcon;
    }

    public int getFollowIcon() {
        return this.followIcon;
    }

    public int getFollowSelectedIcon() {
        return this.followSelectedIcon;
    }

    public int getProfileIcon() {
        return this.profileIcon;
    }

    public int getProfileSelectedIcon() {
        return this.profileSelectedIcon;
    }

    public int getRefreshIcon() {
        return this.refreshIcon;
    }

    public HomeTabConfig setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public HomeTabConfig setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public HomeTabConfig setNormalIcon(int normalIcon) {
        this.normalIcon = normalIcon;
        return this;
    }

    public HomeTabConfig setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
        return this;
    }

    public HomeTabConfig setRefreshIcon(int refreshIcon) {
        this.refreshIcon = refreshIcon;
        return this;
    }

    public HomeTabConfig setVideoIcon(int videoIcon) {
        this.videoIcon = videoIcon;
        return this;
    }

    public HomeTabConfig setVideoSelectedIcon(int videoSelectedIcon) {
        this.videoSelectedIcon = videoSelectedIcon;
        return this;
    }

    public HomeTabConfig setFollowIcon(int followIcon) {
        this.followIcon = followIcon;
        return this;
    }

    public HomeTabConfig setFollowSelectedIcon(int followSelectedIcon) {
        this.followSelectedIcon = followSelectedIcon;
        return this;
    }

    public HomeTabConfig setProfileIcon(int profileIcon) {
        this.profileIcon = profileIcon;
        return this;
    }

    public HomeTabConfig setProfileSelectedIcon(int profileSelectedIcon) {
        this.profileSelectedIcon = profileSelectedIcon;
        return this;
    }

    public HomeTabConfig setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
        return this;
    }

    public HomeTabConfig setExtraIcon(int extraIcon) {
        this.extraIcon = extraIcon;
        return this;
    }
}
