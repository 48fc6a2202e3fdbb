/*
 * Feeds an expandable list of channel groups and their channels, used to choose what to download
 * offline. reloadGroups rebuilds two parallel lists from the global cache. It keeps groups and
 * channels that pass the type filters and preselects up to two channels when the service is idle.
 * Row views show each item's selected flag, and taps go to GroupCheckListener and
 * ChildCheckListener, which change the flags and call notifyDataSetChanged. getSelectedChannels
 * reads the flags back into a map of group name to channel ids.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServiceAwareExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * While this returns true, both listeners ignore taps and reloadGroups preselects nothing.
     */
    public interface ServiceChecker {
        public boolean isServiceRunning();
    }

    ServiceChecker serviceChecker;

    public ServiceAwareExpandableAdapter(ServiceChecker c) {
        serviceChecker = c;
    }

    /**
     * Inner class, so each instance holds a reference to its adapter. After a child tap, selected
     * tells whether every channel of the group is selected.
     */
    class GroupItem {
        boolean selected;
        String name;
        String imageUrl;

        public GroupItem(String name, String imageUrl){
            this.name = name;
            this.imageUrl = imageUrl;
            selected = false;
        }
    }

    private LayoutInflater inflater;
    /**
     * groups.get(i) and childrenPerGroup.get(i) describe the same group. Each child element is an
     * ArrayList of FeedManager.Item and is cast wherever it is used.
     */
    ArrayList<GroupItem> groups = new ArrayList<>();
    ArrayList<Object> childrenPerGroup = new ArrayList<>();

    /**
     * getGroupView and getChildView inflate new rows with this inflater, so this must be called
     * before the list builds any view.
     */
    public void bindInflater(LayoutInflater inflater, Activity activity) {
        this.inflater = inflater;
    }

    /**
     * Groups with no selected channel are left out, and order follows the group list. For example,
     * group A with a1 selected and a2 not, plus group B with none, yields {A: [a1]}. Two groups
     * with the same name share one key, and the later list replaces the earlier one.
     */
    public LinkedHashMap<String, ArrayList<String>> getSelectedChannels() {
        LinkedHashMap<String, ArrayList<String>>   result      = new LinkedHashMap<>();
        for (int                                   groupPos    = 0; groupPos < groups.size(); groupPos++) {
            GroupItem             grp            = groups.get(groupPos);
            ArrayList<String>     selectChannels = new ArrayList<>();
            ArrayList<FeedManager.Item> children       = (ArrayList<FeedManager.Item>) childrenPerGroup.get(groupPos);
            for (FeedManager.Item item : children) {
                if (item.selected) {
                    selectChannels.add(item.channelId);
                }
            }

            if (selectChannels.size() > 0) {
                result.put(grp.name, selectChannels);
            }
        }
        return result;
    }

    /**
     * Clears both lists before refilling them, so positions held by old rows now point at the new
     * content; this method does not call notifyDataSetChanged itself.
     */
    public void reloadGroups() {
        groups.clear();
        childrenPerGroup.clear();
        List<String>           allGroupNames = new ArrayList<>();
        CopyOnWriteArrayList<ChannelGroup3> list = GlobalDataCache.getInstance().getUserData().getChannels();
        // Taken from the cache before filtering, and null when the group list is empty. If this group
        // is filtered out, nothing starts selected unless another group has the same name.
        ChannelGroup3          group1        = list.isEmpty() ? null : list.get(0);
        // Counts preselected channels across all groups, so no more than two ever start selected.
        int selectedCount = 0;
        for (ChannelGroup3 c : list) {
            if ( isGroupAllowed(c)) {
                groups.add(new GroupItem(c.name, c.image));
                // Channels are fetched from ChannelManager by the group's id, not taken from the
                // cached group object.
                List<Channel>         channels = ChannelManager.getInstance().getChannels(c.groupId);
                ArrayList<FeedManager.Item> child    = new ArrayList<FeedManager.Item>();
                for (Channel chan : channels) {
                    if ( isChannelAllowed(chan)) {
                        // when offline service is running, nothing selected
                        if ( serviceChecker.isServiceRunning()) {
                            child.add(new FeedManager.Item(chan.channelId, chan.name, false));
                        } else {
                            // when offline service is idle, select up to two channels of the first group
                            boolean selected = false;
                            // For example, if the first group lists x, y and z, then x and y start
                            // selected and z does not. A later group gets a selection only if it
                            // shares the first group's name and fewer than two have been taken.
                            if (selectedCount == 2){
                            } else {
                                if ( TextUtils.equals(group1.name, c.name)) {
                                    selectedCount ++;
                                    selected = true;
                                }
                            }
                            child.add(new FeedManager.Item(chan.channelId, chan.name, selected));
                        }
                    }
                }

                // done with the group and channels
                childrenPerGroup.add(child);
            }
        }
    }

    /**
     * getChild and getGroup return null and every id is 0; the row views read groups and
     * childrenPerGroup directly.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((ArrayList<FeedManager.Item>)childrenPerGroup.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, so every field below is set again to show the current
        // group.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.offline_download_group_item_common, null);
        }

        final GroupItem group = groups.get(groupPosition);
        ((YdNetworkImageView) convertView.findViewById(R.id.titleImage)).setImageUrl(group.imageUrl, 8, true);

        YdImageView          expand_icon = (YdImageView) convertView.findViewById(R.id.expand_icon);

        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
        txtTitle.setText(group.name);

        ImageView btnChoose = (ImageView) convertView.findViewById(R.id.btnChoose);
        if (group.selected) {
            btnChoose.setImageResource(SkinManager.getInstance().getSelectedCheckIcon());
        } else {
            btnChoose.setImageResource(R.drawable.check);
        }

        int screenWidth    = ScreenUtils.getScreenWidth();
        float scaledDensity = ScreenUtils.getDensity();
        int leftMargin     = screenWidth - (int) (175 * scaledDensity);
        FrameLayout.LayoutParams expand_icon_params = (FrameLayout.LayoutParams) expand_icon.getLayoutParams();
        // Places the expand icon 205 scaled units left of the screen's right edge; for example,
        // width 1080 at density 3 gives 1080 - 615 = 465 px.
        expand_icon_params.leftMargin = screenWidth - (int) (205 * scaledDensity);
        expand_icon.setLayoutParams(expand_icon_params);
        if (isExpanded) {
            expand_icon.setImageResource(R.drawable.up);
        } else {
            expand_icon.setImageResource(R.drawable.down);
        }

        // A new listener is made on every bind so that it carries this row's group and position.
        btnChoose.setOnClickListener(new GroupCheckListener(this, group, groupPosition));
        return convertView;
    }

    /**
     * Scratch fields overwritten on each getChildView call; they hold only the last bound child.
     */
    private ArrayList<FeedManager.Item> childItems;
    private FeedManager.Item            currentChild;

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        childItems = (ArrayList<FeedManager.Item>) childrenPerGroup.get(groupPosition);
        currentChild = childItems.get(childPosition);

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.offline_download_channel_item_common, null);

        }

        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
        txtTitle.setText(currentChild.name);

        ImageView btnChoose = (ImageView) convertView.findViewById(R.id.btnChoose);
        // Only unselected rows reset the progress text and bar; a selected recycled row keeps
        // whatever they already showed.
        if (currentChild.selected) {
            btnChoose.setImageResource(SkinManager.getInstance().getSelectedCheckIcon());
        } else {
            btnChoose.setImageResource(R.drawable.check);
            TextView progressTxt = (TextView) convertView.findViewById(R.id.txtProgress);
            progressTxt.setText("");

            ProgressBar cmpProgress = (ProgressBar) convertView.findViewById(R.id.progressbar);
            cmpProgress.setVisibility(View.INVISIBLE);
            cmpProgress.setProgress(0);

            TextView cmpProgressText = (TextView) convertView.findViewById(R.id.progressTxt);
            cmpProgressText.setText("");
            cmpProgressText.setVisibility(View.INVISIBLE);
        }


        // One shared ChildCheckListener serves every row and finds its item through the position
        // tags set below.
        convertView.setOnClickListener(childClickListener);

        float density    = ScreenUtils.getDensity();
        View  itemLayout = convertView.findViewById(R.id.itemLine);

        int leftMargin = 7;

        // The first child is indented 27 units and the others 49; at density 2 these become 54 and
        // 98 px, with 40 px on the right.
        if (childPosition == 0) {
            leftMargin += 20;
        } else {
            leftMargin += 42;
        }

        setViewMargins(itemLayout, (int) (leftMargin * density), 0, (int) (20 * density), 0);

        // ChildCheckListener reads these two tags back as the group and child positions.
        convertView.setTag(R.id.tag_first, groupPosition);
        convertView.setTag(R.id.tag_second, childPosition);

        String groupName = groups.get(groupPosition).name;
        FeedManager.Item ci = ((ArrayList<FeedManager.Item>)childrenPerGroup.get(groupPosition)).get(childPosition);

        convertView.setTag(R.id.tag_third, groupName);
        convertView.setTag(R.id.tag_fourth, ci);

        return convertView;
    }


    /**
     * Runs as a field initializer, before the constructor body sets serviceChecker; the listener
     * reads serviceChecker only when clicked, after construction.
     */
    View.OnClickListener childClickListener = new ChildCheckListener(this);

    /**
     * Returning false means children are never treated as selectable items; selection goes through
     * the row click listener instead.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    /**
     * Does nothing when the view's layout params carry no margins.
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Rejects channels by type, by the Kstock check, or by a name matched ignoring case; every
     * other channel is listed.
     */
    private boolean isChannelAllowed(Channel chan) {
        if( "picture".equalsIgnoreCase(chan.type)
            || "joke".equalsIgnoreCase(chan.type)
            || "video".equalsIgnoreCase(chan.type)
            || "audio".equalsIgnoreCase(chan.type)
            || "url_channel".equalsIgnoreCase(chan.type)
            || "media".equalsIgnoreCase(chan.type)
            || Channel.isKstockChannel(chan)
            || "视频".equalsIgnoreCase(chan.name)) {
            return false;
        }
        return true;
    }

    /**
     * The groupext3 to groupext5 checks are case-sensitive and the rest ignore case; a match on
     * type or fromId hides the group along with all its channels.
     */
    private boolean isGroupAllowed(ChannelGroup3 group) {
        if( "groupext3".equals(group.type)
            || "groupext4".equals(group.type)
            || "groupext5".equals(group.type)
            || "groupurl".equalsIgnoreCase(group.type)
            || "group_fake".equalsIgnoreCase(group.type)
            || "g203".equalsIgnoreCase(group.fromId)
            || "g216".equalsIgnoreCase(group.fromId)
            || "g184".equalsIgnoreCase(group.fromId)) {
            return false;
        }
        return true;
    }

}
