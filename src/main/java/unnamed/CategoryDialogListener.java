/*
 * Receives finished tasks from the category channel screen and hands each to the activity handler
 * that matches its concrete type.
 */
package unnamed;

import com.wellatro.news.ui.search.CategoryChannelListActivity;

public class CategoryDialogListener implements TaskListener {
    final CategoryChannelListActivity activity;

    public CategoryDialogListener(CategoryChannelListActivity categoryChannelListActivity) {
        this.activity = categoryChannelListActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onTaskFinished(Task task) {
        // Results that are neither ChannelCard nor ChannelSubscription are ignored, and so are
        // cancellations.
        if (task instanceof ChannelCard) {
            CategoryChannelListActivity.handleChannelCardResult(this.activity, (ChannelCard) task);
        } else if (task instanceof ChannelSubscription) {
            CategoryChannelListActivity.handleSubscriptionResult(this.activity, (ChannelSubscription) task);
        }
    }
}
