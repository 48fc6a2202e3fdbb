/*
 * List adapter over the activity's channel list. Each row shows the channel name, its subscription
 * count, a flag for source channels and a book button. Rows are recycled, and each row and button
 * is tagged with its Channel for the activity's click listeners. Each bind also resets
 * channel.selected from the activity's booked state, and ChannelAddClickListener reads that flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

public class ChannelSearchAdapter extends BaseAdapter {
    final CategoryChannelListActivity activity;

    public ChannelSearchAdapter(CategoryChannelListActivity categoryChannelListActivity) {
        this.activity = categoryChannelListActivity;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return CategoryChannelListActivity.getChannels(this.activity) != null ? CategoryChannelListActivity.getChannels(this.activity).size() : 0;
    }

    public Channel getItemAt(int position) {
        // Positions past the end return null instead of throwing.
        if (CategoryChannelListActivity.getChannels(this.activity) != null && position < CategoryChannelListActivity.getChannels(this.activity).size()) {
            return CategoryChannelListActivity.getChannels(this.activity).get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        boolean booked;
        if (view == null) {
            // Inflation happens only when no recycled view is passed in; otherwise every field
            // below is rebound.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_result_item, viewGroup, false);
        }
        Channel channel = getItemAt(position);
        view.setTag(channel);
        view.setOnClickListener(this.activity.itemClickListener);
        TextView textView = (TextView) view.findViewById(R.id.txtTitle);
        textView.setText(channel.name);
        // Text sizes pass through FontScale.compensateForScale.
        textView.setTextSize(FontScale.compensateForScale(14.0f));
        TextView countView = (TextView) view.findViewById(R.id.txtCount);
        if (Channel.isMediaChannel(channel)) {
            // The replacement rewrites channel.bookCount in place, so the new text stays on the
            // Channel object after this row is bound.
            channel.bookCount = channel.bookCount.replace(this.activity.getString(R.string.book), this.activity.getString(R.string.wemedia_book));
        }
        countView.setText(channel.bookCount);
        countView.setTextSize(FontScale.compensateForScale(11.0f));
        View rssFlag = view.findViewById(R.id.rssFlag);
        // The flag is VISIBLE only for type "source", otherwise GONE. A null type counts
        // as not "source".
        if (channel.type == null || !channel.type.equals("source")) {
            rssFlag.setVisibility(View.GONE);
        } else {
            rssFlag.setVisibility(View.VISIBLE);
        }
        TextView bookButton = (TextView) view.findViewById(R.id.btnBook);
        bookButton.setOnClickListener(this.activity.bookClickListener);
        bookButton.setTag(channel);
        Boolean isMedia = Boolean.valueOf(Channel.isMediaChannel(channel));
        // Booked state comes from the activity on every bind, so a recycled row never keeps the
        // previous channel's button state.
        if (CategoryChannelListActivity.isBooked(this.activity, channel)) {
            CategoryChannelListActivity.updateBookButton(this.activity, bookButton, true, isMedia.booleanValue());
            booked = true;
        } else {
            CategoryChannelListActivity.updateBookButton(this.activity, bookButton, false, isMedia.booleanValue());
            booked = false;
        }
        channel.selected = booked;
        return view;
    }
}
