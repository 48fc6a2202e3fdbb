/*
 * Lists the channels of one ChannelGroup3, each row with an image, a name, a book count and a
 * status button showing whether the channel is in the activity's mSelectedChannels. Selection
 * lives only in that shared list, matched by fromId. getView reads it to set the button's Boolean
 * tag and look, and ChannelBookClickListener changes it through addChannel and unselectChannel.
 * Header ids and section arrays come from the first character of each channel's index string, and
 * the section arrays are built once, in the constructor, by updateSections.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.wellatro.customwidgets.textview.CenterIconTextView;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.explore.EditAppGroupActivity;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends BaseAdapter implements SectionIndexer, SectionedListSource {
    private EditAppGroupActivity activity;
    private LayoutInflater inflater;
    private ChannelGroup3 group;
    /**
     * When false, section lookups use empty arrays; the constructor sets it to false before
     * building sections.
     */
    private boolean indexed = true;
    /**
     * Row positions where a new leading index character begins, in ascending order; empty when not
     * indexed.
     */
    private int[] sectionPositions;
    private String[] sectionLabels;
    /**
     * Shared empty array that getSections returns when not indexed.
     */
    private String[] unindexedSections=new String[0];

    /**
     * Static entry point so ChannelBookClickListener can reach the private removeChannel; returns
     * whether a channel with the same fromId was found.
     */
    static boolean unselectChannel(ChannelListAdapter adapter, Channel channel) {
        return adapter.removeChannel(channel);
    }

    public ChannelListAdapter(final EditAppGroupActivity activity, ChannelGroup3 groups) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.group = groups;
        indexed = false;
        // Must run after group and indexed are set, because it reads both.
        updateSections();
    }

    @Override
    public View getSectionHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerViewHolder;
        if (convertView == null) {
            headerViewHolder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.app_group_category_header, parent, false);
            headerViewHolder.title = (TextView) convertView.findViewById(R.id.title);
            headerViewHolder.rootView = convertView;
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }

        // The header shows the full index string of the channel at this position, not only its
        // first character.
        headerViewHolder.title.setText(group.channels.get(position).index);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        String index = this.group.channels.get(position).index;
        // Channels whose index strings share a leading character get the same id. For index
        // "Apple" the id is 65, the char code of 'A', and an empty or null index gives 0.
        return TextUtils.isEmpty(index) ? 0 : (long)index.charAt(0);
    }

    @Override
    public int getCount() {
        return group.channels.size();
    }

    @Override
    public Object getItem(int position) {
        return group.channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ChannelViewHolder {
        TextView title;
        TextView summary;
        YdNetworkImageView image;
        CenterIconTextView status;
        View divider;
        int position;
    }

    static class HeaderViewHolder {
        TextView title;
        View rootView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final Channel channel = group.channels.get(position);
        ChannelViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ChannelViewHolder();
            convertView = inflater.inflate(R.layout.app_group_channel_item, parent, false);
            viewHolder.divider = convertView.findViewById(com.wellatro.ad.R.id.divider);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.title.setTextSize(FontScale.unscale(16));
            viewHolder.summary = (TextView) convertView.findViewById(R.id.summary);
            viewHolder.image = (YdNetworkImageView) convertView.findViewById(com.wellatro.ad.R.id.image);
            viewHolder.status = (CenterIconTextView) convertView.findViewById(R.id.status);
            viewHolder.status.setTextSize(FontScale.unscale(12));

            convertView.setTag(viewHolder);
        }

        // Read back from the tag on both paths, so fresh and recycled views are handled the same
        // way from here on.
        viewHolder = (ChannelViewHolder) convertView.getTag();

        // Selection state is stored as a Boolean in the button's tag, where
        // ChannelBookClickListener reads and flips it.
        viewHolder.status.setTag(isChannelSelected(channel.fromId));

        viewHolder.image.setDefaultImageResId(R.drawable.star_image_big_error);
        // An empty image string skips the network load and leaves only the default image set
        // above.
        if (!TextUtils.isEmpty(channel.image))
            viewHolder.image.setImageUrl(channel.image, 4, false);

        if (!((Boolean) viewHolder.status.getTag())) {
            updateBookButton(viewHolder.status, false);
        } else {
            updateBookButton(viewHolder.status, true);
        }

        // This size, set on every bind, replaces the 16 set when the row was inflated.
        viewHolder.title.setTextSize(FontScale.unscale(15));
        String channelName = channel.name;
        // Names longer than five characters are cut: "Technology" becomes "Techn ...".
        if (channelName.length() > 5) {
            channelName = channel.name.substring(0, 5) + " ...";
        }
        viewHolder.title.setText(channelName);
        viewHolder.summary.setText(channel.bookCount);
        viewHolder.position = position;
        // A fresh listener on every bind ties the button to this position's channel and holder, so
        // a recycled row never toggles the channel it showed before.
        viewHolder.status.setOnClickListener(new ChannelBookClickListener(this, viewHolder, channel));

        return convertView;
    }

    /**
     * Renders the booked look (booked string, subscribed text colour, stroked background) or the
     * unbooked look (book string, unsubscribe colour, the skin's secondary shape). It does not
     * touch the tag, so callers set the tag themselves.
     */
    final void updateBookButton(CenterIconTextView view, boolean status) {
        if (status) {
            view.setText(R.string.booked);
            view.setTextColor(activity.getResources().getColor(R.color.subscribed_text_color));
            view.setBackgroundResource(R.drawable.shape_stroke2_radius12_subscribed_text_color);
        } else {
            view.setText(R.string.book);
            view.setTextColor(activity.getResources().getColor(R.color.unsubscribe_text_color));
            view.setBackgroundResource(SkinManager.getInstance().getSecondaryShape());
        }
    }

    /**
     * Removes only the first selected channel whose fromId matches; returns false when none does.
     */
    private boolean removeChannel(Channel channel) {
        String fromId = channel.fromId;
        boolean isRemoved = false;
        for (int i = 0; i < activity.mSelectedChannels.size(); ++i) {
            Channel c = activity.mSelectedChannels.get(i);
            if (c.fromId.equals(fromId)) {
                activity.mSelectedChannels.remove(c);
                isRemoved = true;
                // Stopping right after the removal keeps the index loop from running on over a
                // list that has just shifted.
                break;
            }
        }
        return isRemoved;
    }

    /**
     * Appends the channel unless one with the same fromId is already selected, so this path never
     * adds a fromId twice. Returns true only when it appended.
     */
    final boolean addChannel(Channel channel) {
        String fromId = channel.fromId;
        boolean isInserted = false;
        for (int i = 0; i < activity.mSelectedChannels.size(); ++i) {
            Channel c = activity.mSelectedChannels.get(i);
            if (c.fromId.equals(fromId))
                return isInserted;
        }
        activity.mSelectedChannels.add(channel);
        isInserted = true;
        return isInserted;
    }

    /**
     * Linear search by fromId; an empty selection gives false.
     */
    private boolean isChannelSelected(String fromId) {
        boolean result = false;
        for (int i = 0; i < activity.mSelectedChannels.size(); ++i) {
            Channel c = activity.mSelectedChannels.get(i);
            if (c.fromId.equals(fromId)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public Object[] getSections() {
        return !indexed ? unindexedSections : sectionLabels;

    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // With no sections, every lookup goes to the first row.
        if (sectionPositions.length == 0) {
            return 0;
        }
        // Out-of-range indices are clamped. With positions {0, 3, 7}, index 5 gives 7 and index -2
        // gives 0.
        if (sectionIndex >= sectionPositions.length) {
            sectionIndex = sectionPositions.length - 1;
        } else if (sectionIndex < 0) {
            sectionIndex = 0;
        }
        return sectionPositions[sectionIndex];
    }

    /**
     * Returns the last section whose start is not after pos. With positions {0, 3, 7}, pos 5 stops
     * at 7 and gives 1, and pos 9 runs off the end and gives 2. With no positions the result is
     * -1.
     */
    @Override
    public int getSectionForPosition(int pos) {
        for (int i = 0; i < sectionPositions.length; ++i) {
            if (pos < sectionPositions[i]) {
                return i - 1;
            }
        }

        return sectionPositions.length - 1;
    }

    /**
     * Scans channels in list order and records each position where the leading index character
     * differs from the one before; an empty index counts as a space. For indexes "Ant", "Ape",
     * "Bee", "", "Cow" the result is {0, 2, 3, 4}. A character that comes back after a different
     * one starts a new section again.
     */
    private int[] buildSectionPositions() {
        if (group.channels.size() < 1) {
            return new int[0];
        }

        List<Integer> positions = new ArrayList<Integer>();
        String name = group.channels.get(0).index;
        char prevChar = name.length() > 0 ? name.charAt(0) : ' ';
        positions.add(0);
        for (int i = 1; i < group.channels.size(); ++i) {
            String currName = group.channels.get(i).index;
            char currChar = currName.length() > 0 ? currName.charAt(0) : ' ';
            if (currChar != prevChar) {
                positions.add(i);
                prevChar = currChar;
            }
        }
        int[] result = new int[positions.size()];
        for (int i = 0; i < positions.size(); ++i) {
            result[i] = positions.get(i);
        }
        return result;
    }

    /**
     * Takes the leading character of the index at each section start; a start whose index is empty
     * leaves a null label. Reads sectionPositions, so it must run after that array is built.
     */
    private String[] buildSectionLabels() {
        String[] result = new String[sectionPositions.length];
        for (int i = 0; i < sectionPositions.length; ++i) {
            String l = group.channels.get(sectionPositions[i]).index;
            if (l.length() > 0)
                result[i] = String.valueOf(l.charAt(0));
        }
        return result;
    }

    /**
     * Positions are built before labels because buildSectionLabels reads sectionPositions.
     */
    private void updateSections() {
        if (indexed) {
            sectionPositions = buildSectionPositions();
            sectionLabels = buildSectionLabels();
        } else {
            sectionPositions = new int[0];
            sectionLabels = new String[0];
        }
    }

}
