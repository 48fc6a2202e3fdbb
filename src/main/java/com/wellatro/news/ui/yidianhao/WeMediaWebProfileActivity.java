/*
 * Web activity that opens a given URL with a chosen toolbar style, with lifecycle hooks that
 * report to the performance monitoring agent. launch fills the extras the parent web activity
 * reads, giving empty or false values for those this screen doesn't use. A hardware back press
 * goes through the parent's onBack with the toolbar back button, so both back paths share one
 * handler.
 */
package com.wellatro.news.ui.yidianhao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;

@NBSInstrumented
public class WeMediaWebProfileActivity extends HipuWebViewActivity implements TraceFieldInterface {

    public static void launch(Context context, String url, String toolbarStyle) {
        Intent intent = new Intent(context, WeMediaWebProfileActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_toolbar_type", toolbarStyle);
        // Key strings must match the parent's spelling exactly, including "deepMeassage", or the
        // parent won't find them.
        intent.putExtra("impid", "");
        intent.putExtra("title", "");
        intent.putExtra("logmeta", "");
        intent.putExtra("fromExternal", false);
        intent.putExtra("deepMeassage", "");
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        View btnBack = findViewById(R.id.btnBack);
        onBack(btnBack);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override notifies the agent first and then calls super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
