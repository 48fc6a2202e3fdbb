/*
 * Calls a list item holder, such as ColumnViewHolder, can make back to its list: exposure
 * reporting, channel, keyword and source lookups, the adapter and data source, intent launching
 * and dismiss animation. V is the refreshable view type and A the adapter type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

public interface NewsListHost<V extends View, A> {

    void reportExposureItem(Card card);

    void reportExposure(Card card);

    String getChannelId();

    CardHolder getPushMeta();

    String getWordId();

    V getRefreshableView();

    boolean shouldLoadContent();

    void setFooterView(TextView viewById);

    void refreshFromTop(boolean needNotify);

    String getKeyword();

    int getSourceType();

    Context getContext();

    ChannelGroup3 getGroup();

    boolean hasGroup();

    void launchIntent(Intent intent, int flags, int requestCode, int anim);

    A getAdapter();

    DataSource getDataSource();

    void animateDismiss(View view, String docId);

    String getSourceName();
}
