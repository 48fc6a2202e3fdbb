package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.ApiRequest;
import unnamed.AppVersionInfo;
import unnamed.CreditLinkClickListener;
import unnamed.CriterionClickListener;
import unnamed.UidLongClickListener;

/**
 * The about page that the settings open: the app's version (a long press adds the user id), the
 * comment rules and the credit page.
 */
public class AboutActivity extends HipuBaseAppCompatActivity {
    public TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        versionText = (TextView) findViewById(R.id.about_version);
        versionText.setText(getString(R.string.about_version, AppVersionInfo.getAppVersion()));
        versionText.setOnLongClickListener(new UidLongClickListener(this));
        findViewById(R.id.about_comment_criterion).setOnClickListener(new CriterionClickListener(this));
        findViewById(R.id.about_credit).setOnClickListener(new CreditLinkClickListener(this));
    }

    /** Opens the comment rules, a page of the API host. */
    public void onCommentCriterion(View view) {
        HipuWebViewActivity.launchActivity(this, ApiRequest.getMainUrl() + "contents/comment-criterion", "bottom",
                getString(R.string.about_comment_criterion));
    }
}
