/*
 * Opens the paid-FM screen for one programme row, passing the adapter's album id and title and the
 * row position captured at bind time.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.NewsActivity;

@NBSInstrumented
class AlbumProgrammeClickListener implements View.OnClickListener {
    /**
     * Adapter providing the context, album source and id at click time.
     */
    final AlbumProgrammeAdapter adapter;
    final int position;

    AlbumProgrammeClickListener(AlbumProgrammeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The adapter's context is cast to Activity, so the adapter must be built with an Activity
        // or the click throws ClassCastException.
        NewsActivity.launchActivityForPaidFM((Activity) adapter.context, null, adapter.albumId, adapter.albumTitle, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
