package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.BindMobileCallback;
import unnamed.GlobalDataCache;

/**
 * The account's binding page: the bound mobile number (masked) and the bound third-party account.
 * Tapping the mobile row opens the binding flow; the rows are refilled from the stored account.
 */
public class BindMobileActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    private View loadingView;
    private View bindPromptView;
    private TextView mobileText;
    private TextView thirdPartyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_mobile_activity);
        loadingView = findViewById(R.id.bind_mobile_loading);
        bindPromptView = findViewById(R.id.bind_mobile_prompt);
        mobileText = (TextView) findViewById(R.id.bind_mobile_number);
        thirdPartyText = (TextView) findViewById(R.id.bind_mobile_third_party);
        mobileText.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        new BindMobileCallback(this).onSuccess(0);
    }

    @Override
    public void onClick(View v) {
        MobileBindActivity.launchWithListener(this, GlobalDataCache.getInstance().getAccount().isMobileBound(), null);
    }

    /** The progress view shown while the account is refreshed. */
    public static View a(BindMobileActivity activity) {
        return activity.loadingView;
    }

    /** The prompt shown when the account could not be read. */
    public static View b(BindMobileActivity activity) {
        return activity.bindPromptView;
    }

    public static void a(BindMobileActivity activity, String maskMobile) {
        activity.mobileText.setText(maskMobile);
    }

    public static void b(BindMobileActivity activity, String thirdPartyInfo) {
        activity.thirdPartyText.setText(thirdPartyInfo);
    }
}
