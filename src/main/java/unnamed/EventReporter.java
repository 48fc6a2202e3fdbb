/*
 * Turns app events into analytics reports: each public method starts an ActionBuilder for one
 * action code, copies page, card, group, channel, item and context values onto it, then calls
 * send(). Fields are gathered from a Channel, NewsItem2 or CardItem2 either inline or through the
 * private fill helpers. getValue pulls single strings out of a caller's ContentValues and yields
 * an empty string when the map or key is missing. The later methods are thin overloads that
 * forward to the core methods under other names and argument orders. The only shared state is one
 * static provider, and each report builds its own builder.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;
import com.wellatro.news.report.protoc.ActionMethod;
import unnamed.ActionReporter.ActionBuilder;

public class EventReporter {
    /**
     * One provider instance, created when the class loads and shared by every caller of
     * getProvider; being final, it is never replaced.
     */
    private static final ReportHelper.AppInfoProvider provider = new DefaultReportProvider();

    /**
     * Returns that same instance on every call rather than a new one.
     */
    public static ReportHelper.AppInfoProvider getProvider() {
        return provider;
    }

    /**
     * Sends only the action code and the page.
     */
    public static void reportPage(int action, int page) {
        new ActionBuilder(action).setPage(page).send();
    }

    public static void reportReward(int action, String docId, String channelFromId, String channelName, int rewardAmount) {
        // The reward amount goes out as context, not as a builder field, stored as an Integer
        // under "RewardAmount".
        ContentValues contentValues = new ContentValues();
        contentValues.put("RewardAmount", Integer.valueOf(rewardAmount));
        new ActionBuilder(action).setDocId(docId).setChannelFromId(channelFromId).setChannelName(channelName).putAllContext(contentValues).send();
    }

    public static void reportGroup(int action, String groupId, String groupFromId) {
        new ActionBuilder(action).setGroupFromId(groupFromId).setGroupId(groupId).send();
    }

    public static void reportChannel(int action, Channel channel, String groupId, String groupFromId) {
        // A null channel still sets all three channel fields, each to an empty string, so the
        // report never leaves them out.
        ActionBuilder builder = new ActionBuilder(action).setGroupFromId(groupFromId).setGroupId(groupId).setChannelFromId(channel == null ? "" : channel.fromId).setChannelId(channel == null ? "" : channel.channelId).setChannelName(channel == null ? "" : channel.name);
        builder.send();
    }

    public static void reportChannelOnPage(int action, int page, Channel channel, String groupId, String groupFromId) {
        // Same as reportChannel with the page added; a null channel again yields three empty
        // strings.
        ActionBuilder builder = new ActionBuilder(action).setPage(page).setGroupFromId(groupFromId).setGroupId(groupId).setChannelFromId(channel == null ? "" : channel.fromId).setChannelId(channel == null ? "" : channel.channelId).setChannelName(channel == null ? "" : channel.name);
        builder.send();
    }

    public static void reportCard(int action, int page, int card) {
        new ActionBuilder(action).setPage(page).setCard(card).send();
    }

    public static void reportChannelInfo(int action, int page, String unusedId, String channelId, String channelFromId, String channelName) {
        // Channel values pass through unchanged; unlike fillChannel, null or empty values are not
        // turned into empty strings here.
        ActionBuilder builder = new ActionBuilder(action).setPage(page).setChannelFromId(channelFromId).setChannelId(channelId).setChannelName(channelName);
        builder.send();
    }

    public static void reportItemAction(int action, int page, NewsItem2 item, String actionId, ContentValues contentValues) {
        // The card type comes from CardUtils for a real item and is 0 when item is null.
        int card;
        if (item != null) {
            card = CardUtils.getCardType(item);
        } else {
            card = 0;
        }
        ActionBuilder builder = new ActionBuilder(action).setPage(page).setActionId(actionId).setCard(card);
        // Context is used only when the map holds at least one entry. Its "logmeta" value becomes
        // the meta field and, since the whole map is merged, is also sent as context. With an
        // empty or null map no meta is set at all.
        if (contentValues != null && contentValues.size() > 0) {
            builder.setMeta(getValue(contentValues, "logmeta")).putAllContext(contentValues);
        }
        builder.send();
    }

    /**
     * A click on a dialog's button: the dialog is named by its card (Card.closePushDialog, ...)
     * and result tells the button (1 ok, 2 cancel).
     */
    public static void reportDialogAction(int page, int card, int result, ContentValues contentValues) {
        // The dialog result goes into context as text under "result", so 2 becomes "2"; extra
        // context is merged only when that map is non-empty.
        ActionBuilder builder = new ActionBuilder(com.wellatro.news.report.protoc.ActionMethod.CLICK_DIALOG)
                .setPage(page).setCard(card).putContext("result", String.valueOf(result));
        if (contentValues != null && contentValues.size() > 0) {
            builder.putAllContext(contentValues);
        }
        builder.send();
    }

    public static void reportActionId(int action, String actionId) {
        new ActionBuilder(action).setActionId(actionId).send();
    }

    public static void reportActionIdOnPage(int action, String actionId, int page) {
        new ActionBuilder(action).setActionId(actionId).setPage(page).send();
    }

    /**
     * Generic action with free-form context; as in reportItemAction, meta is read from "logmeta"
     * only for a non-empty map, and getValue gives "" if that key is absent.
     */
    public static void reportValues(int action, ContentValues contentValues) {
        ActionBuilder builder = new ActionBuilder(action);
        if (contentValues != null && contentValues.size() > 0) {
            builder.setMeta(getValue(contentValues, "logmeta")).putAllContext(contentValues);
        }
        builder.send();
    }

    /**
     * The duration is passed as given, with no lower bound; compare reportStayDetail, which drops
     * values of 1 or less.
     */
    public static void reportDuration(int action, int durationMs) {
        new ActionBuilder(action).setActionDurationMs(durationMs).send();
    }

    public static void reportLogin(int loginWay, int page, int status, ContentValues contentValues) {
        ActionBuilder builder = new ActionBuilder(ActionMethod.START_USER);
        // A status of 0 counts as unset and is not put on the builder; any other value, negative
        // ones included, is sent.
        if (status != 0) {
            builder.setStatus(status);
        }
        // Unlike most methods here, a non-null but empty map is still passed to putAllContext.
        if (contentValues != null) {
            builder.putAllContext(contentValues);
        }
        // Login way and page are set after the context has been merged.
        builder.setLoginWay(loginWay).setPage(page).send();
    }

    public static void reportLoginWay(int loginWay) {
        // Fixed action COMPLETE_LOGIN on fixed page 22; only the login way varies.
        new ActionBuilder(ActionMethod.COMPLETE_LOGIN).setPage(22).setLoginWay(loginWay).send();
    }

    public static void reportSocial(int action, int referSocial, int page, int card) {
        new ActionBuilder(action).setReferSocial(referSocial).setPage(page).setCard(card).send();
    }

    /**
     * Builds a CLICK_CHANNEL report from the item and channel, then optional fields. Group ids are
     * set last, so the groupId and groupFromId arguments come after the item's own group ids
     * written by fillChannelAndItem.
     */
    public static void reportChannelItem(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, String actionId, String groupId, String groupFromId, ContentValues contentValues) {
        ActionBuilder builder = new ActionBuilder(ActionMethod.CLICK_CHANNEL);
        fillChannelAndItem(builder, channel, item);
        // The env_channel_id entry is read and then removed from the caller's map before that map
        // is merged, so it goes out as its own field rather than also as context; the caller's map
        // is changed by this call.
        if (contentValues != null && contentValues.size() != 0) {
            String envChannelId = contentValues.getAsString("env_channel_id");
            contentValues.remove("env_channel_id");
            if (!TextUtils.isEmpty(envChannelId)) {
                builder.setEnvChannelId(envChannelId);
            }
            // actionId is applied only inside this block, so it is sent only when contentValues is
            // non-empty; with a null or empty map the actionId argument is not used.
            if (!TextUtils.isEmpty(actionId)) {
                builder.setActionId(actionId);
            }
        }
        if (!TextUtils.isEmpty(sourceDocId)) {
            builder.setSourceDocId(sourceDocId);
        }
        if (!TextUtils.isEmpty(word)) {
            builder.setWord(word);
        }
        if (item != null && !TextUtils.isEmpty(item.meta)) {
            builder.setMeta(item.meta);
        }
        // Any non-null map is merged here, including one emptied by the removal above.
        if (contentValues != null) {
            builder.putAllContext(contentValues);
        }
        builder.setPage(page).setCard(card).setGroupFromId(groupFromId).setGroupId(groupId).send();
    }

    public static void reportChannelItemInCurrentGroup(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, ContentValues contentValues) {
        // groupId and groupFromId are read from the CommonBusinessModule instance at call time, so
        // the report carries whichever group is current then.
        reportChannelItemWithGroup(page, card, channel, item, word, sourceDocId, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, contentValues);
    }

    public static void reportChannelItemWithGroup(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, String groupId, String groupFromId, ContentValues contentValues) {
        // Group ids are set before fillChannelAndItem, so for a non-null item its own group ids
        // are written after these arguments; this is the reverse of reportChannelItem's order.
        ActionBuilder builder = new ActionBuilder(ActionMethod.CLICK_CHANNEL).setPage(page).setGroupId(groupId).setGroupFromId(groupFromId).setCard(card);
        fillChannelAndItem(builder, channel, item);
        if (contentValues != null && contentValues.size() != 0) {
            // Both env_channel_id and action_id are taken out of the caller's map, so they go out
            // as builder fields and not as context, and the caller's map loses them.
            String envChannelId = contentValues.getAsString("env_channel_id");
            contentValues.remove("env_channel_id");
            String actionId = contentValues.getAsString("action_id");
            contentValues.remove("action_id");
            if (!TextUtils.isEmpty(envChannelId)) {
                builder.setEnvChannelId(envChannelId);
            }
            if (!TextUtils.isEmpty(actionId)) {
                builder.setActionId(actionId);
            }
        }
        if (!TextUtils.isEmpty(sourceDocId)) {
            builder.setSourceDocId(sourceDocId);
        }
        if (!TextUtils.isEmpty(word)) {
            builder.setWord(word);
        }
        // channel.meta is applied first and item.meta second, so when both are present the item's
        // meta is the later call.
        if (!TextUtils.isEmpty(channel.meta)) {
            builder.setMeta(channel.meta);
        }
        if (item != null && !TextUtils.isEmpty(item.meta)) {
            builder.setMeta(item.meta);
        }
        // The remaining map is merged with no null or size check here.
        builder.putAllContext(contentValues).send();
    }

    public static void reportChannelPage(int page, int card, String pageId, Channel channel, String groupId, String groupFromId) {
        // Channel fields are copied without turning null into an empty string, and no impression
        // id is set; pageId is added only when non-null, so an empty pageId is still sent.
        ActionBuilder builder = new ActionBuilder(ActionMethod.CLICK_CHANNEL).setPage(page).setCard(card);
        if (channel != null) {
            builder.setChannelId(channel.channelId).setChannelFromId(channel.fromId).setChannelName(channel.name);
        }
        builder.setGroupId(groupId).setGroupFromId(groupFromId);
        if (pageId != null) {
            builder.setPageId(pageId);
        }
        builder.send();
    }

    public static void reportCardItemEvent(int page, int card, Channel channel, NewsItem2 item, CardItem2 cardItem, String word, String sourceDocId, ContentValues contentValues) {
        ActionBuilder builder = new ActionBuilder(ActionMethod.CLICK_CHANNEL).setPage(page).setCard(card);
        fillChannelAndItem(builder, channel, item);
        // cardItem is read directly, and its pageId is written after fillChannelAndItem, so it
        // follows the item's pageId.
        builder.setPageId(cardItem.pageId);
        if (!TextUtils.isEmpty(sourceDocId)) {
            builder.setSourceDocId(sourceDocId);
        }
        if (!TextUtils.isEmpty(word)) {
            builder.setWord(word);
        }
        if (item != null && !TextUtils.isEmpty(item.meta)) {
            builder.setMeta(item.meta);
        }
        builder.putAllContext(contentValues).send();
    }

    public static void reportNewsItemAction(int page, int card, NewsItem2 item, String actionId) {
        // Same as reportNewsItemEvent with no context; a null map skips the merge step there.
        reportNewsItemEvent(page, card, item, actionId, null);
    }

    public static void reportNewsItem(int page, int card, NewsItem2 item) {
        // Passing null for both action id and context leaves only page, card and item fields.
        reportNewsItemEvent(page, card, item, null, null);
    }

    public static void reportNewsItemEvent(int page, int card, NewsItem2 item, String actionId, ContentValues contentValues) {
        ActionBuilder builder = new ActionBuilder(ActionMethod.CLICK_H5PAGE).setPage(page).setCard(card);
        if (item != null) {
            // Channel and group ids come from the item itself, not from a Channel argument.
            builder.setChannelId(item.channelId).setChannelFromId(item.channelFromId).setGroupId(item.groupId).setGroupFromId(item.groupFromId);
            // Only a null URL is skipped; an empty URL is still sent.
            if (item.url != null) {
                builder.setUrl(item.url);
            }
        }
        if (!TextUtils.isEmpty(actionId)) {
            builder.setActionId(actionId);
        }
        if (!(contentValues == null || contentValues.size() == 0)) {
            builder.putAllContext(contentValues);
        }
        builder.send();
    }

    public static void reportSearch(int page, int card, Channel channel, NewsItem2 item, String word, ContentValues contentValues) {
        ActionBuilder builder = new ActionBuilder(ActionMethod.CLICK_CHANNEL).setPage(page).setCard(card);
        fillChannelAndItem(builder, channel, item);
        if (!TextUtils.isEmpty(word)) {
            builder.setWord(word);
        }
        // The action id is picked in order: a media channel gives "search_from_wemedia"; otherwise
        // a null channel, or one with an empty channelId, gives "search_from_keyword"; any other
        // channel gives "search_from_channel". For example, a non-media channel whose channelId is
        // "" is reported as a keyword search.
        builder.setActionId(Channel.isMediaChannel(channel) ? "search_from_wemedia" : (channel == null || TextUtils.isEmpty(channel.channelId)) ? "search_from_keyword" : "search_from_channel").putAllContext(contentValues).send();
    }

    public static void reportSearchResult(int page, Channel channel, NewsItem2 item, String word, int position, ContentValues contentValues) {
        ActionBuilder builder = new ActionBuilder(ActionMethod.QUERY_WORD).setPage(page);
        fillChannelAndItem(builder, channel, item);
        // For a null channel neither the action id nor a card is set, so the report carries no
        // card.
        if (channel != null) {
            builder.setActionId(channel.descType);
            // Card id depends on the search source type
            int card;
            // A String switch reads channel.type, so it must be non-null here; "channel" and any
            // type not listed share card 209, e.g. "topic" also gives 209.
            switch (channel.type) {
                case "media":
                    card = 208;
                    break;
                case "keyword":
                    card = 206;
                    break;
                case "sugkwd":
                    card = 207;
                    break;
                case "channel":
                default:
                    card = 209;
                    break;
            }
            builder.setCard(card);
        }
        if (!TextUtils.isEmpty(word)) {
            builder.setWord(word);
        }
        // Works on a copy, so adding "pos" never changes the caller's map; a null map becomes an
        // empty copy.
        ContentValues positionValues = contentValues == null ? new ContentValues() : new ContentValues(contentValues);
        // A "pos" already supplied by the caller wins; otherwise position is added as text, e.g. 3
        // becomes "3".
        if (!positionValues.containsKey("pos")) {
            positionValues.put("pos", String.valueOf(position));
        }
        builder.putAllContext(positionValues).send();
    }

    public static void reportChannelItemClick(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, ContentValues contentValues) {
        ActionBuilder builder = new ActionBuilder(ActionMethod.CREATE_CHANNEL).setPage(page).setCard(card);
        fillChannelAndItem(builder, channel, item);
        if (!TextUtils.isEmpty(sourceDocId)) {
            builder.setSourceDocId(sourceDocId);
        }
        if (!TextUtils.isEmpty(word)) {
            builder.setWord(word);
        }
        // channel.meta is applied first and item.meta after it, the same order as in
        // reportChannelItemWithGroup.
        if (!TextUtils.isEmpty(channel.meta)) {
            builder.setMeta(channel.meta);
        }
        if (item != null) {
            if (!TextUtils.isEmpty(item.meta)) {
                builder.setMeta(item.meta);
            }
            if (!TextUtils.isEmpty(item.pageId)) {
                builder.setPageId(item.pageId);
            }
            // fillItem has already put the item's display_scope, so this repeats the same value
            // when it is non-empty.
            if (!TextUtils.isEmpty(item.displayScope)) {
                builder.putContext("display_scope", item.displayScope);
            }
        }
        builder.putAllContext(contentValues).send();
    }

    public static void reportChannelItemAction(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, ContentValues contentValues) {
        // Mirrors reportChannelItemClick under DELETE_CHANNEL, minus its extra pageId and
        // display_scope steps; fillItem still sets both from a non-null item.
        ActionBuilder builder = new ActionBuilder(ActionMethod.DELETE_CHANNEL).setPage(page).setCard(card);
        fillChannelAndItem(builder, channel, item);
        if (!TextUtils.isEmpty(sourceDocId)) {
            builder.setSourceDocId(sourceDocId);
        }
        if (!TextUtils.isEmpty(word)) {
            builder.setWord(word);
        }
        if (!TextUtils.isEmpty(channel.meta)) {
            builder.setMeta(channel.meta);
        }
        if (item != null && !TextUtils.isEmpty(item.meta)) {
            builder.setMeta(item.meta);
        }
        builder.putAllContext(contentValues).send();
    }

    public static void reportItemClick(int page, int card, NewsItem2 item, String word, String sourceDocId, ContentValues contentValues) {
        ActionBuilder builder = new ActionBuilder(ActionMethod.CREATE_CHANNEL).setPage(page).setCard(card);
        // Uses fillItem only, so no channel name is ever set; the channel ids come from the item.
        fillItem(builder, item);
        if (!TextUtils.isEmpty(sourceDocId)) {
            builder.setSourceDocId(sourceDocId);
        }
        if (!TextUtils.isEmpty(word)) {
            builder.setWord(word);
        }
        if (item != null && !TextUtils.isEmpty(item.meta)) {
            builder.setMeta(item.meta);
        }
        builder.putAllContext(contentValues).send();
    }

    public static void reportItemSourceInGroup(int page, NewsItem2 item, int source, ContentValues contentValues, String groupId, String groupFromId) {
        // Forwards with no word and card 0, which makes reportItemSource derive the card from the
        // item.
        reportItemSource(page, item, source, null, contentValues, 0, groupId, groupFromId);
    }

    public static void reportItemSource(int page, NewsItem2 item, int source, String word, ContentValues contentValues, int card, String groupId, String groupFromId) {
        int metaSet;
        // A card of 0 means derive it from CardUtils.getCardType(item); any other value is sent as
        // given. The source code is mapped through CardUtils.getSourceType before it is set.
        ActionBuilder builder = new ActionBuilder(ActionMethod.CLICK_DOC).setSourceType(CardUtils.getSourceType(source)).setCard(card == 0 ? CardUtils.getCardType(item) : card).setPage(page);
        fillItem(builder, item);
        if (!TextUtils.isEmpty(word)) {
            builder.setWord(word);
        }
        // Group ids are set after fillItem, so the arguments follow the item's own group ids.
        builder.setGroupId(groupId).setGroupFromId(groupFromId);
        if (item != null) {
            // layoutType is sent as text, e.g. 2 becomes "2".
            builder.setLayoutType(String.valueOf(item.layoutType));
        }
        // Only an AudioDoc contributes an action id, and only when its playback key is non-empty.
        if (item instanceof AudioDoc) {
            String playbackKey = ((AudioDoc) item).getPlaybackKey();
            if (!TextUtils.isEmpty(playbackKey)) {
                builder.setActionId(playbackKey);
            }
        }
        // metaSet records whether the item supplied meta, 1 if it did and 0 otherwise; it decides
        // the "logmeta" fallback further down.
        if (item == null || TextUtils.isEmpty(item.meta)) {
            metaSet = 0;
        } else {
            builder.setMeta(item.meta);
            metaSet = 1;
        }
        if (!(item == null || TextUtils.isEmpty(item.ctype))) {
            builder.setCtype(item.ctype);
        }
        // The context map is merged only when non-empty; if it lacks "logmeta", getValue makes the
        // fallback meta an empty string.
        if (!(contentValues == null || contentValues.size() == 0)) {
            // Fall back to the logmeta value when the item carries no meta
            if (metaSet == 0) {
                builder.setMeta(getValue(contentValues, "logmeta"));
            }
            builder.putAllContext(contentValues);
        }
        builder.send();
    }

    public static void reportItemDetail(int action, int page, NewsItem2 item, int sourceType, String word, ContentValues contentValues, int card, String groupId, String groupFromId) {
        // item is read for its fields, so it must be non-null; word and the other strings are
        // passed without null or empty checks.
        new ActionBuilder(action).setPage(page).setCard(card).setSourceType(sourceType).setWord(word).setGroupFromId(groupFromId).setGroupId(groupId).setCtype(item.ctype).setDocId(item.docId).setChannelId(item.channelId).setChannelFromId(item.channelFromId).setImpressionId(item.impId).send();
    }

    public static void reportExposure(int page, String groupId, String groupFromId, String docId, String channelId, String meta, String impId, String channelFromId, ContentValues contentValues) {
        // The card is fixed at 0, and the context map is merged before the impression id is set.
        new ActionBuilder(ActionMethod.THUMB_UP_DOC).setPage(page).setDocId(docId).setChannelId(channelId).setChannelFromId(channelFromId).setGroupFromId(groupFromId).setGroupId(groupId).setMeta(meta).setCard(0).putAllContext(contentValues).setImpressionId(impId).send();
    }

    public static void reportItemExposure(int page, String groupId, String groupFromId, String docId, String channelId, String meta, String impId, String channelFromId, String ctype, int card, NewsItem2 item) {
        // display_scope is always put: the item's value, or an empty string when item is null.
        new ActionBuilder(ActionMethod.THUMB_UP_DOC).setPage(page).setDocId(docId).setChannelId(channelId).setChannelFromId(channelFromId).setGroupId(groupId).setGroupFromId(groupFromId).setCtype(ctype).setMeta(meta).setCard(card).putContext("display_scope", item != null ? item.displayScope : "").setImpressionId(impId).send();
    }

    public static void reportItemExposureEnd(int page, String groupId, String groupFromId, String docId, String channelId, String meta, String impId, String channelFromId, String ctype, int card) {
        // Same fields as reportItemExposure under THUMB_DOWN_DOC, without the display_scope
        // context.
        new ActionBuilder(ActionMethod.THUMB_DOWN_DOC).setPage(page).setDocId(docId).setChannelId(channelId).setChannelFromId(channelFromId).setGroupId(groupId).setGroupFromId(groupFromId).setCtype(ctype).setMeta(meta).setCard(card).setImpressionId(impId).send();
    }

    /** A thumb-up on an item (3079); 3080 cancels it. */
    public static void report(int page, String groupId, String groupFromId, String docId, String channelId, String meta, String impId, int position, ContentValues contentValues) {
        // The position goes into context as text under "pos" before the caller's map is merged, so
        // a "pos" in that map is merged after it.
        new ActionBuilder(ActionMethod.A_sendVerifyCodeResult).setPage(page).setGroupId(groupId).setGroupFromId(groupFromId).setDocId(docId).setChannelId(channelId).setMeta(meta).setImpressionId(impId).putContext("pos", String.valueOf(position)).putAllContext(contentValues).send();
    }

    /** A thumb-down on an item (3085); 3086 cancels it. */
    public static void report(int page, String groupId, String groupFromId, String docId, String channelId, String meta, String impId, int position, String ctype, int card) {
        // Same "pos" handling as the other overload, without caller context; ctype and card are
        // set directly.
        new ActionBuilder(ActionMethod.A_externalSearchToWeb).setPage(page).setGroupId(groupId).setGroupFromId(groupFromId).setDocId(docId).setChannelId(channelId).setMeta(meta).setImpressionId(impId).setCtype(ctype).setCard(card).putContext("pos", String.valueOf(position)).send();
    }

    public static void reportItemActionDetail(int action, int page, NewsItem2 item, String actionId, String docId, int status, ContentValues contentValues, int card, String groupId, String groupFromId) {
        // Fields are set in layers: arguments first, then the item's, then the explicit docId,
        // context and card. A non-null docId is applied after item.docId, and a non-zero card
        // after the item's card type.
        ActionBuilder builder = new ActionBuilder(action).setPage(page).setGroupId(groupId).setGroupFromId(groupFromId);
        if (actionId != null) {
            builder.setActionId(actionId);
        }
        if (item != null) {
            // These actions do not take the item's card type
            if (!(action == 912 || action == 903 || action == 902 || action == 904 || action == 27)) {
                builder.setCard(CardUtils.getCardType(item));
            }
            builder.setDocId(item.docId);
            if (item.ctype != null) {
                builder.setCtype(item.ctype);
            }
            if (item.channelId != null) {
                builder.setChannelId(item.channelId);
            }
            if (item.channelFromId != null) {
                builder.setChannelFromId(item.channelFromId);
            }
            // The impression id is applied only when non-empty.
            if (!TextUtils.isEmpty(item.impId)) {
                builder.setImpressionId(item.impId);
            }
        }
        if (docId != null) {
            builder.setDocId(docId);
        }
        // Status is always set, 0 included, unlike reportLogin, which skips 0.
        builder.setStatus(status);
        // A null map is replaced by a new one, but a caller's own map gets display_scope added to
        // it, so the call changes that map.
        if (contentValues == null) {
            contentValues = new ContentValues();
        }
        contentValues.put("display_scope", item != null ? item.displayScope : "");
        builder.putAllContext(contentValues);
        // Card 0 keeps whatever card was derived above; e.g. action 100 with card 5 sends 5, while
        // card 0 sends the item's card type.
        if (card != 0) {
            builder.setCard(card);
        }
        builder.send();
    }

    public static void reportPageAction(int action, int page, String actionId) {
        ActionBuilder builder = new ActionBuilder(action).setPage(page);
        // Only a null actionId is skipped; an empty string is still sent.
        if (actionId != null) {
            builder.setActionId(actionId);
        }
        builder.send();
    }

    public static void reportPageEvent(int page, String actionId) {
        // Fixed UPDATE_USER action; the action id is set only when non-null.
        ActionBuilder builder = new ActionBuilder(ActionMethod.UPDATE_USER).setPage(page);
        if (actionId != null) {
            builder.setActionId(actionId);
        }
        builder.send();
    }

    public static void reportPageView(int page) {
        // STOP_USER with the page only; the overload taking a map adds context.
        new ActionBuilder(ActionMethod.STOP_USER).setPage(page).send();
    }

    public static void reportGroupAction(int action, String groupId, String groupFromId, int page, String actionId, ContentValues contentValues) {
        // Only groupId defaults to ""; groupFromId and actionId go through as given.
        String safeGroupId = groupId == null ? "" : groupId;
        new ActionBuilder(action).setPage(page).setActionId(actionId).setGroupId(safeGroupId).setGroupFromId(groupFromId).putAllContext(contentValues).send();
    }

    public static void reportGroupStatus(int action, int page, String groupId, String groupFromId, int status) {
        // groupId alone is defaulted to ""; groupFromId is passed unchanged.
        groupId = groupId == null ? "" : groupId;
        new ActionBuilder(action).setStatus(status).setPage(page).setGroupId(groupId).setGroupFromId(groupFromId).send();
    }

    public static void reportGroupCard(int action, int page, int card, String groupId, String groupFromId, ContentValues contentValues) {
        groupId = groupId == null ? "" : groupId;
        new ActionBuilder(action).setPage(page).setCard(card).setGroupId(groupId).setGroupFromId(groupFromId).putAllContext(contentValues).send();
    }

    public static void reportGroupPage(int action, String groupId, String groupFromId, int page) {
        // Both group ids are defaulted to "" here, unlike the neighbouring group reports.
        groupId = groupId == null ? "" : groupId;
        String safeGroupFromId = groupFromId == null ? "" : groupFromId;
        new ActionBuilder(action).setPage(page).setGroupId(groupId).setGroupFromId(safeGroupFromId).send();
    }

    public static void reportCardItemToggle(int page, int card, String interestId, String groupId, String groupFromId, boolean selected, CardItem2 cardItem) {
        int action;
        // selected picks the action code: 1302 when true, 1303 when false.
        if (selected) {
            action = 1302;
        } else {
            action = 1303;
        }
        // Every id is normalized so that null and empty both become ""; cardItem itself is read
        // directly and must be non-null.
        ActionBuilder builder = new ActionBuilder(action).setPage(page).setCard(card).setGroupId(TextUtils.isEmpty(groupId) ? "" : groupId).setGroupFromId(TextUtils.isEmpty(groupFromId) ? "" : groupFromId).setInterestId(TextUtils.isEmpty(interestId) ? "" : interestId).setPageId(TextUtils.isEmpty(cardItem.pageId) ? "" : cardItem.pageId);
        // The item id and name go out as context, not as builder fields.
        ContentValues contentValues = new ContentValues();
        contentValues.put("item_id", cardItem.itemId);
        contentValues.put("name", cardItem.name);
        builder.putAllContext(contentValues).send();
    }

    public static void reportCardItemClick(int page, int card, String interestId, String groupId, String groupFromId, CardItem2 cardItem) {
        // Same normalization and context as reportCardItemToggle, under CLICK_PAGE_VERTICAL.
        ActionBuilder builder = new ActionBuilder(ActionMethod.CLICK_PAGE_VERTICAL).setPage(page).setCard(card).setGroupId(TextUtils.isEmpty(groupId) ? "" : groupId).setGroupFromId(TextUtils.isEmpty(groupFromId) ? "" : groupFromId).setInterestId(TextUtils.isEmpty(interestId) ? "" : interestId).setPageId(TextUtils.isEmpty(cardItem.pageId) ? "" : cardItem.pageId);
        ContentValues contentValues = new ContentValues();
        contentValues.put("item_id", cardItem.itemId);
        contentValues.put("name", cardItem.name);
        builder.putAllContext(contentValues).send();
    }

    public static void reportLink(int page, int card, NewsItem2 item, String groupId, String groupFromId, String actionId) {
        // Every string field is sent even when missing: null or empty ids, URL and meta become "",
        // and a null item gives an empty URL and meta.
        new ActionBuilder(ActionMethod.CLICK_URL).setPage(page).setCard(card).setGroupId(TextUtils.isEmpty(groupId) ? "" : groupId).setGroupFromId(TextUtils.isEmpty(groupFromId) ? "" : groupFromId)
                .setUrl((item != null && !TextUtils.isEmpty(item.url)) ? item.url : "").setActionId(TextUtils.isEmpty(actionId) ? "" : actionId)
                .setMeta((item != null && !TextUtils.isEmpty(item.meta)) ? item.meta : "").send();
    }

    public static void reportLinkCardItem(int page, int card, NewsItem2 item, String groupId, String groupFromId, String actionId, CardItem2 cardItem, int status) {
        // Same as reportLink plus the card item's pageId, its item id and name as context, and the
        // status.
        ActionBuilder builder = new ActionBuilder(ActionMethod.CLICK_URL).setPage(page).setCard(card).setGroupId(TextUtils.isEmpty(groupId) ? "" : groupId).setGroupFromId(TextUtils.isEmpty(groupFromId) ? "" : groupFromId)
                .setUrl((item != null && !TextUtils.isEmpty(item.url)) ? item.url : "").setActionId(TextUtils.isEmpty(actionId) ? "" : actionId)
                .setPageId(TextUtils.isEmpty(cardItem.pageId) ? "" : cardItem.pageId)
                .setMeta((item != null && !TextUtils.isEmpty(item.meta)) ? item.meta : "").setStatus(status);
        ContentValues contentValues = new ContentValues();
        contentValues.put("item_id", cardItem.itemId);
        contentValues.put("name", cardItem.name);
        builder.putAllContext(contentValues).send();
    }

    public static void reportStatus(int action, int status, int page, ContentValues contentValues) {
        // Card 0 is passed on, and reportStatusOnCard sends it as given.
        reportStatusOnCard(action, status, page, contentValues, 0);
    }

    public static void reportStatusOnCard(int action, int status, int page, ContentValues contentValues, int card) {
        // docId and actionId are read from the keys "docId" and "actionSrc" of the same map that
        // is merged, so those values go out both as context and as fields; missing keys give "".
        new ActionBuilder(action).setStatus(status).setPage(page).setCard(card).putAllContext(contentValues).setDocId(getValue(contentValues, "docId")).setActionId(getValue(contentValues, "actionSrc")).send();
    }

    public static String getValue(ContentValues contentValues, String key) {
        // Returns "" for a null map or an absent key, so callers can chain it into setters. A
        // present key goes through getAsString, which renders other types as text, e.g. Integer 7
        // as "7", and returns null when the stored value is null.
        if (contentValues == null || !contentValues.containsKey(key)) {
            return "";
        }
        return contentValues.getAsString(key);
    }

    public static void reportChannelSource(int page, Channel channel, String groupId, String groupFromId, int source) {
        // QUERY_CHANNEL with a mapped source type; fillChannel adds the channel fields and
        // impression id, or nothing for a null channel.
        ActionBuilder builder = new ActionBuilder(ActionMethod.QUERY_CHANNEL).setPage(page).setGroupId(groupId).setGroupFromId(groupFromId).setSourceType(CardUtils.getSourceType(source));
        fillChannel(builder, channel);
        builder.send();
    }

    public static void reportItemShow(int page, NewsItem2 item, ContentValues contentValues, int card) {
        // The card derived from CardUtils is set first and replaced only by a non-zero card
        // argument; the impression id is set here and again by fillItem for a non-null item.
        ActionBuilder builder = new ActionBuilder(ActionMethod.FAVORITE_DOC).setCard(CardUtils.getCardType(item)).setPage(page).setImpressionId(item != null ? item.impId : "");
        fillItem(builder, item);
        if (!(contentValues == null || contentValues.size() == 0)) {
            builder.putAllContext(contentValues);
        }
        if (card != 0) {
            builder.setCard(card);
        }
        builder.send();
    }

    public static void reportItemHide(int page, NewsItem2 item, ContentValues contentValues, int card) {
        // Mirror of reportItemShow under FAVORITE_CANCEL_DOC; the same card and context rules
        // apply.
        ActionBuilder builder = new ActionBuilder(ActionMethod.FAVORITE_CANCEL_DOC).setCard(CardUtils.getCardType(item)).setPage(page).setImpressionId(item != null ? item.impId : "");
        fillItem(builder, item);
        if (!(contentValues == null || contentValues.size() == 0)) {
            builder.putAllContext(contentValues);
        }
        if (card != 0) {
            builder.setCard(card);
        }
        builder.send();
    }

    public static void reportItemState(int page, NewsItem2 item, ContentValues contentValues) {
        // DELETE_DOC for an item with no card set.
        ActionBuilder builder = new ActionBuilder(ActionMethod.DELETE_DOC).setPage(page).setImpressionId(item != null ? item.impId : "");
        fillItem(builder, item);
        if (!(contentValues == null || contentValues.size() == 0)) {
            builder.putAllContext(contentValues);
        }
        builder.send();
    }

    public static void reportPageState(int page, int card, ContentValues contentValues) {
        // DELETE_DOC with page and card but no item fields.
        ActionBuilder builder = new ActionBuilder(ActionMethod.DELETE_DOC).setPage(page).setCard(card);
        if (!(contentValues == null || contentValues.size() == 0)) {
            builder.putAllContext(contentValues);
        }
        builder.send();
    }

    public static void reportItemImpId(int action, String actionId, NewsItem2 item) {
        // Page and card are both sent as 0.
        reportItemImpIdOnCard(action, actionId, item, 0, 0);
    }

    public static void reportItemImpIdOnCard(int action, String actionId, NewsItem2 item, int page, int card) {
        // A null item gives an empty impression id; no other item field is sent.
        String impId = item != null ? item.impId : "";
        new ActionBuilder(action).setPage(page).setCard(card).setActionId(actionId).setImpressionId(impId).send();
    }

    public static void reportCardMeta(int action, int page, int card, String meta) {
        ActionBuilder builder = new ActionBuilder(action).setPage(page).setCard(card);
        // Meta is applied only when non-empty.
        if (!TextUtils.isEmpty(meta)) {
            builder.setMeta(meta);
        }
        builder.send();
    }

    public static void reportGroupResult(int action, int status, String groupId, String groupFromId, ContentValues contentValues) {
        new ActionBuilder(action).setGroupId(groupId).setGroupFromId(groupFromId).setStatus(status).send();
    }

    public static void reportImage(int action, ContentValues contentValues, int page, int card) {
        // The keys here are "docid" in lower case, "imgUrl" and "actionSrc"; ContentValues keys
        // are case-sensitive, so a "docId" entry, as read by reportStatusOnCard, is not found here
        // and yields "".
        new ActionBuilder(action).setPage(page).setCard(card).setDocId(getValue(contentValues, "docid")).setUrl(getValue(contentValues, "imgUrl")).setActionId(getValue(contentValues, "actionSrc")).putAllContext(contentValues).send();
    }

    public static void reportPageValues(int page, ContentValues contentValues) {
        // A_enterPage with context merged only when non-empty.
        ActionBuilder builder = new ActionBuilder(ActionMethod.A_enterPage).setPage(page);
        if (!(contentValues == null || contentValues.size() == 0)) {
            builder.putAllContext(contentValues);
        }
        builder.send();
    }

    public static void reportPushClick(int page, String id, String actionId, CardHolder cardHolder, String groupFromId, String sourceDocId, String date) {
        ActionBuilder builder = new ActionBuilder(ActionMethod.A_ClickPushDoc).setPage(page).setActionId(actionId);
        // The id is a channel id when actionId is exactly "clickPushChannel" and a doc id
        // otherwise; the constant-first equals also handles a null actionId, which takes the
        // doc-id branch.
        if ("clickPushChannel".equals(actionId)) {
            builder.setChannelId(id);
        } else {
            builder.setDocId(id);
        }
        if (!TextUtils.isEmpty(groupFromId)) {
            builder.setGroupFromId(groupFromId);
        }
        if (!TextUtils.isEmpty(sourceDocId)) {
            builder.setSourceDocId(sourceDocId);
        }
        // Push fields from the holder go out as context; card 1024 is set only when the holder's
        // flag is 0, and with no holder no card is set.
        if (cardHolder != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("PT", cardHolder.pushType);
            contentValues.put("PID", cardHolder.pushId);
            contentValues.put("log", cardHolder.log);
            contentValues.put("rstype", cardHolder.rsType);
            contentValues.put("date", date);
            if (cardHolder.flag == 0) {
                builder.setCard(1024);
            }
            builder.putAllContext(contentValues);
        }
        builder.send();
    }

    public static void reportPushChannel(int page, Channel channel, CardHolder cardHolder, String date) {
        // Channel name and id are added only when non-empty; the holder's push fields form the
        // same context as in reportPushClick.
        ActionBuilder builder = new ActionBuilder(ActionMethod.A_SubscribePushChannel).setPage(page);
        if (channel != null) {
            if (!TextUtils.isEmpty(channel.name)) {
                builder.setChannelName(channel.name);
            }
            if (!TextUtils.isEmpty(channel.channelId)) {
                builder.setChannelId(channel.channelId);
            }
        }
        if (cardHolder != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("PT", cardHolder.pushType);
            contentValues.put("PID", cardHolder.pushId);
            contentValues.put("log", cardHolder.log);
            contentValues.put("rstype", cardHolder.rsType);
            contentValues.put("date", date);
            builder.putAllContext(contentValues);
        }
        builder.send();
    }

    public static void reportPushCommentReply(String docId, String commentId, String replyId, CardHolder cardHolder, String date) {
        // Always A_ClickPushDoc with action id "clickPushCommentReply" and target type 21; comment
        // and reply ids are added only when non-empty, and the context map is sent even if nothing
        // was put in it.
        ActionBuilder builder = new ActionBuilder(ActionMethod.A_ClickPushDoc).setActionId("clickPushCommentReply");
        if (!TextUtils.isEmpty(docId)) {
            builder.setDocId(docId);
        }
        builder.setTargetType(21);
        ContentValues contentValues = new ContentValues();
        if (!TextUtils.isEmpty(commentId)) {
            contentValues.put("commentid", commentId);
        }
        if (!TextUtils.isEmpty(replyId)) {
            contentValues.put("replyid", replyId);
        }
        if (cardHolder != null) {
            contentValues.put("PT", cardHolder.pushType);
            contentValues.put("PID", cardHolder.pushId);
            contentValues.put("log", cardHolder.log);
            contentValues.put("rstype", cardHolder.rsType);
            contentValues.put("date", date);
        }
        builder.putAllContext(contentValues).send();
    }

    public static void reportStay(int page, int duration) {
        // The casts pick the (int, int, String, String) overload, so docId and channelId go in as
        // null.
        reportStayDetail(page, duration, (String) null, (String) null);
    }

    public static void reportStayDetail(int page, int duration, String docId, String channelId) {
        // Durations of 1 or less, negatives included, send nothing; 2 and above are reported, so 1
        // is dropped and 2 is sent.
        if (duration > 1) {
            new ActionBuilder(ActionMethod.PAGE_TIME).setPage(page).setActionDurationMs(duration).setDocId(docId).setChannelId(channelId).send();
        }
    }

    public static void reportLogMeta(int action, ContentValues contentValues) {
        // Three fields are read from the fixed keys "logmeta", "docId" and "impid"; each missing
        // key becomes "", and the map is not merged as context.
        new ActionBuilder(action).setMeta(getValue(contentValues, "logmeta")).setDocId(getValue(contentValues, "docId")).setImpressionId(getValue(contentValues, "impid")).send();
    }

    public static void reportStatusAction(int status, String actionId) {
        // Uses the same A_sendVerifyCodeResult action as the first report overload above, with
        // status and action id only.
        new ActionBuilder(ActionMethod.A_sendVerifyCodeResult).setStatus(status).setActionId(actionId).send();
    }

    public static void sendAction(int action, String actionId) {
        new ActionBuilder(action).setActionId(actionId).send();
    }

    public static void reportTag(String tag, int page, int card) {
        // The tag goes out only as context under "tag".
        ActionBuilder builder = new ActionBuilder(ActionMethod.CLICK_TAG).setPage(page).setCard(card);
        ContentValues contentValues = new ContentValues();
        contentValues.put("tag", tag);
        builder.putAllContext(contentValues).send();
    }

    public static void reportChannelMove(String docId, Channel channel, ChannelGroup3 fromGroup, ChannelGroup3 toGroup, boolean added) {
        // added selects status 1, otherwise 2; a non-null from-group contributes its fromId as the
        // group-from id.
        ActionBuilder builder = new ActionBuilder(ActionMethod.REGROUP_CHANNEL).setStatus(added ? 1 : 2).setDocId(docId);
        if (fromGroup != null) {
            builder.setGroupFromId(fromGroup.fromId);
        }
        // Move details are sent only when added is false and both groups are present; channel is
        // read only in this branch, for its id.
        if (!added && !(fromGroup == null || toGroup == null)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("channel_id", channel.channelId);
            contentValues.put("move_from", fromGroup.groupId);
            contentValues.put("move_to", toGroup.groupId);
            builder.putAllContext(contentValues);
        }
        builder.send();
    }

    public static void reportCardStatus(int page, int card, int status, ContentValues contentValues) {
        // Same CLICK_DIALOG action as reportDialogAction, but it carries a status field instead of
        // a "result" context entry.
        ActionBuilder builder = new ActionBuilder(ActionMethod.CLICK_DIALOG).setStatus(status).setPage(page).setCard(card);
        if (!(contentValues == null || contentValues.size() <= 0)) {
            builder.putAllContext(contentValues);
        }
        builder.send();
    }

    public static void reportItemOnPage(int action, int page, NewsItem2 item, ContentValues contentValues) {
        // Item fields come from fillItem; context is merged only when non-empty.
        ActionBuilder builder = new ActionBuilder(action).setPage(page);
        fillItem(builder, item);
        if (!(contentValues == null || contentValues.size() <= 0)) {
            builder.putAllContext(contentValues);
        }
        builder.send();
    }

    public static void reportPageInfo(int action, PageReportInfo pageReportInfo) {
        // A null info sends nothing.
        if (pageReportInfo != null) {
            ActionBuilder builder = new ActionBuilder(action).setPage(pageReportInfo.page).setCard(pageReportInfo.card).setChannelId(pageReportInfo.channelId).setChannelFromId(pageReportInfo.channelFromId);
            ContentValues contentValues = new ContentValues();
            contentValues.put("card_name", pageReportInfo.cardName);
            // runTime is stored as a Long under "duration", next to "card_name".
            contentValues.put("duration", Long.valueOf(pageReportInfo.runTime));
            builder.putAllContext(contentValues).send();
        }
    }

    public static void reportCtype(String ctype) {
        // Fixed page 81; only the ctype varies.
        new ActionBuilder(ActionMethod.CLICK_FAVORITE_TAG).setPage(81).setCtype(ctype).send();
    }

    public static void reportPlainEvent() {
        // APP_BADGE with no fields at all.
        new ActionBuilder(ActionMethod.APP_BADGE).send();
    }

    public static void reportFavoriteText() {
        // Fixed page 34 and fixed action id "favorite_text".
        new ActionBuilder(ActionMethod.FAVORITE_DOC).setPage(34).setActionId("favorite_text").send();
    }

    /**
     * Does nothing if either argument is null; otherwise null or empty fields become "", and
     * unlike fillChannelAndItem it also sets the channel's impression id.
     */
    private static void fillChannel(ActionBuilder actionBuilder, Channel channel) {
        if (actionBuilder != null && channel != null) {
            actionBuilder.setChannelId(TextUtils.isEmpty(channel.channelId) ? "" : channel.channelId);
            actionBuilder.setChannelFromId(TextUtils.isEmpty(channel.fromId) ? "" : channel.fromId);
            actionBuilder.setChannelName(TextUtils.isEmpty(channel.name) ? "" : channel.name);
            actionBuilder.setImpressionId(TextUtils.isEmpty(channel.impId) ? "" : channel.impId);
        }
    }

    /**
     * Item fields are written first, then channel fields, so a non-null channel's id and from-id
     * follow the item's; the item's group, page and impression ids are not touched by the channel.
     * Channel values are normalized to "", item values are not.
     */
    private static void fillChannelAndItem(ActionBuilder actionBuilder, Channel channel, NewsItem2 item) {
        if (actionBuilder != null) {
            if (item != null) {
                fillItem(actionBuilder, item);
            }
            if (channel != null) {
                actionBuilder.setChannelId(TextUtils.isEmpty(channel.channelId) ? "" : channel.channelId);
                actionBuilder.setChannelFromId(TextUtils.isEmpty(channel.fromId) ? "" : channel.fromId);
                actionBuilder.setChannelName(TextUtils.isEmpty(channel.name) ? "" : channel.name);
            }
        }
    }

    /**
     * Copies item fields as they are, except ctype, which is set only when non-null; display_scope
     * is always put as context.
     */
    private static void fillItem(ActionBuilder actionBuilder, NewsItem2 item) {
        if (!(item == null || actionBuilder == null)) {
            actionBuilder.setDocId(item.docId).setChannelId(item.channelId).setChannelFromId(item.channelFromId).setGroupId(item.groupId).setGroupFromId(item.groupFromId).setPageId(item.pageId).putContext("display_scope", item.displayScope).setImpressionId(item.impId);
            if (item.ctype != null) {
                actionBuilder.setCtype(item.ctype);
            }
        }
    }

    // The names and argument orders other callers report the same actions under.

    public static void report(int loginWay) {
        // The single-int report overload is the login-way report, not a generic action; overloads
        // here differ only by parameter types, so one name can mean unrelated events.
        reportLoginWay(loginWay);
    }

    public static void report(String ctype) {
        // A lone String is taken as a ctype, sent on fixed page 81.
        reportCtype(ctype);
    }

    public static void report(int action, int page) {
        // report and reportEvent with two ints both send action and page only.
        reportPage(action, page);
    }

    public static void reportEvent(int action, int page) {
        reportPage(action, page);
    }

    public static void reportPageDuration(int page, int duration) {
        // Same page, duration order as reportStay, so the 1-or-less rule applies.
        reportStay(page, duration);
    }

    public static void report(int action, String actionId) {
        // report(int, String) and report(int, ContentValues) share name and arity, so a bare null
        // second argument is ambiguous and does not compile; a cast selects one.
        reportActionId(action, actionId);
    }

    public static void reportAction(int action, String actionId) {
        reportActionId(action, actionId);
    }

    public static void reportClick(int action, String actionId) {
        reportActionId(action, actionId);
    }

    public static void reportVerifyCodeResult(int status, String actionId) {
        // Status comes first, then the action id, as in reportStatusAction.
        reportStatusAction(status, actionId);
    }

    public static void reportClickEvent(int action, String actionId, int page) {
        // Argument order is action, actionId, page, matching reportActionIdOnPage.
        reportActionIdOnPage(action, actionId, page);
    }

    public static void report(int action, ContentValues contentValues) {
        // This and the following five names forward to reportValues unchanged.
        reportValues(action, contentValues);
    }

    public static void reportEvent(int action, ContentValues contentValues) {
        reportValues(action, contentValues);
    }

    public static void reportAction(int action, ContentValues contentValues) {
        reportValues(action, contentValues);
    }

    public static void reportWithValues(int action, ContentValues contentValues) {
        reportValues(action, contentValues);
    }

    public static void logEvent(int action, ContentValues contentValues) {
        reportValues(action, contentValues);
    }

    public static void sendEvent(int action, ContentValues contentValues) {
        reportValues(action, contentValues);
    }

    public static void reportPageEnter(int page, ContentValues contentValues) {
        // Forwards to reportPageValues, which sends A_enterPage.
        reportPageValues(page, contentValues);
    }

    public static void report(int action, int page, int card) {
        // Three ints are action, page and card.
        reportCard(action, page, card);
    }

    public static void reportEvent(int action, int page, int card) {
        reportCard(action, page, card);
    }

    public static void report(int action, int page, int card, String meta) {
        // A trailing String is meta, applied only when non-empty.
        reportCardMeta(action, page, card, meta);
    }

    public static void reportAction(int action, int page, int card, String meta) {
        reportCardMeta(action, page, card, meta);
    }

    public static void report(int loginWay, int page, int status, ContentValues contentValues) {
        // Four arguments of types int, int, int, ContentValues mean a login report under the name
        // report, but a page and card action under reportEvent, so the name decides which fields
        // are filled.
        reportLogin(loginWay, page, status, contentValues);
    }

    /** An action on a page's card, with its context. */
    public static void reportEvent(int action, int page, int card, ContentValues contentValues) {
        // Any non-null map is merged, empty or not.
        ActionBuilder builder = new ActionBuilder(action).setPage(page).setCard(card);
        if (contentValues != null) {
            builder.putAllContext(contentValues);
        }
        builder.send();
    }

    public static void report(int action, int referSocial, int page, int card) {
        // Four ints map to reportSocial as action, referSocial, page, card.
        reportSocial(action, referSocial, page, card);
    }

    public static void reportShare(int action, int referSocial, int page, int card) {
        reportSocial(action, referSocial, page, card);
    }

    public static void report(int page, int card, ContentValues contentValues) {
        // Page, card and context give a DELETE_DOC report through reportPageState.
        reportPageState(page, card, contentValues);
    }

    public static void logAction(int page, int card, ContentValues contentValues) {
        reportPageState(page, card, contentValues);
    }

    public static void reportAction(int action, int page, String actionId) {
        // The action id is set only when non-null.
        reportPageAction(action, page, actionId);
    }

    public static void report(String tag, int page, int card) {
        // A leading String is a tag, sent as context.
        reportTag(tag, page, card);
    }

    public static void reportTagClick(String tag, int page, int card) {
        reportTag(tag, page, card);
    }

    public static void reportChannelClick(String tag, int page, int card) {
        reportTag(tag, page, card);
    }

    public static void report(int action, int page, String unusedId, String channelId, String channelFromId, String channelName) {
        // Forwards all six arguments to reportChannelInfo unchanged.
        reportChannelInfo(action, page, unusedId, channelId, channelFromId, channelName);
    }

    public static void report(int page, int card, String pageId, Channel channel, String groupId, String groupFromId) {
        // Forwards to reportChannelPage with the same order.
        reportChannelPage(page, card, pageId, channel, groupId, groupFromId);
    }

    public static void reportEvent(int action, String groupId, String groupFromId, int page, String actionId, ContentValues contentValues) {
        // Group action: only groupId is defaulted to "".
        reportGroupAction(action, groupId, groupFromId, page, actionId, contentValues);
    }

    public static void report(int action, int status, String groupId, String groupFromId, ContentValues contentValues) {
        // Forwards to reportGroupResult with the same arguments.
        reportGroupResult(action, status, groupId, groupFromId, contentValues);
    }

    public static void report(int action, String actionId, NewsItem2 item) {
        // This and the following names with (int, String, NewsItem2) forward to reportItemImpId,
        // which sends page and card 0.
        reportItemImpId(action, actionId, item);
    }

    public static void reportEvent(int action, String actionId, NewsItem2 item) {
        reportItemImpId(action, actionId, item);
    }

    public static void logCardClick(int action, String actionId, NewsItem2 item) {
        reportItemImpId(action, actionId, item);
    }

    public static void reportCardShow(int action, String actionId, NewsItem2 item) {
        reportItemImpId(action, actionId, item);
    }

    public static void reportJokeClick(int action, String actionId, NewsItem2 item) {
        reportItemImpId(action, actionId, item);
    }

    public static void reportCardExpand(int action, String actionId, NewsItem2 item) {
        reportItemImpId(action, actionId, item);
    }

    public static void reportCardEvent(int action, String actionId, NewsItem2 item) {
        reportItemImpId(action, actionId, item);
    }

    public static void reportCardEvent(int action, String actionId, NewsItem2 item, int page, int card) {
        // The five-argument form forwards page and card instead of sending 0.
        reportItemImpIdOnCard(action, actionId, item, page, card);
    }

    public static void reportClick(int page, int card, NewsItem2 item) {
        // CLICK_H5PAGE for the item, with no action id.
        reportNewsItem(page, card, item);
    }

    public static void reportCardClick(int page, int card, NewsItem2 item, String actionId) {
        // CLICK_H5PAGE with an action id applied only when non-empty.
        reportNewsItemAction(page, card, item, actionId);
    }

    public static void report(int action, int page, NewsItem2 item, ContentValues contentValues) {
        // Forwards to reportItemOnPage: fillItem fields plus non-empty context.
        reportItemOnPage(action, page, item, contentValues);
    }

    public static void report(int action, int page, NewsItem2 item, String actionId, ContentValues contentValues) {
        // Forwards to reportItemAction, where the card comes from the item.
        reportItemAction(action, page, item, actionId, contentValues);
    }

    public static void reportEvent(int action, int page, NewsItem2 item, String actionId, ContentValues contentValues) {
        reportItemAction(action, page, item, actionId, contentValues);
    }

    public static void reportLike(int page, NewsItem2 item, ContentValues contentValues, int card) {
        // Forwards to reportItemShow, the FAVORITE_DOC report.
        reportItemShow(page, item, contentValues, card);
    }

    public static void reportLikeCancel(int page, NewsItem2 item, ContentValues contentValues, int card) {
        // Forwards to reportItemHide, the FAVORITE_CANCEL_DOC report.
        reportItemHide(page, item, contentValues, card);
    }

    public static void reportHeaderClick(int page, int card, NewsItem2 item, String groupId, String groupFromId, String actionId) {
        // Forwards to reportLink, where missing strings become "".
        reportLink(page, card, item, groupId, groupFromId, actionId);
    }

    public static void reportClickEvent(int page, int card, NewsItem2 item, String groupId, String groupFromId, String actionId) {
        reportLink(page, card, item, groupId, groupFromId, actionId);
    }

    public static void reportUrlClick(int page, int card, NewsItem2 item, String groupId, String groupFromId, String actionId, CardItem2 cardItem, int status) {
        // Adds card item and status through reportLinkCardItem.
        reportLinkCardItem(page, card, item, groupId, groupFromId, actionId, cardItem, status);
    }

    public static void reportVerticalClick(int page, int card, String interestId, String groupId, String groupFromId, CardItem2 cardItem) {
        // Forwards to reportCardItemClick; cardItem must be non-null there.
        reportCardItemClick(page, card, interestId, groupId, groupFromId, cardItem);
    }

    public static void reportNaviClick(int page, int card, String interestId, String groupId, String groupFromId, boolean selected, CardItem2 cardItem) {
        // selected decides between action codes 1302 and 1303 in reportCardItemToggle.
        reportCardItemToggle(page, card, interestId, groupId, groupFromId, selected, cardItem);
    }

    public static void reportArticleClick(int page, NewsItem2 item, int source, ContentValues contentValues, String groupId, String groupFromId) {
        // No word and card 0, so the card is derived from the item.
        reportItemSourceInGroup(page, item, source, contentValues, groupId, groupFromId);
    }

    public static void reportDocClick(int page, NewsItem2 item, int source, ContentValues contentValues, String groupId, String groupFromId) {
        reportItemSourceInGroup(page, item, source, contentValues, groupId, groupFromId);
    }

    public static void reportDocClick(int page, NewsItem2 item, int source, String word, ContentValues contentValues, int card, String groupId, String groupFromId) {
        // Full form: a non-zero card is sent as given.
        reportItemSource(page, item, source, word, contentValues, card, groupId, groupFromId);
    }

    public static void reportClickDoc(int page, NewsItem2 item, int source, String word, ContentValues contentValues, int card, String groupId, String groupFromId) {
        reportItemSource(page, item, source, word, contentValues, card, groupId, groupFromId);
    }

    public static void reportItemEvent(int action, int page, NewsItem2 item, String actionId, String docId, int status, ContentValues contentValues, int card, String groupId, String groupFromId) {
        // Forwards to reportItemActionDetail with the same argument order.
        reportItemActionDetail(action, page, item, actionId, docId, status, contentValues, card, groupId, groupFromId);
    }

    public static void reportAction(int action, int page, NewsItem2 item, String actionId, String docId, int status, ContentValues contentValues, int card, String groupId, String groupFromId) {
        reportItemActionDetail(action, page, item, actionId, docId, status, contentValues, card, groupId, groupFromId);
    }

    /** Opening a channel (action 300). */
    public static void reportChannelClick(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, ContentValues contentValues) {
        // The group comes from CommonBusinessModule at call time, through
        // reportChannelItemInCurrentGroup.
        reportChannelItemInCurrentGroup(page, card, channel, item, word, sourceDocId, contentValues);
    }

    public static void reportClick(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, ContentValues contentValues) {
        // Same forward as reportChannelClick with seven arguments.
        reportChannelItemInCurrentGroup(page, card, channel, item, word, sourceDocId, contentValues);
    }

    public static void reportChannelClickEvent(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, ContentValues contentValues) {
        reportChannelItemInCurrentGroup(page, card, channel, item, word, sourceDocId, contentValues);
    }

    public static void reportChannelEvent(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, ContentValues contentValues) {
        reportChannelItemInCurrentGroup(page, card, channel, item, word, sourceDocId, contentValues);
    }

    public static void reportChannelClick(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, String groupId, String groupFromId, ContentValues contentValues) {
        // Explicit group ids, which a non-null item's own group ids follow.
        reportChannelItemWithGroup(page, card, channel, item, word, sourceDocId, groupId, groupFromId, contentValues);
    }

    public static void reportChannelClick(int page, int card, Channel channel, NewsItem2 item, CardItem2 cardItem, String word, String sourceDocId, ContentValues contentValues) {
        // The card item's pageId is written after the item's.
        reportCardItemEvent(page, card, channel, item, cardItem, word, sourceDocId, contentValues);
    }

    public static void reportChannelClick(int page, int card, Channel channel, NewsItem2 item, String word, ContentValues contentValues) {
        // The search action id is chosen from the channel in reportSearch.
        reportSearch(page, card, channel, item, word, contentValues);
    }

    /** Creating or subscribing to a channel (action 301). */
    public static void reportChannelCreate(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, ContentValues contentValues) {
        // This and the following four names forward to reportChannelItemClick unchanged.
        reportChannelItemClick(page, card, channel, item, word, sourceDocId, contentValues);
    }

    public static void reportCreateChannel(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, ContentValues contentValues) {
        reportChannelItemClick(page, card, channel, item, word, sourceDocId, contentValues);
    }

    public static void reportChannelSubscribe(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, ContentValues contentValues) {
        reportChannelItemClick(page, card, channel, item, word, sourceDocId, contentValues);
    }

    public static void reportSubscribe(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, ContentValues contentValues) {
        reportChannelItemClick(page, card, channel, item, word, sourceDocId, contentValues);
    }

    public static void reportChannelBook(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, ContentValues contentValues) {
        reportChannelItemClick(page, card, channel, item, word, sourceDocId, contentValues);
    }

    /** Dropping a channel (action 304). */
    public static void reportChannelUnsubscribe(int page, int card, Channel channel, NewsItem2 item, String word, String sourceDocId, ContentValues contentValues) {
        // Forwards to reportChannelItemAction, which reports DELETE_CHANNEL.
        reportChannelItemAction(page, card, channel, item, word, sourceDocId, contentValues);
    }

    public static void reportAddTag() {
        // Sends the fixed "favorite_text" report on page 34.
        reportFavoriteText();
    }

    public static void reportBadgeShown() {
        // Sends APP_BADGE with no fields.
        reportPlainEvent();
    }

    public static String buildMeta(ContentValues contentValues, String key) {
        // Returns exactly what getValue returns, "" for a missing map or key.
        return getValue(contentValues, key);
    }

    public static void reportPushSubscribe(int page, Channel channel, CardHolder cardHolder, String date) {
        // Forwards to reportPushChannel with the same arguments.
        reportPushChannel(page, channel, cardHolder, date);
    }

    /** A pull to refresh a channel's list (A_Click_RefreshPage); "loading" says a load was running. */
    public static void reportRefresh(int page, Channel channel, String groupId, String groupFromId, boolean loading) {
        // loading is sent as the text "true" or "false"; group ids pass unnormalized, and
        // fillChannel adds channel fields only for a non-null channel.
        ActionBuilder builder = new ActionBuilder(ActionMethod.A_Click_RefreshPage).setPage(page).setGroupId(groupId).setGroupFromId(groupFromId)
                .putContext("loading", String.valueOf(loading));
        fillChannel(builder, channel);
        builder.send();
    }

    public static void reportAction(int page, NewsItem2 item, int source, String word, ContentValues contentValues, int card, String groupId, String groupFromId) {
        // Same arguments as reportItemSource, in the same order.
        reportItemSource(page, item, source, word, contentValues, card, groupId, groupFromId);
    }

    public static void reportAction(int action, int page, int card) {
        reportCard(action, page, card);
    }

    public static void reportEvent(int action, String actionId) {
        reportActionId(action, actionId);
    }

    /** A document taken out of the favourites (action 22). */
    public static void reportContent(int page, NewsItem2 item, ContentValues contentValues, int card) {
        // Forwards to reportItemHide: derived card, replaced only by a non-zero card argument.
        reportItemHide(page, item, contentValues, card);
    }

    public static void reportWithType(int action, int status, int page, ContentValues contentValues, int card) {
        // Status, page, context, card, forwarded to reportStatusOnCard.
        reportStatusOnCard(action, status, page, contentValues, card);
    }

    /** A page opened (action 82), with the context it was opened in. */
    public static void reportPageView(int page, ContentValues contentValues) {
        // Unlike reportPageView(int), merges any non-null map, even an empty one.
        ActionBuilder builder = new ActionBuilder(ActionMethod.STOP_USER).setPage(page);
        if (contentValues != null) {
            builder.putAllContext(contentValues);
        }
        builder.send();
    }

    /** A thumb up on a document card (THUMB_UP_DOC), with the current group and the card's ids. */
    public static void reportThumbUp(int page, String groupId, String groupFromId, String docId, String channelId,
                                     String logMeta, String impId, String channelFromId, String channelKey, int card, NewsItem2 item) {
        // Passes action code 23 to reportThumb, which turns every null string into "".
        reportThumb(23, page, groupId, groupFromId, docId, channelId, logMeta, impId, channelFromId, channelKey, card);
    }

    /** A thumb down on a document card (THUMB_DOWN_DOC). */
    public static void reportThumbDown(int page, String groupId, String groupFromId, String docId, String channelId,
                                       String logMeta, String impId, String channelFromId, String channelKey, int card) {
        // Passes action code 24 with the same normalization.
        reportThumb(24, page, groupId, groupFromId, docId, channelId, logMeta, impId, channelFromId, channelKey, card);
    }

    /** A thumb up from a list row (THUMB_UP_DOC), with who gave it and the row's position. */
    public static void reportThumbUp(int page, String userId, String deviceId, String docId, String channelId,
                                     String logMeta, String impId, int position, ContentValues values) {
        // The position is a builder field here, not "pos" context as in the report overloads; a
        // null doc id, channel id, meta or impression id becomes "".
        ActionBuilder builder = new ActionBuilder(ActionMethod.THUMB_UP_DOC).setPage(page).setPosition(position).setDocId(orEmpty(docId))
                .setChannelId(orEmpty(channelId)).setMeta(orEmpty(logMeta)).setImpressionId(orEmpty(impId));
        // user_id and device_id are added only when non-empty, before the caller's values are
        // merged.
        if (!TextUtils.isEmpty(userId)) {
            builder.putContext("user_id", userId);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            builder.putContext("device_id", deviceId);
        }
        if (values != null) {
            builder.putAllContext(values);
        }
        builder.send();
    }

    /** Subscribing to a search result's channel (action 301), with the searched word and the time. */
    public static void reportEvent(int page, Channel channel, String word, String time) {
        // word and time are normalized to ""; channel fields are set only for a non-null channel,
        // each normalized, and time is always put as context.
        ActionBuilder builder = new ActionBuilder(ActionMethod.CREATE_CHANNEL).setPage(page).setWord(orEmpty(word));
        if (channel != null) {
            builder.setChannelId(orEmpty(channel.channelId)).setChannelFromId(orEmpty(channel.fromId)).setChannelName(orEmpty(channel.name));
        }
        builder.putContext("time", orEmpty(time)).send();
    }

    /**
     * Shared body of both card thumb reports: the action code is passed in, and channel_key
     * context appears only when non-empty.
     */
    private static void reportThumb(int action, int page, String groupId, String groupFromId, String docId, String channelId,
                                    String logMeta, String impId, String channelFromId, String channelKey, int card) {
        // The report's string fields may not be null.
        ActionBuilder builder = new ActionBuilder(action).setPage(page).setCard(card)
                .setGroupId(orEmpty(groupId)).setGroupFromId(orEmpty(groupFromId)).setDocId(orEmpty(docId))
                .setChannelId(orEmpty(channelId)).setChannelFromId(orEmpty(channelFromId)).setMeta(orEmpty(logMeta))
                .setImpressionId(orEmpty(impId));
        if (!TextUtils.isEmpty(channelKey)) {
            builder.putContext("channel_key", channelKey);
        }
        builder.send();
    }

    /**
     * Maps null to "" and returns any other value, empty included, unchanged.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
