/*
 * Shows one stock suggestion row with name, code, market icon and either an add button, an added
 * label or a spinner. bind fills the row and chooses the control from the channel's selected flag.
 * The two click listeners read this holder's package-private fields and the static isBooking flag,
 * which bind, the subscribe event handler and resetBookingState clear. The context is held weakly,
 * so once it is collected the listeners skip their activity calls.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockHintViewHolder extends RecyclerView.ViewHolder {
    Channel channel;
    WeakReference<Context> contextRef;
    private String keyword;
    TextView addButton;
    private TextView addedLabel;
    private TextView codeView;
    private YdNetworkImageView marketIcon;
    private TextView nameView;
    private int position;
    ProgressBar progressBar;
    /**
     * A single flag for every holder, not one per row: while it is true, a tap on any add button
     * is ignored.
     */
    static boolean isBooking;
    private View.OnClickListener bookClickListener;
    private View.OnClickListener itemClickListener;

    static {
        StockHintViewHolder.isBooking = false;
    }

    public StockHintViewHolder(View view, Context context) {
        super(view);
        // The listeners are made once per holder and read the channel only when clicked, so they
        // act on whatever bind set last.
        this.bookClickListener = new BookStockClickListener(this);
        this.itemClickListener = new StockItemClickListener(this);
        this.contextRef = new WeakReference<Context>(context);
        this.nameView = (TextView) view.findViewById(R.id.stock_name);
        this.codeView = (TextView) view.findViewById(R.id.stock_id);
        this.marketIcon = (YdNetworkImageView) view.findViewById(R.id.market_icon);
        this.addButton = (TextView) view.findViewById(R.id.stock_add);
        this.addedLabel = (TextView) view.findViewById(R.id.stock_added);
        // The spinner id comes from a different R class than the ids of the other views.
        this.progressBar = (ProgressBar) view.findViewById(com.wellatro.ad.R.id.progress);
        view.setOnClickListener(this.itemClickListener);
    }

    public void bind(Channel channel, int position, String keyword) {
        // The shared flag is cleared first and set again only if the activity reports this channel
        // as still booking, so binding any row resets the flag for all rows.
        StockHintViewHolder.isBooking = false;
        this.channel = channel;
        this.keyword = keyword;
        this.position = position;
        this.nameView.setText(this.channel.name);
        this.codeView.setText(this.channel.stockCode);
        this.showMarketIcon();
        this.updateButtons();
        if(this.contextRef.get() instanceof SearchStockChannelActivity && ((SearchStockChannelActivity)this.contextRef.get()).isChannelInBookingProcess(this.channel)) {
            StockHintViewHolder.isBooking = true;
            // While booking, the spinner replaces the add
            // button.
            this.progressBar.setVisibility(View.VISIBLE);
            this.addButton.setVisibility(View.GONE);
        }
    }

    private void showMarketIcon() {
        // Market codes match case-insensitively. An unlisted or null market sets no image.
        if("sz".equalsIgnoreCase(this.channel.market)) {
            this.marketIcon.setImageResource(R.drawable.stock_sz);
        }
        else if("hk".equalsIgnoreCase(this.channel.market)) {
            this.marketIcon.setImageResource(R.drawable.stock_hk);
        }
        else if("sh".equalsIgnoreCase(this.channel.market)) {
            this.marketIcon.setImageResource(R.drawable.stock_sh);
        }
        else if("uk".equalsIgnoreCase(this.channel.market)) {
            this.marketIcon.setImageResource(R.drawable.stock_uk);
        }
        else if("us".equalsIgnoreCase(this.channel.market)) {
            this.marketIcon.setImageResource(R.drawable.stock_us);
        }

    }

    private void updateButtons() {
        // Both branches hide the spinner. Only unselected rows get the booking listener, and
        // selected rows have it removed.
        if(this.channel.selected) {
            this.addButton.setVisibility(View.GONE);
            this.addButton.setOnClickListener(null);
            this.addedLabel.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        }
        else {
            this.addButton.setVisibility(View.VISIBLE);
            this.addButton.setOnClickListener(this.bookClickListener);
            this.addedLabel.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only events whose channel id matches this channel's id are handled. They end the
        // booking and re-read the subscribed state.
        if(event instanceof ChannelSubscribeEvent && TextUtils.equals(ChannelSubscribeEvent.class.cast(event).getChannelId(), this.channel.channelId)) {
            StockHintViewHolder.isBooking = false;
            // The selected state is read again from ChannelManager rather than taken from the
            // event.
            this.channel.selected = ChannelManager.getInstance().isDefaultSubscribed(this.channel);
            this.updateButtons();
        }
    }

    public static void resetBookingState() {
        StockHintViewHolder.isBooking = false;
    }
}
