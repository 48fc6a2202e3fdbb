/*
 * Picks the channel or we-media entry shown in a content page's bottom toolbar from a JSON
 * response and hands it to the toolbar presenter. handleBottomChannels reads related_wemedia and
 * up to four bottom_channels entries, drops media-typed entries and chooses one channel,
 * discarding the choice if it looks like we-media. When save is set it records the channel in
 * BottomChannelCache and calls dispatchItem. dispatchItem switches the presenter's mode and binds
 * the data, then marks PopupTips pending when a bound channel is missing from ChannelManager's
 * cache.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BottomChannelParser {
    /**
     * Does nothing unless the current group exists and is docBookable. Throws JSONException
     * if a read bottom_channels entry is not an object.
     */
    public static void handleBottomChannels(ContentViewToolBarPresenter presenter, JSONObject jsonObject, ArrayList<CommentViewItem> list, String itemId, boolean save, int viewPosition) throws JSONException {
        // Without a current docBookable group the call returns before touching PopupTips, so its
        // pending flag keeps its previous value.
        ChannelGroup3 group = ChannelManager.getInstance().getCurrentGroup();
        if (group != null) {
            if (group.docBookable) {
                JSONObject wemediaObject = jsonObject.optJSONObject("related_wemedia");
                WeMediaInfo weMediaInfo = null;
                if (wemediaObject != null) {
                    weMediaInfo = WeMediaInfo.fromJson(wemediaObject);
                }
                // Cleared before parsing, so only a channel dispatched by this call can set
                // pending again.
                PopupTips.getInstance().setPending(false);
                // channel chosen for the toolbar
                ChannelItem channelItem = null;
                // parse bottom channel
                JSONArray bottomChannelArray = jsonObject.optJSONArray("bottom_channels");
                if (bottomChannelArray != null) {
                    // At most four entries are read; a response with 6 entries gives length 4, and
                    // entries past the fourth are never parsed.
                    int length = Math.min(bottomChannelArray.length(), 4);
                    ArrayList<ChannelItem> bottomChannelList = new ArrayList<>(length);
                    // collect the parsed items
                    for (int i = 0; i < length; i++) {
                        // A null from ChannelItem.parse is skipped; only a non-object entry aborts
                        // the call with JSONException.
                        ChannelItem tItem = ChannelItem.parse(bottomChannelArray.getJSONObject(i));
                        if (tItem != null) {
                            // mark items that are already subscribed
                            if (ChannelManager.getInstance().isChannelSubscribed(tItem.toChannel())) {
                                tItem.selected = true;
                            }
                            // not wemedia type
                            if (!"media".equalsIgnoreCase(tItem.type)) {
                                // Entries whose type is media in any letter case are dropped here,
                                // before any choice is made.
                                bottomChannelList.add(tItem);
                            }
                        }
                    }
                    // prefer a sticky item, then the first unselected system channel
                    if (bottomChannelList.size() > 0) {
                        // The first sticky item wins, whether or not it is already subscribed or
                        // its disableOp allows adding it.
                        for (ChannelItem sticky : bottomChannelList) {
                            if (sticky.sticky) {
                                channelItem = sticky;
                                break;
                            }
                        }
                        if (channelItem == null) {
                            // The label lets the break leave the search at the first qualifying
                            // item.
                            iterator:
                            {
                                for (ChannelItem item : bottomChannelList) {
                                    if (!item.selected) {
                                        // Only an unselected item whose disableOp allows adding
                                        // it qualifies.
                                        if (Channel.isEditOpAllowed(item.disableOp)) {
                                            channelItem = item;
                                            break iterator;
                                        }
                                    }
                                }
                            }
                        }
                        // default to first one
                        if (channelItem == null) {
                            // Example: with no sticky item, items [A subscribed, B unsubscribed
                            // but disableOp forbids adding] fall back to A.
                            channelItem = bottomChannelList.get(0);
                        }
                        boolean isWemedia = false;
                        // An item counts as we-media when its fromId or id starts with m, or its
                        // type is media. Such a pick is set to null rather than replaced by
                        // another item, so no channel reaches the toolbar.
                        if (!TextUtils.isEmpty(channelItem.fromId) && channelItem.fromId.startsWith("m")) {
                            isWemedia = true;
                        } else if ("media".equalsIgnoreCase(channelItem.type)) {
                            isWemedia = true;
                        } else if (!TextUtils.isEmpty(channelItem.id) && channelItem.id.startsWith("m")) {
                            isWemedia = true;
                        }
                        if (isWemedia) {
                            channelItem = null;
                        } else if (save) {
                            // remember the chosen channel and drop it from the list
                            BottomChannelCache.getInstance().put(channelItem.id, true);
                            bottomChannelList.remove(channelItem);
                        }
                    }
                }

                // When save is false nothing is dispatched or cached, though PopupTips pending has
                // already been cleared.
                if (save) {
                    // Position 1 dispatches only the related we-media info, so a null weMediaInfo
                    // leaves the toolbar unbound even when a channel was chosen.
                    if (viewPosition == 1) {
                        // dispatch related wemedia
                        dispatchItem(presenter, weMediaInfo, itemId, viewPosition);
                    } else {
                        // At other positions, we-media wins over the channel when the account
                        // bucket enables it, and it is dispatched with mode 7 instead of
                        // viewPosition.
                        if (AccountBucketManager.getInstance().isWemediaEnabled() && weMediaInfo != null) {
                            dispatchItem(presenter, weMediaInfo, itemId, 7);
                        } else {
                            // dispatch bottom channelItem
                            dispatchItem(presenter, channelItem, itemId, viewPosition);
                        }
                    }
                }
            }
        }
    }

    /**
     * No-op if the presenter or data is null. A channel binds only when its disableOp allows adding
     * it; other data always binds.
     */
    private static void dispatchItem(ContentViewToolBarPresenter toolBarPresenter, ToolbarData toolbarData, String itemId, int viewPosition) {
        if (toolBarPresenter != null && toolbarData != null) {
            if (toolbarData instanceof ChannelItem) {
                ChannelItem channelItem = (ChannelItem) toolbarData;
                // A channel whose disableOp forbids adding is not bound, yet the cache check below
                // still runs for it.
                if (Channel.isEditOpAllowed(channelItem.disableOp)) {
                    toolBarPresenter.switchMode(viewPosition);
                    toolBarPresenter.bind(toolbarData, itemId);
                }
            } else {
                toolBarPresenter.switchMode(viewPosition);
                toolBarPresenter.bind(toolbarData, itemId);
            }
            // mark the popup tips pending when the channel is not found
            if (toolbarData instanceof ChannelItem) {
                // A channel missing from ChannelManager's cache sets PopupTips pending; a cached
                // channel leaves the flag as the caller cleared it.
                if (ChannelManager.getInstance().getChannelFromCache(((ChannelItem) toolbarData).id) == null) {
                    PopupTips.getInstance().setPending(true);
                }
            }
        }
    }
}
