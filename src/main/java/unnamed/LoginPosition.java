/*
 * Names the places that can open login. Each has a position tag string and an optional reminder
 * text, and the one-argument constructor leaves the reminder null.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

public enum LoginPosition {

    UNKNOW("unknow"),
    COOKIE_FRFRESH("cookieRefresh"),
    LOGIN_CARD_HOME("logincard_home"),
    LOGIN_CARD_FAVOURITE("logincard_favorite",
            "快速登录收藏内容永久保存"),
    FULL_CONTENT("FullContent"),
    REQUEST_POSITION_COLLECT("request_position_collect",
            "快速登录收藏内容永久保存"),
    SETTING_LOGIN("setting_login"),
    PAYFREEACTIVITY("PayFeeActivity"),
    COMMENT("AddCommentDialogBuilder",
            "绑定手机号后才可以发表信息哦"),
    WEBVIEW_WEMEDIA("yidianhaolist_apply"),
    MINE_WEMEDIA("yidianhao_manage"),
    /**
     * JOKE_PUBLISH and JOKE_VIEW share the same tag and reminder, so the tag alone does not tell
     * them apart.
     */
    JOKE_PUBLISH("AddJokeDialogBuilder",
            "快速登录发表你的搞笑段子"),
    JOKE_VIEW("AddJokeDialogBuilder",
            "快速登录发表你的搞笑段子"),
    BOOKSHELF("BookShelf"),
    BOOKINFO("BookInfo"),
    BLOCK_IP("Block_Ip"),
    FM_PRE_PAY("fm_pre_pay"),
    FM_ALBUM_DETAIL("fm_album_detail"),
    PURCHASE_RECORD("Purchase_record"),
    RICH_MAN_RACE("rich_man_race"),
    RICH_MAN_RACE_DEEPLINK("rich_man_race_deeplink"),
    WEB_REQUEST("WEB_REQUEST"),
    LOGIN_TIP("login_tip"),
    NAVIBAR_PFOFILE_LOGIN("navibar_profile_login"),
    /**
     * Its reminder is read from application resources while the enum class initializes, so the
     * application instance must be ready before LoginPosition is first used.
     */
    USER_PROFILE("user_profile", HipuApplication.getInstance().getApplication().getResources().getString(R.string.after_login_can_follow_friend));


    public String position;
    public String loginReminder;

    LoginPosition(String position, String loginReminder) {
        this.position = position;
        this.loginReminder = loginReminder;
    }

    LoginPosition(String position) {
        this.position = position;
        this.loginReminder = null;
    }

    @Override
    public String toString() {
        // For example, UNKNOW prints as "position= unknow" and "loginReminder= null" on two lines.
        return "position= " + position + "\nloginReminder= " + loginReminder;
    }

    public String getPosition() {
        return position;
    }

    public String getLoginReminder() {
        return loginReminder;
    }
}
