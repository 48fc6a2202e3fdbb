package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;

/**
 * Row for one recommended channel. The container only reports event 1 when its own id is
 * channel_news_normal_item, and the book button reports event 2.
 */
@NBSInstrumented
public class RecommendedWeMediaViewHolder extends ListItemViewHolder implements View.OnClickListener {

    private WellatroHaoRecommendAdapter.EventCallback listener;
    private YdRoundedImageView icon;
    private YdNetworkImageView vIcon;
    private TextView name, category, summary;
    YdProgressButton bookButton;
    Channel item;

    public RecommendedWeMediaViewHolder(View container, WellatroHaoRecommendAdapter.EventCallback listener) {
        super(container);
        this.listener = listener;
        icon = (YdRoundedImageView) findView(R.id.wemedia_icon);
        vIcon = (YdNetworkImageView) findView(R.id.wemedia_v_icon);
        name = (TextView) findView(R.id.wemedia_name);
        category = (TextView) findView(R.id.wemedia_category);
        summary = (TextView) findView(R.id.wemedia_summary);
        bookButton = (YdProgressButton) findView(R.id.book_wemedia);
        container.setOnClickListener(this);
    }

    public void bind(Channel item) {
        if (item != null) {
            this.item = item;
            if (TextUtils.isEmpty(item.name)) {
                name.setText("");
            } else {
                name.setText(item.name);
            }
            icon.setVisibility(View.VISIBLE);
            // The URL is reset before the branch below, so a recycled row whose item has no image
            // does not keep the previous item's image URL.
            icon.setImageUrl("no_such_url", 3, true);
            if (!TextUtils.isEmpty(item.image)) {
                icon.setImageUrl(item.image, 8, true, true);
            } else {
                icon.setDefaultImageResId(R.drawable.card_icon_placeholder);
            }
            vIcon.setImageResource(ImageUrlUtil.getBigRoundBadgeRes(item.plusV));
            if (TextUtils.isEmpty(item.category)) {
                category.setText("");
            } else {
                category.setText(item.category + "领域");
            }
            if (TextUtils.isEmpty(item.summary)) {
                // The summary always ends in a newline; an empty one becomes just "\n".
                summary.setText("\n");
            } else {
                summary.setText(item.summary + "\n");
            }

            // Without either id there is nothing to follow, so the button is hidden. Otherwise the
            // current state is asked for at once through event 3 and shown by followCallback.
            if (TextUtils.isEmpty(this.item.channelId) && TextUtils.isEmpty(this.item.fromId)) {
                bookButton.setVisibility(View.INVISIBLE);
            } else {
                if (listener != null)
                    listener.onEvent(3, getAdapterPosition(), followCallback);
            }
            bookButton.setOnClickListener(RecommendedWeMediaViewHolder.this);
        }
    }

    /**
     * One callback per holder. It reads whatever item is bound when a result arrives and ignores
     * ids matching neither of that item's ids.
     */
    private WeMediaContract.Presenter.FollowCallback followCallback = new WeMediaFollowCallback(this);


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both events carry getAdapterPosition(); the adapter listener drops them when it is -1.
        switch (v.getId()) {
            case R.id.channel_news_normal_item:
                listener.onEvent(1, getAdapterPosition());
                break;
            case R.id.book_wemedia:
                listener.onEvent(2, getAdapterPosition(), followCallback);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
