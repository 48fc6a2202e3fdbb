/*
 * Lists one group's channels for selection, each row showing a name and a check icon. The
 * constructor copies the group's filtered channels into new unselected Channel objects, leaving
 * out special and plugin types and duplicates. Selection is held both in each channel's selected
 * flag and in the selectedChannels list, newest first. toggleChannel and addChannels keep the two
 * in step. Channels tagged "fake" are drawn as plain text rows built in code instead of inflated
 * check rows.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupChannelAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Channel> channels;
    /**
     * Channels brought in through addChannels; toggleChannel drops one from here when it deselects
     * a channel that is not in the listed set.
     */
    private List<Channel> addedChannels = new ArrayList<>();
    /**
     * The current selection with the newest at index 0. getSelectedChannels hands out this same
     * list object.
     */
    private List<Channel> selectedChannels;
    private String groupId = null;

    @Override
    public Object getItem(int i) {
        return getChannel(i);
    }

    public GroupChannelAdapter(Context ctx, String groupId, String topTag) {

        inflater = LayoutInflater.from(ctx);
        this.groupId = groupId;
        List<Channel> rawChannels = null;
        // With a null or empty group id the lookup is skipped and the adapter starts empty.
        if (!TextUtils.isEmpty(this.groupId)) {
            rawChannels = ChannelManager.getInstance().getFilteredChannels(this.groupId);
        }
        // A null result from the manager is treated as an empty group.
        if (rawChannels == null) {
            rawChannels = new ArrayList<>();
        }
        channels = new ArrayList<>(rawChannels.size());
        this.selectedChannels = new ArrayList<>();
        Iterator<Channel> itr = rawChannels.iterator();
        Channel newChannel;
        while (itr.hasNext()) {
            Channel rawChannel = itr.next();
            // Special and plugin channels are never offered for selection.
            if ((!"special".equals(rawChannel.type)) && (!"plugin".equals(rawChannel.type))) {
                // Copies carry only id, name, type and source id. Marking a copy selected
                // therefore leaves the manager's own Channel untouched.
                newChannel = new Channel();
                newChannel.channelId = rawChannel.channelId;
                newChannel.name = rawChannel.name;
                newChannel.type = rawChannel.type;
                newChannel.fromId = rawChannel.fromId;

                newChannel.selected = false;
                // contains uses Channel.equals, so entries it treats as equal are listed once.
                if (!channels.contains(newChannel)) {
                    channels.add(newChannel);
                }
            }
        }
        if (!this.selectedChannels.isEmpty()) {
            channels.addAll(this.selectedChannels);
        }
    }

    @Override
    public int getCount() {
        return this.channels.size();
    }

    public Channel getChannel(int position) {
        return this.channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two row kinds: 0 for inflated check rows and 1 for the code-built text rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int ret = 0;
        if ("fake".equals(getChannel(position).tag)) {
            ret = 1;
        }
        return ret;
    }

    /**
     * For a channel in the listed set, this flips its selected flag and puts it at the front of
     * the selection or removes it. Toggling listed channel A twice first leaves A at index 0 with
     * selected true, then removes it with selected false. For any other channel this can only
     * deselect: it removes the channel from the selection and addedChannels and never adds it.
     */
    public void toggleChannel(Channel channel) {
        if (this.channels.contains(channel)) {
            if (channel.selected) {
                this.selectedChannels.remove(channel);
            } else {
                this.selectedChannels.add(0, channel);
            }
            // The flip comes after the branch above, which must read the old value.
            channel.selected = (!channel.selected);
        } else {
            if (this.selectedChannels.contains(channel)) {
                this.selectedChannels.remove(channel);
                this.addedChannels.remove(channel);
            }
        }
    }

    /**
     * Each channel not already selected goes to the front of the selection, so a batch [A, B] ends
     * up as [B, A, ...]. The channels are also recorded in addedChannels, and their selected flags
     * are left unchanged.
     */
    public void addChannels(List<Channel> channels) {
        for (Channel channel : channels) {
            if (!selectedChannels.contains(channel)) {
                this.selectedChannels.add(0, channel);
                this.addedChannels.add(channel);
            }
        }
    }

    /**
     * Returns the live list, so a caller sees later toggles and any changes it makes affect this
     * adapter.
     */
    public List<Channel> getSelectedChannels() {
        return this.selectedChannels;
    }

    /**
     * convertView is reused only when supplied. Because two view types are declared, ListView
     * hands back only views of the row's own type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        Channel channel = getChannel(position);
        if (itemViewType == 0) {
            if (convertView == null) {
                // Night or day layout is picked only at inflation, so a recycled row keeps the
                // mode it was built in.
                if (NightModePrefs.getInstance().isNightMode()) {
                    convertView = this.inflater.inflate(R.layout.channel_group_item_nt, parent, false);
                } else {
                    convertView = this.inflater.inflate(R.layout.channel_group_item, parent, false);
                }
            }
            TextView text = (TextView) convertView.findViewById(R.id.txtTitle);
            ImageView iv = (ImageView) convertView.findViewById(R.id.btnChoose);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontScale.compensateForScale(15.0F));
            text.setText(channel.name);
            // The icon follows the selected flag, so calling notifyDataSetChanged after a toggle
            // updates the check.
            if (channel.selected) {
                iv.setImageResource(SkinManager.getInstance().getSelectedCheckIcon());
            } else {
                iv.setImageResource(R.drawable.group_blank);
            }
        } else if (itemViewType == 1) {
            if (convertView == null) {
                // Type-1 rows are plain TextViews styled once when created; on reuse only their
                // text is set.
                convertView = new TextView(this.inflater.getContext());
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                float scale = ScreenUtils.getDensity();
                // Height 33 and left padding 20 are dp values scaled by screen density. At density
                // 2.0 that gives a 66 px height and 40 px padding.
                params.height = ((int) (33.0F * scale));
                convertView.setLayoutParams(params);
                convertView.setPadding((int) (20.0F * scale), 0, 0, 0);
                if (NightModePrefs.getInstance().isNightMode()) {
                    convertView.setBackgroundResource(com.wellatro.ad.R.color.navi_bar_bg_nt);
                    ((TextView) convertView).setTextColor(this.inflater.getContext().getResources().getColor(com.wellatro.ad.R.color.content_other_text_nt));

                } else {
                    convertView.setBackgroundResource(com.wellatro.ad.R.color.navi_bar_bg);
                    ((TextView) convertView).setTextColor(this.inflater.getContext().getResources().getColor(com.wellatro.ad.R.color.content_other_text));

                }
                ((TextView) convertView).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                ((TextView) convertView).setTextSize(TypedValue.COMPLEX_UNIT_SP, FontScale.compensateForScale(14.0F));
            }
            ((TextView) convertView).setText(channel.name);
        }
        return convertView;
    }
}
