/*
 * Opens a web page in the shared web-view activity, with a transparent toolbar requested through
 * the launch intent. It sends the toolbar back button to ordinary back handling and turns off both
 * the base translucent bar and the transparent top bar. Each lifecycle override reports the event
 * to the networkbench agent before passing it to the superclass.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RichmanRaceWebActivity extends HipuWebViewActivity implements TraceFieldInterface {
    /**
     * The two masks are single bits, 1 and 2, so callers can OR them into one opcode and test each
     * bit on its own.
     */
    public static final int OPCODE_MASK_LOGIN = 1;
    public static final int OPCODE_MASK_BINDMOBILE = OPCODE_MASK_LOGIN << 1;

    /**
     * The extras are read by the parent web-view activity: "url" is the page to load.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, RichmanRaceWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_toolbar_type", "transparent");
        context.startActivity(intent);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    protected boolean isTransparentTopBar() {
        return false;
    }

    /**
     * The agent hooks run before super, so the reported event comes before the base class does any
     * work.
     */
    public void onPostCreate(Bundle b) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(b);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
