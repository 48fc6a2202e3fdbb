package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

/**
 * Reads the text and id strings that fillItemTags stores. The id is "errorTagId" when no entry
 * matched.
 */
@NBSInstrumented
final class ItemTagClickListener implements View.OnClickListener {
    final ReceiverTarget fragment;

    ItemTagClickListener(ReceiverTarget fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        String tagText = (String) view.getTag(R.id.tag_first);
        String tagId = (String) view.getTag(R.id.tag_second);
        this.fragment.onTagClicked(tagText, tagId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
