package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

/**
 * Expects the FavoriteEntry that fillTagLayout stores under tag_first. A view without one throws
 * on tag.text.
 */
@NBSInstrumented
final class SearchTagClickListener implements View.OnClickListener {
    final ReceiverTarget fragment;

    SearchTagClickListener(ReceiverTarget fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        FavoriteEntry tag = (FavoriteEntry) view.getTag(R.id.tag_first);
        this.fragment.onTagClicked(tag.text, tag.uid);
        NBSEventTraceEngine.onClickEventExit();
    }
}
