/*
 * Opens a topic web page, or a fixed default portal page, in the shared web-view activity with a
 * transparent toolbar. It sends the toolbar back button to ordinary back handling. When a publish
 * screen started with REQ_CODE_PUBLISH returns RESULT_OK, it runs PublishSucceedTask on the UI
 * thread. Each lifecycle override reports the event to the networkbench agent before passing it to
 * the superclass.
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

import unnamed.PublishSucceedTask;

@NBSInstrumented
public class TopicWebActivity extends HipuWebViewActivity implements TraceFieldInterface {

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, TopicWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_toolbar_type", "transparent");
        context.startActivity(intent);
    }

    /**
     * Same intent as launch(), except that the URL is fixed to the default portal page.
     */
    public static void launchDefault(Context context) {
        Intent intent = new Intent(context, TopicWebActivity.class);
        intent.putExtra("url", "https://portal.newsapp.example/quora");
        intent.putExtra("webview_toolbar_type", "transparent");
        context.startActivity(intent);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so the base web-view activity still gets every result, including the
        // publish result.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_PUBLISH && resultCode == RESULT_OK) {
            runOnUiThread(new PublishSucceedTask(this));
        }
    }

    /**
     * 0x103 is 259. Whatever starts the publish screen must use this same code, or a success
     * result will not be seen here.
     */
    public static final int REQ_CODE_PUBLISH = 0x103;

    /**
     * The agent hooks run before super, so each reported event comes before the base activity does
     * its own work.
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
