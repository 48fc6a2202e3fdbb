package unnamed;

import android.app.Activity;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The places a message can be shared to, as the share popup and the share buttons list them:
 * the key sent with share reports, the label and icon shown in the grid, and the package (or, for
 * targets that are not an app, the name) that the share intent and the analytics events carry.
 */
public enum ShareTarget {
    SHARE_LIKE("like", R.string.share_target_like, R.drawable.share_icon_like, null),
    SHARE_UNLIKE("unlike", R.string.share_target_unlike, R.drawable.share_icon_like, null),
    WECHAT("weixin", R.string.share_target_wechat, R.drawable.share_icon_wechat, "com.tencent.mm"),
    MOMENTS("pengyouquan", R.string.share_target_moments, R.drawable.share_icon_moments, "com.tencent.mm"),
    QQ("qq", R.string.share_target_qq, R.drawable.share_icon_qq, "com.tencent.mobileqq"),
    QQ_ZONE("qzone", R.string.share_target_qzone, R.drawable.share_icon_qzone, "com.qzone"),
    WEIBO("sina", R.string.share_target_weibo, R.drawable.share_icon_weibo, "com.sina.weibo"),
    DINGDING("dingding", R.string.share_target_dingding, R.drawable.share_icon_dingding, "com.alibaba.android.rimet"),
    MORE("more", R.string.share_target_more, R.drawable.share_icon_more, null),
    XINMEITONG("xinmeitong", R.string.share_target_xinmeitong, R.drawable.share_icon_xinmeitong, "xinmeitong"),
    YOUDAO("youdao", R.string.share_target_youdao, R.drawable.share_icon_youdao, "com.youdao.note"),
    SMS("sms", R.string.share_target_sms, R.drawable.share_icon_sms, "sms"),
    MAIL("mail", R.string.share_target_mail, R.drawable.share_icon_mail, "mail"),
    SHARE_COPY_URL_TO_CLIPBOARD("copy", R.string.share_target_copy, R.drawable.share_icon_copy, "copy"),
    SHARE_LINK("link", R.string.share_target_link, R.drawable.share_icon_link, null),
    SAVE("save", R.string.share_target_save, R.drawable.share_icon_save, null),
    /** An empty cell that pads a page of the grid. */
    NULL("", R.string.share_target_none, android.R.color.transparent, null);

    public final String key;
    public final int label;
    public final int iconRes;
    public final String packageName;

    ShareTarget(String key, int label, int iconRes, String packageName) {
        this.key = key;
        this.label = label;
        this.iconRes = iconRes;
        this.packageName = packageName;
    }

    /**
     * The targets the popup offers for a message, in grid order: the like entry first (the popup
     * drops or replaces it), the app targets, MORE, then the other ways. Youdao and Xinmeitong
     * are left out when the message builds no intent for them.
     */
    public static List<ShareTarget> getAvailableTargets(BaseShareMessage message, Activity activity) {
        List<ShareTarget> targets = new ArrayList<>();
        targets.add(SHARE_LIKE);
        targets.add(WECHAT);
        targets.add(MOMENTS);
        targets.add(QQ);
        targets.add(QQ_ZONE);
        targets.add(WEIBO);
        targets.add(DINGDING);
        targets.add(MORE);
        if (message.createQqIntent() != null) {
            targets.add(XINMEITONG);
        }
        if (message.createYoudaoIntent() != null) {
            targets.add(YOUDAO);
        }
        targets.add(SMS);
        targets.add(MAIL);
        targets.add(SHARE_COPY_URL_TO_CLIPBOARD);
        targets.add(SHARE_LINK);
        return targets;
    }
}
