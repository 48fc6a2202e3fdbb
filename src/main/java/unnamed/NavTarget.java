/*
 * Resolves a navigation target of type app, channel or doc with a value, then opens the matching
 * screen. resolve must run first: it sets at most one of group, channelId, searchKeyword or docId.
 * launch acts on the first of these that is set, and only when the context is the navibar home
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.List;

public class NavTarget {
	String docId;
	String channelId;
	String searchKeyword;
	ChannelGroup3 group;
	public String type;
	public String value;
	public String extra;

	/**
	 * The label is stored as extra and is not used by resolve or launch.
	 */
	public NavTarget(String type, String value, String label) {
		this.type = type;
		this.value = value;
		this.extra = label;
	}

	public boolean resolve() {
		// Type names are compared ignoring case, and an empty value makes resolve return false for
		// every type.
		if (("app".equalsIgnoreCase(type) || "channel".equalsIgnoreCase(type) || "doc".equalsIgnoreCase(type)) && !TextUtils.isEmpty(value)) {
			// flip to group or move to a channel
			if ("app".equalsIgnoreCase(type)) {
				// For app, the value is a group id. resolve returns false when no group matches
				// it.
				group = GlobalDataCache.getInstance().getUserData().getGroupById(value);
				if (group != null) {
					return true;
				}
			} else if ("channel".equalsIgnoreCase(type)) {
				// Channel values starting with u or U return false. Example: "sports" is matched
				// by name, ignoring case, against the current group's channels. If none matches,
				// searchKeyword becomes "sports" and resolve still returns true.
				if (!value.startsWith("u") && !value.startsWith("U")) {
					List<Channel> cs = ChannelManager.getInstance().getChannels(CommonBusinessModule.getInstance().groupId);
					if (cs != null && cs.size() >= 1) {
						for (int i = 0; i < cs.size(); i++) {
							Channel c = cs.get(i);
							if (c != null && value.equalsIgnoreCase(c.name)) {
								channelId = c.channelId;
								// The first channel whose name matches wins.
								break;
							}
						}
					}
					if (TextUtils.isEmpty(channelId)) {
						searchKeyword = value;
					}
					return true;
				}
			} else if ("doc".equalsIgnoreCase(type)) {
				docId = value;
				return true;
			}
		}
		return false;
	}

	public void launch(Context context) {
		// Priority order is group, then doc, then channel, then search keyword.
		if (context instanceof NavibarHomeActivity) {
			if (group != null) {
				NavibarHomeActivity.launchToGroup((NavibarHomeActivity) context, group.groupId, null, false);
			} else if (!TextUtils.isEmpty(docId)) {
				NewsActivity.launchActivity((Activity) context, docId, 0, 0, null, null, null, null, null, NewsItem2.ContentType.News, -1, 0);
				// Opening a document also sends a realtime card-click log for it.
				RealtimeLogRequest log = new RealtimeLogRequest(null);
				log.reportCardClick(docId, "bigPic", " ", " ");
				log.send();
			} else if (!TextUtils.isEmpty(channelId)) {
				// The edit tip is shown if the channel-update flag is set and not yet processed.
				// Otherwise it falls back to the edit-button flag being set and not yet processed.
				boolean chnlTipShow = !HipuApplication.getInstance().mbHasNewUpdatedChannelFlagProcessed 
						&& HipuApplication.getInstance().mbHasNewUpdatedChannelFlag;
				boolean chnlEditTipShow = chnlTipShow;
				if(!chnlTipShow){
					 chnlEditTipShow  = !HipuApplication.getInstance().mChannelEditBtnNeedFlagProcessed
					&& HipuApplication.getInstance().mChannelEditBtnNeedFlag;
				}
				NavibarHomeActivity.launchToChannel((Activity)context, channelId, false, chnlEditTipShow);
			} else if (!TextUtils.isEmpty(searchKeyword)) {
				// A keyword with no matching channel opens a search through a temporary channel
				// named after the keyword.
				Channel c = new Channel();
				c.name = searchKeyword;
				ContentListActivity.launchForSearch((Activity) context, c, 4, c.name, true);
			}
		}
	}
}
