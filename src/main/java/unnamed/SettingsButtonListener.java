/*
 * Handles settings-page buttons by the view's String tag. "clear" wipes the hybrid data store,
 * resets it and refreshes the page. "fetch" sends a log request whose completion closes the page's
 * activity. Untagged views, non-String tags and any other string do nothing.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.test.HybridSettingActivity;

@NBSInstrumented
public class SettingsButtonListener implements View.OnClickListener {
    final HybridSettingActivity.SettingsPage settingsPage;

    public SettingsButtonListener(HybridSettingActivity.SettingsPage settingsPage){
        this.settingsPage = settingsPage;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Object tag = view.getTag();
        // This early return still calls onClickEventExit, so every enter call has a matching exit.
        if( !(tag instanceof String)){
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        HybridDataHelper dbHelper = HybridDataHelper.getInstance();
        String tagStr = (String)tag;
        if( "clear".equals(tagStr) ){
            // The store is cleared and reset before the refresh, so the page is redrawn from the
            // emptied store.
            HybridDataHelper.getInstance().clearAll();
            dbHelper.reset();
            HybridSettingActivity.SettingsPage.refresh(settingsPage);
        } else if( "fetch".equals(tagStr) ){
            // The request finishes asynchronously through FetchFinishCallback, which closes the
            // activity.
            new OpenAppLogRequest(new FetchFinishCallback(this)).dispatch();
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
