package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteFragment owner;

    FavoriteItemClickListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    /**
     * The adapter index is the list position minus one, so position 1 maps to item 0. A null item
     * ends the click with no action, and the trace exit still has to run on that path.
     */
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        owner.pendingScrollPosition = position;
        NewsItem3 newsItem = owner.adapter.getItem4(position - 1);
        if (newsItem == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // In edit mode a tap toggles selection, and the delete icon and count follow the total,
        // e.g. "(3)". Otherwise the tap opens the article.
        if (owner.editMode) {
            owner.adapter.toggleSelection(newsItem.docId, view);
            int count = owner.adapter.getSelectedCount();
            if (count > 0) {
                owner.deleteIcon.setImageResource(R.drawable.collection_delete);
                owner.deleteNumber.setText("(" + count + ")");
            } else {
                owner.deleteIcon.setImageResource(R.drawable.collection_delete_disabled);
                owner.deleteNumber.setText("");
            }
        } else {
            owner.fetchDetail(newsItem, position - 1, false);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
