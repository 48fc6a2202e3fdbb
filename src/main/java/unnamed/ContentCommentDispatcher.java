/*
 * Decides which EventBus events to post for a content view showing a news item. Gallery views post
 * the article's detail JSON as a toolbar init for tab 1 with commenting on. A NewsContentView
 * first posts a title message, then, depending on item type and optional push data, either posts a
 * toolbar init for tab 0 or 6 or only marks a push as pending. Each toolbar event carries the
 * activity's hashCode. isPending reports that flag, which bindData clears whenever it gets both a
 * view and an item.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.image.PictureGalleryView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.PictureWebViewGalleryView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@NBSInstrumented
public class ContentCommentDispatcher {
    private String tag = "ContentViewToolbarInitManager";
    /**
     * Set by pushData when its data is not ready yet, and cleared at the start of bindData.
     */
    private boolean hasPendingPush = false;

    private HipuBasedCommentActivity commentActivity;

    public ContentCommentDispatcher(HipuBasedCommentActivity activity) {
        this.commentActivity = activity;
    }

    public boolean isPending() {
        return hasPendingPush;
    }

    /**
     * A null view or item returns before the pending flag is cleared. A gallery view holding a
     * non-article item returns before the NewsContentView check.
     */
    public void bindData(View newsView, NewsItem2 item, PushData requestTask) {
        if (newsView == null || item == null) {
            return;
        }
        hasPendingPush = false;
        if (newsView instanceof PictureWebViewGalleryView
                || newsView instanceof PictureGalleryView) {
            if (!(item instanceof ArticleItem)) {
                return;
            }
            postContentEvent((ArticleItem) item, true, 1);
        }
        if (newsView instanceof NewsContentView) {
            dispatchData(item, requestTask);
        }
    }


    private void postContentEvent(ArticleItem item, boolean doComment, int tab) {
        // An empty detailJson posts nothing, and a parse failure is only printed.
        if (!TextUtils.isEmpty(item.detailJson)) {
            try {
                JSONObject jSONObject = NBSJSONObjectInstrumentation.init(item.detailJson);
                EventBus.getDefault().post(new ContentViewToolBarInitEvent(this.commentActivity.hashCode(), tab, jSONObject, null, item.authorName, doComment));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A title is posted for every item; only articles go further. Galleries use tab 1 and allow
     * comments only when sourceTag is empty; VideoCard2 posts nothing here; other articles use the
     * push data when it is given.
     */
    private void dispatchData(NewsItem2 item, PushData requestTask) {
        showTitle(item);
        if (item instanceof ArticleItem) {
            ArticleItem article = (ArticleItem) item;
            if (article instanceof GalleryNewsItem) {
                postContentEvent(article, TextUtils.isEmpty(article.sourceTag), 1);
            } else if (!(article instanceof VideoCard2)) {
                if (requestTask == null) {
                    dispatchIfNotifiable(article);
                } else {
                    pushData(article, requestTask);
                }
            }
        }
    }

    private boolean isNotifiable(NewsItem2 item) {
        return (item instanceof NewsItem3 || item instanceof AudioDoc || item instanceof VideoCard2) ? true : false;
    }

    private void postCommentEvent(PushData requestTask) {
        // Tab 6 with the push payload, no author and commenting off.
        EventBus.getDefault().post(new ContentViewToolBarInitEvent(this.commentActivity.hashCode(), 6, requestTask.getData(), null, null, false));
    }

    private void dispatchIfNotifiable(ArticleItem article) {
        if (isNotifiable(article)) {
            // Tab 0, with commenting allowed only when sourceTag is empty.
            postContentEvent(article, TextUtils.isEmpty(article.sourceTag), 0);
        }
    }

    /**
     * Ready cached data posts the toolbar init event with the push data. Ready fresh data falls back
     * to the article. Data not yet ready only sets the pending flag.
     */
    public void pushData(ArticleItem article, PushData dataLoader) {
        boolean hasData = dataLoader.isReady();
        boolean isCache = dataLoader.isFromCache();
        FileLogger.logError(this.tag, "pushData==" + dataLoader.toString());
        if (hasData) {
            if (isCache) {
                postCommentEvent(dataLoader);
            } else {
                dispatchIfNotifiable(article);
            }
        } else {
            this.hasPendingPush = true;
        }
    }

    /**
     * The first matching type wins, in this order; NewsItem3 gets a title only for subType 4 or 5.
     * When nothing matches, strId stays -1 and nothing is posted.
     */
    private void showTitle(NewsItem2 newsItem2) {
        int strId = -1;
        if (newsItem2 instanceof AudioDoc) {
            strId = R.string.audio_detail;
        } else if (newsItem2 instanceof Joke) {
            strId = R.string.joke_detail;
        } else if (newsItem2 instanceof BeautyCard) {
            strId = R.string.picture_detail;
        } else if (newsItem2 instanceof ShareVideo) {
            strId = R.string.title_yes_no_question;
        } else if (newsItem2 instanceof TaskItem) {
            strId = R.string.title_testing;
        } else if (newsItem2 instanceof NewsItem3) {
            if (((NewsItem3) newsItem2).subType == 4
                    || ((NewsItem3) newsItem2).subType == 5) {
                strId = R.string.title_topic;
            }
        } else if (newsItem2 instanceof Article) {
            strId = R.string.short_article_detail;
        }
        if (strId != -1 && commentActivity != null) {
            String title = this.commentActivity.getResources().getString(strId);
            MessageEvent messageEvent = new MessageEvent(title);
            EventBus.getDefault().post(messageEvent);
        }
    }
}
