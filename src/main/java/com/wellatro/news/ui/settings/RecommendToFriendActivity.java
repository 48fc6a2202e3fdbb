package com.wellatro.news.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.share.WeiboEditActivity;

import java.util.Arrays;
import java.util.List;

import unnamed.AppShareDefault;
import unnamed.BaseShareMessage;
import unnamed.RecommendItemClickListener;
import unnamed.RecommendLoginCallback;
import unnamed.RecommendSwipeListener;
import unnamed.ShareTarget;
import unnamed.WeiboHelper;
import unnamed.WeiboLogin;

/**
 * Recommends the app to friends: each share target of the list sends the app's message. Weibo
 * opens the Weibo editor, after a Weibo login when the reader has no valid one.
 */
public class RecommendToFriendActivity extends HipuBaseAppCompatActivity {
    private ShareAdapter shareAdapter;
    private WeiboLogin weiboLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_to_friend_activity);
        shareAdapter = new ShareAdapter(this, Arrays.asList(ShareTarget.WECHAT, ShareTarget.MOMENTS, ShareTarget.QQ,
                ShareTarget.QQ_ZONE, ShareTarget.WEIBO, ShareTarget.DINGDING, ShareTarget.SMS, ShareTarget.MAIL));
        ListView list = (ListView) findViewById(R.id.recommend_share_list);
        list.setAdapter(shareAdapter);
        list.setOnItemClickListener(new RecommendItemClickListener(this));
        ((SwipableVerticalLinearLayout) findViewById(R.id.recommend_swipe_layout))
                .setOnSwipingListener(new RecommendSwipeListener(this));
    }

    public static ShareAdapter getShareAdapter(RecommendToFriendActivity activity) {
        return activity.shareAdapter;
    }

    public static WeiboLogin getWeiboLogin(RecommendToFriendActivity activity) {
        return activity.weiboLogin;
    }

    /** A null message shares the app's own. */
    public static void shareToWeibo(RecommendToFriendActivity activity, BaseShareMessage message) {
        if (!WeiboHelper.isTokenValid(activity)) {
            activity.weiboLogin = new WeiboLogin(activity);
            activity.weiboLogin.setLoginListener(new RecommendLoginCallback(activity, false));
            activity.weiboLogin.startLogin(0);
            return;
        }
        onWeiboAuthorized(activity, message);
    }

    public static void onWeiboAuthorized(RecommendToFriendActivity activity, BaseShareMessage message) {
        Intent intent = new Intent(activity, WeiboEditActivity.class);
        intent.putExtra("target", 0);
        intent.putExtra("shareData", message != null ? message : new AppShareDefault(null));
        activity.startActivity(intent);
    }

    /** The share targets, each shown by its name. */
    public static class ShareAdapter extends ArrayAdapter<ShareTarget> {
        ShareAdapter(Context context, List<ShareTarget> targets) {
            super(context, android.R.layout.simple_list_item_1, targets);
        }

        public ShareTarget getShareTarget(int position) {
            return getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(getShareTarget(position).label);
            view.setCompoundDrawablesWithIntrinsicBounds(getShareTarget(position).iconRes, 0, 0, 0);
            return view;
        }
    }
}
