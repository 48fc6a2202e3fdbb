/*
 * Backs a list widget with recommended channels and shows each channel's name in a text view. Each
 * row's click goes to a RecommendChannelClickListener built for that row's channel.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.List;

public class RecommendChannelAdapter extends BaseAdapter {
    Activity activity;
    private static final String TAG = RecommendChannelAdapter.class.getSimpleName();
    private List<Channel> channels;
    public int channelType;
    private LayoutInflater inflater;

    /**
     * Stores the reference as given and does not notify observers.
     */
    public void setChannels(List<Channel> channel1) {
        channels = channel1;
    }

    @Override
    public int getCount() {
        // A null channel list counts as empty.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so callers cannot fetch a row's channel this way.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View retview = convertView;
        final Channel channel = channels.get(i);

        // New rows are inflated once and get a holder stored in the view's tag. Recycled rows
        // reuse that tag, so the cast below relies on every row having been made here.
        if (null == retview) {
            // The inflater is taken from the parent's context when first needed.
            if (null == inflater) {
                inflater = LayoutInflater.from(viewGroup.getContext());
            }
            // A null parent means the root layout's parameters from the XML are not applied.
            retview = inflater.inflate(R.layout.item_recommend_channel, null);
            ChannelViewHolder channelViewHolder = new ChannelViewHolder();
            channelViewHolder.channelName = (TextView) retview.findViewById(R.id.btnChannel);
            retview.setTag(channelViewHolder);
        }
        ChannelViewHolder channelviewholder = (ChannelViewHolder) retview.getTag();
        channelviewholder.channelName.setText((channels.get(i)).name);

        // The listener is replaced on every bind so a recycled row clicks through to its current
        // channel.
        channelviewholder.channelName.setOnClickListener(new RecommendChannelClickListener(this, channel));

        return retview;
    }

    static class ChannelViewHolder {
        TextView channelName;
    }
}
