/*
 * Carries out the user actions on feed cards (comment, thumb up, thumb down, like, share, and
 * opening profile or detail pages) as static helpers called from card views. The thumb and like
 * actions record analytics and report events and send a network task. They then change the card's
 * own fields at once and redraw the count view through setCountWithDrawable and setCountText.
 * Detail pages are opened by filling an intent in fillDetailIntent and launching it through the
 * NewsListHost, or straight from the context when no host is given. The static fields sSourceType
 * and sTempDataSource, set by setTempDataSource, supply source data for launches made without a
 * host and are cleared whenever an intent is filled with one.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newslist.cardWidgets.AbstractJokeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.BeautyCardView;
import com.wellatro.news.ui.newslist.cardWidgets.VideoLiveWithLargeImageCardView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.NewsItem2.ContentType;

/**
 * Utility class providing the actions of feed cards: thumb up/down, like,
 * comment, share and opening the detail pages.
 */

public class CardActionHelper {
    /**
     * Source type put into detail intents filled without a host, but only when it is non-zero. It
     * is set by setTempDataSource and reset to 0 whenever an intent is filled with a host.
     */
    public static int sSourceType = 0;
    /**
     * Data source copied to the application's mTempDataSource when a detail intent is filled
     * without a host. It is set by setTempDataSource and set to null whenever an intent is filled
     * with a host.
     */
    public static DataSource sTempDataSource = null;
    /**
     * comment action for card.
     * @param context The context.
     * @param card The card.
     * @param source The source of current card.
     * @param host The host to handle actions after clicking.
     * @param cardView The view to show card, which one the user clicked.
     * @param imageView The image view passed on to the detail page transition.
     */
    public static void comment(Context context, NewsItem2 card, String source,
                               NewsListHost host, LinearLayout cardView, ImageView imageView) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.docId);
        if (card != null && card.logMeta != null) {
            values.put("logmeta", card.logMeta);
        }
        // The analytics event name is the caller's source prefix plus "Comment", e.g. source
        // "joke" gives "jokeComment".
        AnalyticsHelper.trackEvent(context, source + "Comment");
        // The branch is chosen by the clicked view's class first, so a joke or beauty view opens
        // that page type. Every branch opens the detail page scrolled to comments, and a view and
        // card matching none of the branches opens nothing.
        if (cardView instanceof AbstractJokeCardView) {
            openDetail(context, card, ContentType.Joke, host, true);
        } else if (cardView instanceof BeautyCardView) {
            openDetail(context, card, ContentType.Beauty, host, true);
        } else if (cardView instanceof VideoLiveWithLargeImageCardView || card instanceof VideoCard2) {
            // Pauses or resumes the shared playback controller and makes this card's videoKey
            // current before opening. The card's autoPlay value is passed in the fromHot position.
            // Both lines cast the card to VideoCard2, so this branch expects a video card.
            VideoPlaybackController.getInstance().togglePause();
            VideoPlaybackController.getInstance().setCurrentKey(((VideoCard2) card).videoKey);
            openDetailWithSource(context, card, ContentType.Video, host, true, ((VideoCard2) card).autoPlay, imageView, null);
        }
    }

    /**
     * Shows a positive count as plain digits up to 10000, and above that in units of 10,000 with
     * one decimal and the 万 suffix; zero or a negative count clears the text. Example: 9999 shows
     * "9999", and 10000 shows "10000" because the test is strict. 12345 gives 12345 / 10000.0 =
     * 1.2345, formatted as "1.2万".
     */
    public static void setCountText(TextView textView, int count) {
        if (count > 0) {
            if (count > 10000) {
                String stringCount = String.format("%.1f万", count / 10000.0f);
                textView.setText(stringCount);
            } else {
                textView.setText(String.valueOf(count));
            }
        } else {
            textView.setText("");
        }
    }

    /**
     * Shows the card's comment count with the same rules as setCountText.
     */
    public static void updateCommentView(TextView textView, NewsItem2 commentCard) {
        setCountText(textView, commentCard.commentCount);
    }

    /**
     * Opens the news detail page with fromHot false, no transition image and no action source, so
     * the slide animation is used.
     */
    public static void openDetail(Context context, NewsItem2 card, ContentType pageType,
                                  NewsListHost host, boolean scrollToComment) {
        openDetailWithSource(context, card, pageType, host, scrollToComment, false, null, null);
    }

    /**
     * Like openDetail, but with a fromHot flag and an image view that may drive a shared image
     * transition.
     */
    public static void openDetailWithImage(Context context, NewsItem2 card, ContentType pageType,
                                           NewsListHost host, boolean scrollToComment, boolean fromHot, ImageView imageView) {
        openDetailWithSource(context, card, pageType, host, scrollToComment, fromHot, imageView, null);
    }

    /**
     * Common path of the detail launchers; a null card does nothing. The doc id is recorded as
     * read for the card's channel first. The intent is then filled, including the exposure
     * reports, before the launch.
     */
    public static void openDetailWithSource(Context context, NewsItem2 card, ContentType pageType,
                                            NewsListHost host, boolean scrollToComment, boolean fromHot, ImageView imageView, String src) {
        if (card != null) {
            UserPreferences.getInstance().addReadDocId(card.channelKey, card.docId);
            Intent intent = fillDetailIntent(new Intent(context, NewsActivity.class), card, pageType, host,
                    scrollToComment, fromHot, src);
            boolean defaultAnimation = true;
            // Without a host the activity starts straight from the context, with no custom
            // animation and none of the host-side extras or reports.
            if (host == null) {
                context.startActivity(intent);
            } else {
                // prepareFromView returning true means the image transition is set up on the
                // intent, so the slide animation is turned off with 0, 0. With no image view, or a
                // false result, the slide-in-right and stay animations are used.
                if (imageView != null) {
                    ImageTransitionManager transitionManager = ImageTransitionManager.getInstance();
                    defaultAnimation =  !transitionManager.prepareFromView(intent, imageView);
                }
                if (defaultAnimation) {
                    host.launchIntent(intent, com.wellatro.ad.R.anim.slide_in_right, com.wellatro.ad.R.anim.stay, -1);
                } else {
                    host.launchIntent(intent, 0, 0, -1);
                }
            }
        }
    }

    /**
     * Opens the profile of userId only when card, context and userId are all present; otherwise it
     * does nothing.
     */
    public static void showProfile(Context ctx, NewsItem2 card, String userId) {
        if (card != null && ctx != null && !TextUtils.isEmpty(userId)) {
            int eventActionKey;
            String clickName;

            // The account's numeric userId is turned into a string for the comparison, so userId
            // "42" matches an account id of 42 and counts as the user's own profile. Any other id
            // is reported as a guest view.
            if (TextUtils.equals(userId, String.valueOf(GlobalDataCache.getInstance().getAccount().userId))) {
                clickName = "showProfile";
                eventActionKey = 910;
            } else {
                clickName = "showProfileGuest";
                eventActionKey = 913;
            }
            // The analytics event and the action report, carrying the card's channel, group and
            // doc ids, both fire before the profile activity is launched.
            AnalyticsHelper.trackEventValue(ctx, clickName, 17);
            new ActionReporter.ActionBuilder(eventActionKey)
                    .setPage(Page.NavibarHomeActivity)
                    .setChannelId(card.channelId)
                    .setChannelFromId(card.channelFromId)
                    .setGroupId(card.groupId)
                    .setGroupFromId(card.groupFromId)
                    .setDocId(card.docId)
                    .send();
            ProfileFeedActivity.launchActivity(ctx, userId);
        }
    }

    /**
     * Opens the immersive video page for the card. Card and host must both be non-null, as both
     * are used without checks, and the doc is not added to the read list here. The card itself
     * also goes into the intent under "card".
     */
    public static void playVideoImmerse(Context context, NewsItem2 card, ContentType pageType,
                                        NewsListHost host, boolean fromHot, ImageView imageView){
        Intent intent = fillDetailIntent(new Intent(context, VideoImmerseActivity.class), card, pageType, host,
                false, fromHot, null);
        intent.putExtra("card", card);
        intent.putExtra("fromhot", fromHot);

        boolean defaultAnimation = true;

        // Same animation choice as openDetailWithSource: a prepared image transition replaces the
        // slide animations with none.
        if (imageView != null) {
            ImageTransitionManager transitionManager = ImageTransitionManager.getInstance();
            defaultAnimation = !transitionManager.prepareFromView(intent, imageView);
        }

        if (defaultAnimation) {
            host.launchIntent(intent, com.wellatro.ad.R.anim.slide_in_right, com.wellatro.ad.R.anim.stay, -1);
        } else {
            host.launchIntent(intent, 0, 0, -1);
        }
    }

    /**
     * Puts the shared detail extras on the intent and returns the same intent; the card must be
     * non-null. With a host, the host's source, channel, keyword and source name go in and the
     * static fallbacks are cleared. Without a host, sSourceType and sTempDataSource stand in and
     * are left untouched.
     */
    private static Intent fillDetailIntent(Intent intent, NewsItem2 card, ContentType pageType,
                                           NewsListHost host, boolean scrollToComment, boolean fromHot, String src) {
        intent.putExtra("docid", card.docId);
        intent.putExtra("pageType", pageType);
        if (host != null) {
            intent.putExtra("source_type", host.getSourceType());
            intent.putExtra("channelid", host.getChannelId());
            intent.putExtra("keywords", host.getKeyword());
            intent.putExtra("wordId", host.getWordId());
            intent.putExtra("sourcename", host.getSourceName());
            // Host launches reset the fallback source type, so a later host-less launch does not
            // reuse a stale value.
            sSourceType = 0;
        } else if (sSourceType != 0){
            intent.putExtra("source_type", sSourceType);
        }
        intent.putExtra("fromhot", fromHot);
        intent.putExtra("impid", card.impId);
        intent.putExtra("logmeta", card.logMeta);
        // video_live is true for any VideoCard2, whatever the page type.
        intent.putExtra("video_live", card instanceof VideoCard2);

        if (!TextUtils.isEmpty(src)) {
            intent.putExtra("actionSrc", src);
        }

        if (scrollToComment) {
            intent.putExtra("scroll_to_comment", true);
        }
        if (host != null) {
            // Push metadata is forwarded only when it carries a non-empty pushId.
            if (host.getPushMeta() != null && !TextUtils.isEmpty(host.getPushMeta().pushId)) {
                intent.putExtra("push_meta", host.getPushMeta());
            }

            if (host.getDataSource() != null) {
                // The data source travels through a field on the application object, not through
                // the intent.
                HipuApplication.getInstance().mTempDataSource = host.getDataSource();
            }

            // The host reports the opened card.
            if (scrollToComment) {
                // Opening toward comments reports through reportExposureItem, and a plain open
                // through reportExposure. Both run while the intent is being built, before the
                // page starts.
                host.reportExposureItem(card);
            } else {
                host.reportExposure(card);
            }
            sTempDataSource = null;
        } else if (sTempDataSource != null) {
            HipuApplication.getInstance().mTempDataSource = sTempDataSource;
        }
        return intent;
    }

    /**
     * Records the share event, shows the activity's mask, then opens a SharePopup for the card
     * with its channel looked up from cache by channelFromId. The context is cast to Activity for
     * the popup, so it must be one. The popup is stored as a tag on the window's decor view, and
     * ShareDismissListener clears that tag and removes the mask when the popup closes.
     */
    public static void share(Context context, NewsItem2 card, int resId, int styleId) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.docId);
        values.put("logmeta", card.logMeta);
        AnalyticsHelper.trackEvent(context, getShareActionName(card));
        // showMask is invoked by reflection before the popup appears; the dismiss listener pairs
        // it with removeMask.
        toggleMask(context, true);

        BaseShareMessage shareMessage = ShareItemWrapperFactory.wrap(card,
                ChannelManager.getInstance().getChannelFromCache(card.channelFromId));
        SharePopup sharePopup = new SharePopup((Activity) context, shareMessage, resId,
                new ShareDismissListener(context), null, false, card.liked, styleId, "newsFeeds", null);
        sharePopup.show();
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().setTag(R.id.video_share_popupwindow, sharePopup);
        }
    }

    /**
     * Maps the card's content type to a share event name, e.g. a Joke card gives "jokeShare".
     * Types without their own case give "newsShare", and a null card gives an empty string.
     */
    private static String getShareActionName(NewsItem2 card) {
        String name = "";
        if (card != null) {
            ContentType type = card.getContentType();
            switch (type) {
                case Video:
                    name = "videoShare";
                    break;
                case Joke:
                    name = "jokeShare";
                    break;
                case Beauty:
                    name = "beautyShare";
                    break;
                case Audio:
                    name = "audioShare";
                    break;
                case PictureGallery:
                    name = "picShare";
                    break;
                default:
                    name = "newsShare";
                    break;
            }
        }
        return name;
    }


    /**
     * Stores the card's thumb state by doc id in ChannelUtil. thumbUp and thumbDown write
     * NO_THUMB, THUMB_UP or THUMB_DOWN here as they toggle.
     */
    private static void updateThumbState(String docId, ChannelUtil.ThumbState thumbState){
        ChannelUtil.setThumbState(docId, thumbState);
    }

    /**
     * Toggles the thumb up on a card; thumb up and thumb down exclude each other. When the card is
     * already thumbed down, this only records the analytics event and returns. Otherwise it
     * reports a cancel or a new thumb up and sends ThumbUpTask. It then flips the card's state and
     * count locally, without waiting for the reply, and redraws the count view.
     */
    public static void thumbUp(Context context, NewsItem2 card, int newsRemoteStatsId, String source, View thumbUpView,
                               TextView thumbUpCount, int thumbUpIconResIdDay, int thumbUpIconResIdDayHighlight,
                               int thumbUpIconResIdNight, int thumbUpIconResIdNightHighlight) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.docId);
        if (card != null && card.logMeta != null) {
            values.put("logmeta", card.logMeta);
        }
        // The analytics event is tracked before the thumb-down check, so it fires even when the
        // action is refused.
        AnalyticsHelper.trackEvent(context, source + "ThumbUp");
        if (card.thumbDown) {
            return;
        }
        // The page id comes from the context when it is a PageEnumSource, else 0. For a new thumb
        // up it is overridden below by card kind, and the Article check runs last and wins.
        int sourcePage = 0;
        if (context instanceof PageEnumSource) {
            sourcePage = ((PageEnumSource) context).getPageEnumId();
        }
        // card.thumbUp still holds the state before the click here, so true means this click
        // cancels.
        if (card.thumbUp) {
            EventReporter.reportCardEvent(3080, null, card, sourcePage, newsRemoteStatsId);
            AnalyticsHelper.trackThumbUpCancel(thumbUpView.getContext());
        } else {
            if ((card instanceof WeMediaCard) && ((WeMediaCard) card).isLive) {
                sourcePage = 88;
            }
            if (card instanceof Article || card instanceof WeixinVideoInfo) {
                sourcePage = 129;
            }
            EventReporter.reportThumbUp(sourcePage,
                    CommonBusinessModule.getInstance().groupId,
                    CommonBusinessModule.getInstance().groupFromId,
                    card.docId,
                    card.channelId,
                    card.logMeta,
                    card.impId,
                    card.channelFromId,
                    card.channelKey,
                    newsRemoteStatsId, card);
            AnalyticsHelper.trackThumbUp(context);
        }

        // The task is sent both when adding and when cancelling, with the card's ids and source
        // and a callback bound to this card.
        new ThumbUpTask(card.docId, card.logMeta, card.impId, card.source, new CardThumbUpCallback(card)).execute();

        // Local update: cancelling lowers the count and clears the stored thumb state, while
        // adding raises it and stores THUMB_UP; then the flag flips.
        if (card.thumbUp) {
            card.thumbUpCount--;
            updateThumbState(card.docId, ChannelUtil.ThumbState.NO_THUMB);
        } else {
            card.thumbUpCount++;
            updateThumbState(card.docId, ChannelUtil.ThumbState.THUMB_UP);
        }
        card.thumbUp = !card.thumbUp;

        // Clamps at zero, e.g. a cancel on a card whose count arrived as 0 would give -1 and shows
        // 0 instead.
        if (card.thumbUpCount < 0) {
            card.thumbUpCount = 0;
        }
        updateThumbUpView(thumbUpCount, card, thumbUpIconResIdDay, thumbUpIconResIdDayHighlight
                , thumbUpIconResIdNight, thumbUpIconResIdNightHighlight);
    }

    /**
     * Draws the thumb-up count with its icon. If any of the four icon ids is -1, all four are
     * replaced by the default joke icons, which are the same for day and night.
     */
    public static void updateThumbUpView(TextView thumbUpCount, NewsItem2 card, int thumbUpIconResIdDay,
                                         int thumbUpIconResIdDayHighlight, int thumbUpIconResIdNight,
                                         int thumbUpIconResIdNightHighlight) {
        if (thumbUpIconResIdDay == -1 || thumbUpIconResIdDayHighlight == -1
                || thumbUpIconResIdNight == -1 || thumbUpIconResIdNightHighlight == -1) {
            // Default
            thumbUpIconResIdDay = R.drawable.joke_thumb_up;
            thumbUpIconResIdDayHighlight = R.drawable.joke_thumb_up_hl;
            thumbUpIconResIdNight = R.drawable.joke_thumb_up;
            thumbUpIconResIdNightHighlight = R.drawable.joke_thumb_up_hl;
        }

        setCountWithDrawable(thumbUpCount, card.thumbUp, card.thumbUpCount,
                thumbUpIconResIdDayHighlight, thumbUpIconResIdNightHighlight,
                thumbUpIconResIdDay, thumbUpIconResIdNight);
    }

    /**
     * Mirror of thumbUp for thumb down. A card already thumbed up records only the analytics event
     * and returns. Otherwise a cancel or a new thumb down is reported and ThumbDownRequest is
     * sent. The card's flag, count and stored thumb state are then toggled before any reply, with
     * the count clamped at zero.
     */
    public static void thumbDown(Context context, NewsItem2 card, String source, View thumbDownView,
                                 TextView thumbDownCount, int newsRemoteStatsId) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.docId);
        if (card != null && card.logMeta != null) {
            values.put("logmeta", card.logMeta);
        }
        AnalyticsHelper.trackEvent(context, source + "ThumbDown");
        if (card.thumbUp) {
            return;
        }
        int sourcePage = 0;
        if (context instanceof PageEnumSource) {
            sourcePage = ((PageEnumSource) context).getPageEnumId();
        }
        // card.thumbDown still holds the state before the click, so true here means cancel.
        if (card.thumbDown) {
            EventReporter.reportCardEvent(3086, null, card, sourcePage, newsRemoteStatsId);
            AnalyticsHelper.trackThumbDownCancel(context);
        } else {
            EventReporter.reportThumbDown(sourcePage,
                    CommonBusinessModule.getInstance().groupId,
                    CommonBusinessModule.getInstance().groupFromId,
                    card.docId,
                    card.channelId,
                    card.logMeta,
                    card.impId,
                    card.channelFromId,
                    card.channelKey,
                    newsRemoteStatsId);
            AnalyticsHelper.trackThumbDown(context);
        }

        new ThumbDownRequest(card.docId, card.logMeta, card.impId, new CardThumbDownCallback(card)).execute();

        if (card.thumbDown) {
            card.thumbDownCount--;
            updateThumbState(card.docId, ChannelUtil.ThumbState.NO_THUMB);
        } else {
            card.thumbDownCount++;
            updateThumbState(card.docId, ChannelUtil.ThumbState.THUMB_DOWN);
        }
        card.thumbDown = !card.thumbDown;
        if (card.thumbDownCount < 0) {
            card.thumbDownCount = 0;
        }
        updateThumbDownView(thumbDownCount, card);
    }

    /**
     * All four icon ids are 0, so the thumb-down text shows only its count with no compound
     * drawable.
     */
    public static void updateThumbDownView(TextView thumbDownView, NewsItem2 card) {
        setCountWithDrawable(thumbDownView, card.thumbDown,
                card.thumbDownCount, 0, 0, 0, 0);
    }

    /**
     * Toggles the like on a card, with a server call that depends on the current state. A liked
     * card sends its stored likeUid through UserApi.fetchDislikedUids, with a callback that
     * ignores the reply. An unliked card sends a LikeNewsRequest whose LikeCallback saves the new
     * likeUid on success. The local flag, count and favorite store then change at once, without
     * waiting for either reply.
     */
    public static void like(Context context, NewsItem2 card, String source, String channelId,
                        int newsRemoteStatsId, View view, TextView likeText,
                        int position) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.docId);
        if (card != null && card.logMeta != null) {
            values.put("logmeta", card.logMeta);
        }
        AnalyticsHelper.trackEvent(context, source + "Like");
        // A null card or doc id stops here, after the analytics event has been tracked.
        if (card == null || card.docId == null) {
            return;
        }

        if (card.liked) {
            List<String> dislikedUids = new ArrayList<>();
            dislikedUids.add(card.likeUid);
            UserApi.fetchDislikedUids(dislikedUids, new EmptyShareCallback());
        } else {
            LikeNewsRequest likeRequest = new LikeNewsRequest(new LikeCallback(card));
            likeRequest.setLikeDocParams(card,channelId, newsRemoteStatsId,
                    true, null, 0);
            likeRequest.execute();
        }
        int sourcePage = 0;
        if (context instanceof PageEnumSource) {
            sourcePage = ((PageEnumSource) context).getPageEnumId();
        }
        // card.liked still holds the state before the click here. In each branch the report,
        // analytics, flag, count and FavoriteCursorMapper entry all change together.
        if (card.liked) {
            ContentValues extras = new ContentValues();
            extras.put("channelid", channelId);
            extras.put("actionSrc", source);
            EventReporter.reportLikeCancel(sourcePage, card, extras, position);
            AnalyticsHelper.trackUnlikeNews(context, source);
            card.liked = false;
            --card.likeCount;
            FavoriteCursorMapper.deleteLike(card);
        } else {
            // Only a new like notifies the account through onLikeChanged. Video cards also show a
            // toast with the feedback_like_recommend_tip string.
            GlobalDataCache.getInstance().getAccount().onLikeChanged();
            ContentValues extras = new ContentValues();
            extras.put("channelid", channelId);
            extras.put("actionSrc", source);
            EventReporter.reportLike(sourcePage, card, extras, position);
            AnalyticsHelper.trackLikeNews(context, source);
            card.liked = true;
            ++card.likeCount;
            FavoriteCursorMapper.insertLike(card);
            if (card instanceof VideoCard2) {
                ToastUtil.show(context.getString(R.string.feedback_like_recommend_tip), true);
            }
        }

        // Clamps at zero, e.g. unliking a card whose likeCount is 0 would give -1 and leaves 0.
        if (card.likeCount < 0) {
            card.likeCount = 0;
        }
        // The passed view's type picks the redraw: a TextView updates likeText with count and
        // icon, and an ImageView gets only the icon. Any other view is left as it is.
        if (view instanceof TextView) {
            updateLikeView(likeText, card);
        } else if (view instanceof ImageView) {
            updateLikeIcon((ImageView) view, card);
        }
    }

    /**
     * The liked and unliked icons are the same for day and night; the count follows setCountText.
     */
    public static void updateLikeView(TextView likeText, NewsItem2 card) {
        setCountWithDrawable(likeText, card.liked,
                card.likeCount, R.drawable.joke_like_h_ns, R.drawable.joke_like_h_ns,
                R.drawable.joke_like_ns, R.drawable.joke_like_ns);
    }

    /**
     * Sets the liked or unliked icon, which is the same in day and night mode.
     */
    public static void updateLikeIcon(ImageView view, NewsItem2 card) {
        NightModePrefs.getInstance().isNightMode();
        if (card.liked) {
            view.setImageResource(R.drawable.joke_like_h_ns);
        } else {
            view.setImageResource(R.drawable.joke_like_ns);
        }
    }

    /**
     * Places one of four drawables to the left of the text, chosen by selected and the current
     * night mode, then writes the count through setCountText. A resource id of 0 clears the left
     * drawable. Example: selected true in night mode uses indexHighlightNight.
     */
    public static void setCountWithDrawable(TextView textView,
                                            boolean selected, int count,
                                            int indexHighlightDay,
                                            int indexHighlightNight,
                                            int indexDay,
                                            int indexNight) {
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();

        if (selected) {
            if (isNightMode) {
                textView.setCompoundDrawablesWithIntrinsicBounds(indexHighlightNight, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(indexHighlightDay, 0, 0, 0);
            }
        } else {
            if (isNightMode) {
                textView.setCompoundDrawablesWithIntrinsicBounds(indexNight, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(indexDay, 0, 0, 0);
            }
        }
        setCountText(textView, count);
    }

    /**
     * Calls the activity's public no-argument showMask or removeMask by reflection, as chosen by
     * showMask. A non-activity context does nothing. Any failure, such as the activity lacking the
     * method, is caught and dropped, leaving the screen unchanged.
     */
    public static void toggleMask(Context context, boolean showMask) {
        if (context instanceof Activity && showMask)
        {
            Method m;
            Class c = context.getClass();
            try {
                m = c.getMethod("showMask");
                m.invoke(context);
            } catch (Exception e) {

            }
        } else if (context instanceof Activity && !showMask) {
            Method m;
            Class c = context.getClass();
            try {
                m = c.getMethod("removeMask");
                m.invoke(context);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sets the fallback data source and source type that fillDetailIntent uses for later launches
     * without a host; a launch with a host clears both.
     */
    public static void setTempDataSource(DataSource dataSource, int sourceType) {
        sTempDataSource = dataSource;
        sSourceType = sourceType;
    }
}
