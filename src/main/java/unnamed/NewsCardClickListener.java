/*
 * Handles a tap on a related-content card. In audio mode it opens NewsActivity for the bound audio
 * document, reports the click with action code 0 and tracks relatedAudios. Otherwise, inside a
 * NewsActivity, a video item is loaded in place after the holder's callback is notified, and any
 * other item starts a new NewsActivity with the document's extras. Both of those report with code
 * 122 and track allCommendVideos. A missing context, item or docId ends the click without effect.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.NewsActivity;

@NBSInstrumented
class NewsCardClickListener implements View.OnClickListener {
    final NewsCardViewHolder holder;

    NewsCardClickListener(final NewsCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Context context = holder.itemView.getContext();
        if (null == context) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The holder's mode is fixed at construction and decides which of its two item fields is
        // read. The field for the other mode is not set by bindItem.
        if (holder.isAudioMode) {
            if (holder.audioItem == null || TextUtils.isEmpty(holder.audioItem.docId)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("docid", holder.audioItem.docId);
            intent.putExtra("pageType", NewsItem2.ContentType.Audio);

            context.startActivity(intent);

            NewsItem2 newsItem = new NewsItem2();
            newsItem.fromAudio(holder.audioItem, true);

            // pageId stays 0 when the context is not a HipuBaseAppCompatActivity. The holder's own
            // pageId is passed separately.
            int pageId = 0;
            if (context instanceof HipuBaseAppCompatActivity) {
                pageId = ((HipuBaseAppCompatActivity) context).getPageEnumId();
            }
            ContentValues values = new ContentValues();
            values.put("srcDocId", holder.srcDocId);
            EventReporter.reportAction(pageId,
                    newsItem,
                    holder.pageId,
                    null,
                    values,
                    0,
                    CommonBusinessModule.getInstance().groupId,
                    CommonBusinessModule.getInstance().groupFromId);
            // This tracking source separates audio taps from the article and video taps tracked
            // further down.
            AnalyticsHelper.trackClickDoc(context, "relatedAudios");
        } else {
            if (holder.newsItem == null || TextUtils.isEmpty(holder.newsItem.docId)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            // A non-audio tap from any other context falls through to the exit call without
            // opening or reporting anything.
            if ((context instanceof NewsActivity)) {
                if (holder.newsItem instanceof VideoCard2) {
                    if (holder.clickCallback != null) {
                        holder.clickCallback.onClick();
                    }
                    ((NewsActivity) context).loadRecommendedVideo(holder.newsItem, null);//当前资讯内容里点击推荐视频
                } else {
                    Intent intent = new Intent(context, NewsActivity.class);
                    if (holder.newsItem.mtype != 0) {
                        intent.putExtra("mtype", holder.newsItem.mtype);
                    }
                    intent.putExtra("logmeta", holder.newsItem.logMeta);
                    // video_live is always false on this branch, because VideoCard2 items take the
                    // branch above.
                    intent.putExtra("video_live", holder.newsItem instanceof VideoCard2);
                    intent.putExtra("impid", holder.newsItem.impressionId);
                    intent.putExtra("source_type", 7);
                    intent.putExtra("docid", holder.newsItem.docId);
                    intent.putExtra("ctype", holder.newsItem.ctype);
                    intent.putExtra("mtype", holder.newsItem.mtype);

                    // Gallery items also open with the picture-gallery page type and display type
                    // 41.
                    if (holder.newsItem instanceof GalleryNewsItem) {
                        intent.putExtra("pageType", NewsItem2.ContentType.PictureGallery);
                        intent.putExtra("displayType", 41);
                    }

                    context.startActivity(intent);
                }

                // The report always uses a fresh NewsItem2 filled by fromAudio from the bound
                // item, for both the video branch and the article branch.
                NewsItem2 newsItem = new NewsItem2();
                newsItem.fromAudio(holder.newsItem, true);
                int pageId = 0;
                // Here the page id comes from any PageEnumSource context, which is a wider check
                // than the audio branch uses.
                if (context instanceof PageEnumSource) {
                    pageId = ((PageEnumSource) context).getPageEnumId();
                }

                ContentValues values = new ContentValues();
                values.put("srcDocId", holder.srcDocId);
                EventReporter.reportAction(pageId,
                        newsItem,
                        holder.pageId,
                        null,
                        values,
                        122,
                        CommonBusinessModule.getInstance().groupId,
                        CommonBusinessModule.getInstance().groupFromId);
                AnalyticsHelper.trackClickDoc(context, "allCommendVideos");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
