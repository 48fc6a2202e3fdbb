/*
 * Builds the header for a channel group page by inflating a day or a night layout, and uses the
 * group's name as its title.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.ContentListActivity;

/**
 * Channel Group Header
 */
public class ChannelGroupHeader extends BookableChannelHeader {
      /**
       * May be null, in which case getTitle returns an empty string.
       */
      private ChannelGroup3 group;

      public ChannelGroupHeader(ChannelGroup3 group, ContentListActivity activity) {
          super(activity, HeaderType.CHANNEL_GROUP);
          this.group = group;
      }
    @Override
    protected View createHeaderView() {
        // Returns null when there is no activity; the view is inflated with no parent, so the
        // caller attaches it.
        View channelHeader = null;
        if (activity != null) {
            {
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Night mode is read once, when the view is created, so the layout matches the
                // mode at that moment.
                if (NightModePrefs.getInstance().isNightMode()) {
                    channelHeader = inflater.inflate(R.layout.channel_group_header_night, null, false);
                } else {
                    channelHeader = inflater.inflate(R.layout.channel_group_header, null, false);
                }
            }
        }
        return channelHeader;
    }

    @Override
      protected String getTitle() {
          return group == null ? "" : group.name;
      }
}
