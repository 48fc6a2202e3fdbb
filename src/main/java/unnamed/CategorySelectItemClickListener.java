package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

/**
 * Switches the shown category. Every branch must call onItemClickExit to pair the enter call.
 */
@NBSInstrumented
public class CategorySelectItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryChannelListActivity activity;

    public CategorySelectItemClickListener(CategoryChannelListActivity categoryChannelListActivity) {
        this.activity = categoryChannelListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        CategoryItem categoryItem = (CategoryItem) view.getTag();
        // Rows without a CategoryItem tag are ignored.
        if (categoryItem == null) {
            NBSEventTraceEngine.onItemClickExit();
        } else if (position == CategoryChannelListActivity.getSelectedPosition(this.activity)) {
            NBSEventTraceEngine.onItemClickExit();
        } else {
            CategoryChannelListActivity.setSelectedPosition(this.activity, position);
            CategoryChannelListActivity.setCurrentCategoryId(this.activity, categoryItem.id);
            CategoryChannelListActivity.setChannels(this.activity, categoryItem.channels);
            this.activity.categoryAdapter.notifyDataSetChanged();
            // A null or empty channel list shows loading, hides the container as
            // INVISIBLE so it keeps its layout space, and fetches the channels.
            if (CategoryChannelListActivity.getChannels(this.activity) == null || CategoryChannelListActivity.getChannels(this.activity).size() < 1) {
                CategoryChannelListActivity.getLoadingView(this.activity).setVisibility(View.VISIBLE);
                CategoryChannelListActivity.getChannelContainer(this.activity).setVisibility(View.INVISIBLE);
                CategoryChannelListActivity.loadCategoryChannels(this.activity, categoryItem.id);
            }
            // Refreshed in both cases, so the list reflects the new, possibly empty, channels at
            // once.
            this.activity.channelAdapter.notifyDataSetChanged();
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
