/*
 * Waits for the temporary data source to finish a fetch, then opens the news screen for the chosen
 * history item. It unregisters itself first, then builds an intent with the item's ids, its list
 * position and source type 15. For article items it also adds the source name and reports the
 * click.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.settings.ReadingHistoryActivity;

public class ReadingHistoryFetchListener implements DataSource.FetchCallback {
    final ReadingHistoryActivity activity;
    final NewsItem2 item;
    final int position;

    public ReadingHistoryFetchListener(ReadingHistoryActivity readinghistoryactivity, NewsItem2 newsitem, int i)
    {
        activity = readinghistoryactivity;
        item = newsitem;
        position = i;
    }

    @Override
    public void onFetchComplete(int i, boolean flag, int j, int k, int l)
    {
        // Removing the callback before anything else keeps later fetch completions from opening
        // the screen again.
        HipuApplication.getInstance().mTempDataSource.removeFetchCallback(this);
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", item.docId);
        intent.putExtra("index", position);
        intent.putExtra("source_type", 15);
        intent.putExtra("logmeta", item.logMeta);
        intent.putExtra("impid", item.impId);
        // The video_live extra is true only when the item is a VideoCard2.
        intent.putExtra("video_live", item instanceof VideoCard2);
        if(item instanceof ArticleItem)
        {
            intent.putExtra("sourcename", ((ArticleItem)item).sourceName);
            EventReporter.reportDocClick(activity.getPageEnumId(), item, 15, null, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
            AnalyticsHelper.trackClickDoc(activity, ActionSourceProvider.getActionSource(15));
        }
        activity.startActivity(intent);
    }
}
