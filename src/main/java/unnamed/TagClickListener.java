/*
 * Forwards a click on a tag view to the favorites host, passing the tag text and id that
 * TagsBinder stored on the view under tag_first and tag_second.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented

final class TagClickListener implements View.OnClickListener {
    final FavoritesCallback host;

    TagClickListener(FavoritesCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Trace enter and exit calls surround the handler so the click is recorded.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String tagText = (String)v.getTag(R.id.tag_first);
        String tagId = (String) v.getTag(R.id.tag_second);
        host.onTagClick(tagText, tagId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
