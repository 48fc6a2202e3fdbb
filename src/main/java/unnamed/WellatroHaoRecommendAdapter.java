/*
 * Shows a recommended-channel card in a RecyclerView as 15 channel rows with a divider between
 * each pair, 29 positions in all. updateChannel takes a ChannelList2, resets the read position and
 * calls refreshItems. refreshItems copies the next 15 channels into displayItems, wrapping round
 * at the end, then redraws and sends an action report and a realtime log. Since each call shows
 * the next 15, a list of exactly 15 sends false to the status listener, and any other size sends
 * true.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import com.wellatro.news.report.protoc.ActionMethod;
import java.util.ArrayList;
import java.util.List;

public class WellatroHaoRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private ChannelList2 channel;
    private EventCallback callback;
    List<Channel> displayItems = new ArrayList<>(15);
    WeMediaContract.Presenter itemClickListener;
    /**
     * Index in the channel list where the next refreshItems starts. It carries over between calls.
     */
    private int position = 0;
    RecommendCardHolder.Listener statusListener;

    public WellatroHaoRecommendAdapter(Context context, RecommendCardHolder.Listener statusListener) {
        this.callback = new WeMediaAdapterListener(this);
        this.inflater = LayoutInflater.from(context);
        this.statusListener = statusListener;
    }

    public EventCallback getCallback() {
        return callback;
    }

    public void setItemClickListener(WeMediaContract.Presenter itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void updateChannel(Card item) {
        if (item instanceof ChannelList2) {
            channel = (ChannelList2) item;
            position = 0;
            refreshItems();
            if (channel.getChannels().size() == 15) {
                statusListener.onStateChanged(false);
            } else {
                statusListener.onStateChanged(true);
            }
        }
    }

    final void refreshItems() {
        displayItems.clear();
        // takes the next 15 channels, wrapping around at the end of the list
        for (int i = 0; i < 15; i++) {
            // For example, with 20 channels and position 10, the window shows channels 10 to 19
            // and then 0 to 4, leaving position at 5.
            if (position == channel.getChannels().size()) {
                position = 0;
            }
            displayItems.add(channel.getChannels().get(position));
            position++;
        }
        if (statusListener != null) {
            statusListener.onDismiss();
        }
        notifyDataSetChanged();
        // The page value is 88 when the card's sourceFromId is the fixed "-994" value, and 17
        // otherwise.
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage("-994".equals(channel.sourceFromId) ? 88 : 17)
                .setCard(710)
                .setActionId("UpdateList")
                .send();

        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.reportWemediaWidget(channel.sourceFromId, channel.channelId, channel.docId);
        request.tryStart();
    }

    @Override
    public int getItemViewType(int position) {
        // odd positions hold dividers
        if (position % 2 == 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            View itemView = this.inflater.inflate(R.layout.item_wellatro_hao_recommend_divider, parent, false);
            viewHolder = new DividerViewHolder(itemView);
        } else {
            View itemView = this.inflater.inflate(R.layout.item_yidianhao_recommend, parent, false);
            viewHolder = new RecommendedWeMediaViewHolder(itemView, callback);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Channel rows sit at even positions, so position / 2 maps them to indexes 0 to 14. For
        // example, position 6 binds the fourth channel.
        if (holder instanceof RecommendedWeMediaViewHolder) {
            ((RecommendedWeMediaViewHolder) holder).bind(displayItems.get(position / 2));
        }
    }

    @Override
    public int getItemCount() {
        // 15 channels separated by 14 dividers
        if (channel != null && channel.getChannels() != null) {
            // channel is set only in updateChannel, which fills displayItems with 15 entries
            // before any bind, so every one of the 29 positions has data.
            return 29;
        } else {
            return 0;
        }
    }

    public interface EventCallback {
        void onEvent(int eventId, int value, Object... params);
    }
}
