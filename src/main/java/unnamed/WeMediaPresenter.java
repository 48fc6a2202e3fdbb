/*
 * Drives the actions of one we-media feed card: following a channel, checking follow state, and
 * opening profiles, articles, comments, images and web pages, with an action report sent after
 * most of them. setData must be called first. Most methods read the stored data and do nothing, or
 * report not followed, when the data is of the wrong type. Methods that launch screens take their
 * context from the view, which most of them cast to a RecyclerView.ViewHolder. start and dispose
 * register and unregister with the default EventBus, so follow counts posted as a FollowEvent
 * reach the bound card.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.yidianhao.WeMediaWebProfileActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeMediaPresenter implements WeMediaContract.Presenter {
    private String channelId;
    private String pageId;
    private String sourceTag;

    private Object data;
    private WeMediaContract.WeMediaView view;
    private WellatroHaoContract.FeedPresenter listener;
    private int resultCode;

    private String sourceId;
    private String sourceName;


    public WeMediaPresenter(WeMediaContract.WeMediaView view, String channelId, String pageId, String sourceTag) {
        this.view = view;
        this.channelId = channelId;
        this.pageId = pageId;
        this.sourceTag = sourceTag;

        // Tag -994 selects page code 88 for the follow and profile reports, and any other tag
        // selects 17.
        if ("-994".equals(this.sourceTag)) {
            this.resultCode = 88;
        } else {
            this.resultCode = 17;
        }

    }

    public void setListener(WellatroHaoContract.FeedPresenter listener) {
        this.listener = listener;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
        // Only NewsItem2 data updates sourceId and sourceName, and sourceName takes the docId.
        // Other data keeps the previous values, which the realtime reports still send.
        if (data instanceof NewsItem2) {
            this.sourceId = ((NewsItem2) data).sourceId;
            this.sourceName = ((NewsItem2) data).docId;
        }
    }

    /**
     * Following reports progress through the callback in two steps: requesting first, then the
     * final state from FollowResultCallback.
     */
    @Override
    public void follow(final int idx, final FollowCallback callback) {
        Channel c = null;

        // Provider data supplies its channel through getWeMediaInfo and Channel data is used
        // directly; anything else ends in a not-followed result.
        if (data instanceof WeMediaProvider) {
            c = ((WeMediaProvider) data).getWeMediaInfo();
        } else if (data instanceof Channel) {
            c = (Channel) data;
        }
        if (c == null) {
            if (callback != null) {
                callback.onFollowChanged(null, false, false);
            }
        } else {
            // fromId is preferred, with channelId as the fallback.
            final String id = TextUtils.isEmpty(c.fromId) ? c.channelId : c.fromId;
            if (TextUtils.isEmpty(id) && callback != null) {
                callback.onFollowChanged(null, false, false);
            }
            // A channel already in the cache is reported as followed at once, with no request and
            // no report.
            if (ChannelManager.getInstance().getChannelFromCache(id) != null) {
                if (callback != null) {
                    callback.onFollowChanged(id, false, true);
                }
            } else {
                List<Channel> channels = ChannelManager.getInstance().getChannels(channelId);
                // The request carries the channel count for this presenter's channelId, or 0 when
                // that list is null, and FollowResultCallback delivers the final state later.
                ChannelManager.getInstance().reportChannelAction(channelId, c, "wemediaFeed", channels != null ? channels.size() : 0, new FollowResultCallback(this, id, callback));
                if (callback != null) {
                    callback.onFollowChanged(id, true, false);
                }
                // The card code is 710 for Channel data, which also sends a realtime create
                // report. It is 709 for a provider with display enabled, and 118 otherwise.
                int card = 118;
                if (data instanceof Channel) {
                    card = 710;
                    RealtimeLogRequest request = new RealtimeLogRequest(null);
                    request.reportWemediaCreate(new String[]{c.fromId}, sourceTag, sourceId, sourceName);
                    request.send();
                } else {
                    // c is non-null here only for WeMediaProvider or Channel data, so this cast
                    // only ever sees providers.
                    card = ((WeMediaProvider) data).isDisplayEnabled() ? 709 : card;
                }
                // The channel id falls back to fromId when empty, and focus is the string True or
                // False.
                new ActionReporter.ActionBuilder(ActionMethod.CREATE_CHANNEL).setPage(resultCode)
                        .setCard(card)
                        .setChannelFromId(c.fromId)
                        .setChannelId(TextUtils.isEmpty(c.channelId) ? c.fromId : c.channelId)
                        .setActionId(String.valueOf(idx))
                        .putContext("focus", ChannelManager.getInstance().hasSpecialChannels() ? "True" : "False")
                        .send();
            }
        }
    }

    @Override
    public void dispose() {
        // This pairs with start; once unregistered, no more FollowEvents arrive.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void openProfile(int idx) {
        Channel c = null;

        if (data instanceof WeMediaProvider) {
            c = ((WeMediaProvider) data).getWeMediaInfo();
        } else if (data instanceof Channel) {
            c = (Channel) data;
        }

        if (c != null) {
            String url = ChannelStorage.buildChannelUrl(c);
            // The view is either a ViewHolder, whose itemView gives the context, or a View itself;
            // any other type fails this cast.
            View container = (view instanceof RecyclerView.ViewHolder) ? ((RecyclerView.ViewHolder) view).itemView : (View) view;
            SearchActionTracker.getInstance().setTracked(false);
            SearchActionTracker.getInstance().setCurSearchEntry("wemedia_feed");
            WeMediaWebProfileActivity.launch(container.getContext(), url, "transparent");
            // The card code is 710 for Channel data, which also sends a realtime click report. It
            // is 709 for a provider with display enabled, 98 for a WeMediaCard without it, and 118
            // otherwise.
            int card = 118;
            if (data instanceof Channel) {
                card = 710;
                RealtimeLogRequest request = new RealtimeLogRequest(null);
                request.reportWemediaClick(c.fromId, sourceTag, sourceId, sourceName);
                request.send();
            } else {
                if (((WeMediaProvider) data).isDisplayEnabled()) {
                    card = 709;
                } else if (data instanceof WeMediaCard) {
                    card = 98;
                }
            }
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNEL)
                    .setChannelId(c.channelId)
                    .setChannelFromId(c.fromId)
                    .setPage(resultCode)
                    .setCard(card)
                    .setActionId(String.valueOf(idx))
                    .send();
        }
    }

    @Override
    public void openMediaPage() {
        // Only NewsItem2 data opens anything, and the view must be a RecyclerView.ViewHolder whose
        // context is an Activity.
        if (data instanceof NewsItem2) {
            NewsItem2 item = (NewsItem2) data;
            View container = ((RecyclerView.ViewHolder) view).itemView;

            // The doc is marked as read before the launch.
            UserPreferences.getInstance().addReadDocId(item.userId, item.docId);
            // Each subtype picks its content type and style: articles use News with -1, albums
            // Video with 21, galleries PictureGallery with 51, and jokes and cards their own
            // style. Other NewsItem2 types launch nothing but are still reported.
            if (item instanceof WeMediaArticle) {
                NewsActivity.launchActivity((Activity) container.getContext(), item.docId, 0, 32,
                        null, null, null, null, item.sourceId, NewsItem2.ContentType.News, -1, item.extra);
            } else if (item instanceof WeMediaAlbum) {
                NewsActivity.launchActivity((Activity) container.getContext(), item.docId, 0, 32,
                        null, null, null, null, item.sourceId, NewsItem2.ContentType.Video, 21, item.extra);
            } else if (item instanceof WeMediaGallery) {
                NewsActivity.launchActivity((Activity) container.getContext(), item.docId, 0, 32,
                        null, null, null, null, item.sourceId, NewsItem2.ContentType.PictureGallery, 51, item.extra);
            } else if (item instanceof WemediaJoke) {
                NewsActivity.launchActivity((Activity) container.getContext(), item.docId, 0, 32,
                        null, null, null, null, item.sourceId, NewsItem2.ContentType.Joke, ((WemediaJoke) item).style, item.extra);
            } else if (item instanceof WeMediaCard) {
                NewsActivity.launchActivity((Activity) container.getContext(), item.docId, 0, 32,
                        null, null, null, null, item.sourceId, NewsItem2.ContentType.News, ((WeMediaCard) item).style, item.extra);
            }

            int card = 0;
            // The item must also be a WeMediaProvider or this cast throws. The card code is 709
            // when display is enabled, 98 for other WeMediaCards, and 0 otherwise.
            if (((WeMediaProvider) item).isDisplayEnabled()) {
                card = 709;
            } else if (item instanceof WeMediaCard) {
                card = 98;
            }
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_DOC)
                    .setDocId(item.docId)
                    .setChannelFromId(item.channelFromId)
                    .setChannelId(item.channelId)
                    .setGroupFromId(item.groupFromId)
                    .setGroupId(item.groupId)
                    .setPage(Page.PageYidianhaoFeed)
                    .setCard(card)
                    .send();
            // After the page opens, the feed listener, if set, is asked to load more.
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @Override
    public void openComments(Bundle bundle) {
        if (data instanceof NewsItem2) {
            NewsItem2 item = (NewsItem2) data;
            View container = ((RecyclerView.ViewHolder) view).itemView;
            UserPreferences.getInstance().addReadDocId(item.userId, item.docId);
            // The doc opens as News with -1, the same as an article, and the bundle is passed on
            // to the launch.
            NewsActivity.launchActivity((Activity) container.getContext(), item.docId, 0, 32,
                    null, null, null, null, item.sourceId, NewsItem2.ContentType.News, -1, item.extra, bundle);
            new ActionReporter.ActionBuilder(ActionMethod.REPLY_DIRECT_COMMENT)
                    .setDocId(item.docId)
                    .setChannelFromId(item.channelFromId)
                    .setChannelId(item.channelId)
                    .setGroupFromId(item.groupFromId)
                    .setGroupId(item.groupId)
                    .setPage(Page.PageYidianhaoFeed)
                    .setActionId("input_box")
                    .setCard(98)
                    .send();
        }
    }

    @Override
    public void checkFollowState(FollowCallback callback) {
        Channel c = null;

        if (data instanceof WeMediaProvider) {
            c = ((WeMediaProvider) data).getWeMediaInfo();
        } else if (data instanceof Channel) {
            c = (Channel) data;
        }
        if (c == null) {
            if (callback != null) {
                callback.onFollowChanged(null, false, false);
            }
            return;
        }
        // The same fromId-then-channelId rule as follow applies, and the answer comes straight
        // from the channel cache with requesting false.
        String id = TextUtils.isEmpty(c.fromId) ? c.channelId : c.fromId;
        boolean result = ChannelManager.getInstance().getChannelFromCache(id) != null;
        if (callback != null) {
            callback.onFollowChanged(id, false, result);
        }

    }

    @Override
    public void openSlideView() {
        if (data instanceof NewsItem2) {
            NewsItem2 item = (NewsItem2) data;
            View container = ((RecyclerView.ViewHolder) view).itemView;
            SlideViewActivity.launchActivity(container.getContext(), item.coverUrl, item, 0, 0, 17);

            // Provider data adds its channel ids to the click report, and getWeMediaInfo must be
            // non-null here.
            if (data instanceof WeMediaProvider) {
                new ActionReporter.ActionBuilder(ActionMethod.A_clickImage).setPage(Page.PageYidianhaoFeed).setCard(41).setDocId(item.docId)
                        .setChannelFromId(((WeMediaProvider) data).getWeMediaInfo().fromId)
                        .setChannelId(((WeMediaProvider) data).getWeMediaInfo().channelId).send();
            } else {
                new ActionReporter.ActionBuilder(ActionMethod.A_clickImage).setPage(Page.PageYidianhaoFeed).setCard(41).setDocId(item.docId).send();
            }
        }
    }

    @Override
    public void openRank() {
        View container = ((RecyclerView.ViewHolder) view).itemView;
        String url = "https://m.feedapp.example/client/mprank?header=2";
        if (NightModePrefs.getInstance().isNightMode()) {
            url += "&night=1";
        }
        // The base URL already has a query, so the theme is appended with &. In night mode the URL
        // ends in &night=1&theme_type= followed by the theme name.
        if (url.lastIndexOf('?') != -1) {
            url += "&theme_type=" + SkinManager.getInstance().getThemeName();
        } else {
            url += "?theme_type=" + SkinManager.getInstance().getThemeName();
        }

        HipuWebViewActivity.launchActivity(container.getContext(), url, "transparent", "", "", "");
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(Page.PageYidianhaoFeed).setCard(713).send();
    }

    @Override
    public void notifyChanged() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void openGroup() {
        // This needs a view that is a RecyclerView.ViewHolder whose context is an Activity.
        NavibarHomeActivity.launchWellaTroHaoGroup((Activity) ((RecyclerView.ViewHolder) view).itemView.getContext());
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(Page.PageYidianhaoFeed).setCard(708).send();
    }

    @Override
    public void openNews() {
        HipuWebViewActivity.launchActivity(((RecyclerView.ViewHolder) view).itemView.getContext(),
                "http://m.feedapp.example/mp/discover", "top", "自媒体", null, null);
        // The report carries the current group ids from AppConfig, -994 as the channel from-id,
        // and pageId as the channel id.
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_H5PAGE)
                .setPage(Page.PageYidianhaoFeed)
                .setCard(63)
                .setGroupFromId(AppConfig.getInstance().currentGroupFromId)
                .setGroupId(AppConfig.getInstance().currentGroupId)
                .setChannelFromId("-994")
                .setChannelId(pageId)
                .send();
    }

    @Override
    public void start() {
        // With sticky delivery, any FollowEvent already posted reaches this presenter as soon as
        // it registers; dispose must pair with this call.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // Only an event whose id equals the bound card's docId applies. Its four counts are copied
        // onto the card, and then the view is released.
        if (event != null && data instanceof WeMediaCard
                && TextUtils.equals(event.getId(), ((WeMediaCard) data).docId)) {
            ((WeMediaCard) data).followCount = event.getFollowCount();
            ((WeMediaCard) data).readCount = event.getReadCount();
            ((WeMediaCard) data).shareCount = event.getShareCount();
            ((WeMediaCard) data).likeCount = event.getLikeCount();
            view.release();
        }
    }
}
