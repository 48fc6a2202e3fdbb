package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the edited list in channels and the loaded snapshot in originalChannels, so additions and
 * removals can be computed from them.
 */
public class GroupChannelEditAdapter extends BaseAdapter {

    private Context context;

    private List<Channel> channels;
    private List<Channel> originalChannels;
    private LayoutInflater inflater;

    public GroupChannelEditAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        channels = new ArrayList<>();
        originalChannels = new ArrayList<>();
    }

    /**
     * Returns the live list; changes to it affect the adapter.
     */
    public List<Channel> getOriginalChannels() {
        return originalChannels;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    /**
     * Does not notify or touch originalChannels. Passing getChannels() itself empties it, because
     * clear runs first.
     */
    public void setChannels(List<Channel> channels) {
        this.channels.clear();
        this.channels.addAll(channels);
    }

    public void loadChannels(String groupId) {
        ChannelGroup3 group = ChannelManager.getInstance().getGroup(groupId);
        if(group != null && group.channels != null) {
            channels.clear();
            originalChannels.clear();
            // The group's first channel is skipped; e.g. 4 channels keep positions 1 to 3. An
            // empty group list yields no channels. No notify here.
            List<Channel> subList = group.channels.subList(Math.min(1, group.channels.size()), group.channels.size());
            channels.addAll(subList);
            originalChannels.addAll(subList);
        }
    }

    /**
     * New channels go to the front in their given order; notifies even when the list is null.
     */
    public void prependChannels(List<Channel> newChannels) {
        if (newChannels != null) {
            channels.addAll(0, newChannels);
        }
        notifyDataSetChanged();
    }

    public void removeChannel(Channel channel) {
        if (channels.contains(channel)) {
            // Removal uses equals; notifies only when a channel was removed.
            channels.remove(channel);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int i){
        return getChannel(i);
    }

    public Channel getChannel(int i){
        return channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids shift when channels move.
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final Channel channel = getChannel(position);
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.group_channel_item, viewGroup, false);
        }

        TextView commentUser = (TextView) convertView.findViewById(R.id.channelName);
        commentUser.setText(channel.name);

        return convertView;
    }

    /**
     * A channel is added when no original matches: by equal non-empty fromId or, for a channel
     * without fromId, by name against a "user_channel" original.
     */
    public List<Channel> getAddedChannels() {
        boolean found = false;
        List<Channel> addedChannels = new ArrayList<Channel>();
        for (Channel channel : channels) {
            found = false;
            for (Channel origChannel : originalChannels) {
                if(!TextUtils.isEmpty(channel.fromId) && TextUtils.equals(channel.fromId, origChannel.fromId)) {
                    found = true;
                    break;
                }
                //add user channel case
                else if(TextUtils.isEmpty(channel.fromId) && TextUtils.equals(channel.name, origChannel.name) && "user_channel".equals(origChannel.type)){
                    found = true;
                    break;
                }
            }
            if (!found) {
                addedChannels.add(channel);
            }
        }
        return addedChannels;
    }

    /**
     * An original is removed when no current channel matches: by equal non-empty fromId or, for a
     * "user_channel" original, by name against a channel without fromId.
     */
    public List<Channel> getRemovedChannels() {
        boolean found = false;
        List<Channel> removedChannels = new ArrayList<Channel>();
        for (Channel origChannel : originalChannels) {
            found = false;
            for (Channel channel : channels) {
                // a user channel is kept when a channel without fromId has the same name
                if ("user_channel".equals(origChannel.type) && TextUtils.isEmpty(channel.fromId)
                        && TextUtils.equals(channel.name, origChannel.name)) {
                    found = true;
                    break;
                } else if (!TextUtils.isEmpty(origChannel.fromId) && TextUtils.equals(channel.fromId, origChannel.fromId)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                removedChannels.add(origChannel);
            }
        }
        return removedChannels;
    }
}
