/*
 * Header for a media source row: it shows the source name, avatar and badge, a divider, and a
 * follow button whose state arrives through a FollowStateListener. bind stores the WemediaItem,
 * which that listener reads, and hands it to the presenter. It asks the presenter to check the
 * follow state only when display is enabled and fromId is set. A tap on the row opens the profile,
 * and a tap on the button calls follow with the same listener.
 */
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

@NBSInstrumented
public class WellatroHaoHeaderHolder extends WeMediaFeedView implements View.OnClickListener {

    private YdRoundedImageView sourceImage;
    private TextView sourceName;
    private YdNetworkImageView sourceIcon;

    /**
     * Package-private so that FollowStateListener can drive it directly; the same holds for
     * wemediaItem.
     */
    YdProgressButton bookButton;

    WemediaItem wemediaItem;
    private View divider;

    private WeMediaContract.Presenter.FollowCallback followStateListener;

    public WellatroHaoHeaderHolder(View itemView) {
        super(itemView);
        // Created once and reused for every bind, so it always reads the holder's current
        // wemediaItem.
        followStateListener = new FollowStateListener(this);
        ListPaddingManager.getInstance().applyPadding(itemView);
        sourceImage = (YdRoundedImageView) findView(R.id.source_image);
        sourceImage.setOval(true);
        sourceIcon = (YdNetworkImageView) findView(R.id.source_v_icon);
        sourceName = (TextView) findView(R.id.source_name);
        bookButton = (YdProgressButton) findView(R.id.book_wemedia);
        bookButton.setSelected(false);
        divider = findView(R.id.middleDivider);

        findView(R.id.channel_news_normal_item).setOnClickListener(this);

        setupBookButton(bookButton);
    }

    public void bind(FeedRowItem entity) {
        // Rows that are not WemediaItem return early, keeping the previous wemediaItem and view
        // state.
        if (!(entity.item instanceof WemediaItem)) {
            return;
        }
        wemediaItem = (WemediaItem) entity.item;
        presenter.setData(wemediaItem);
        Channel channel = wemediaItem.getWeMediaInfo();
        if (channel != null) {
            if (TextUtils.isEmpty(channel.name)) {
                sourceName.setVisibility(View.GONE);
            } else {
                sourceName.setVisibility(View.VISIBLE);
                sourceName.setText(channel.name);
            }
            sourceImage.setVisibility(View.VISIBLE);
            sourceImage.setImageUrl("no_such_url", 3, true);
            if (!TextUtils.isEmpty(channel.image)) {
                sourceImage.setImageUrl(channel.image, 8, true, true);
            } else {
                sourceImage.setDefaultImageResId(R.drawable.card_icon_placeholder);
            }
            // The badge resource is picked from channel.plusV.
            sourceIcon.setImageResource(ImageUrlUtil.getSmallRoundBadgeRes(channel.plusV));
        }

        if (entity.showHeader) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // The fromId read runs only when display is enabled, and it needs getWeMediaInfo to be
        // non-null, unlike the guarded block above.
        if (wemediaItem.isDisplayEnabled() && !TextUtils.isEmpty(wemediaItem.getWeMediaInfo().fromId)) {
            bookButton.setVisibility(View.VISIBLE);
            presenter.checkFollowState(followStateListener);
        } else {
            bookButton.setVisibility(View.GONE);
        }

        // The click listener is set again on every bind, even when the button is hidden.
        bookButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.channel_news_normal_item:
                // The adapter position is passed so the presenter can tell which row was tapped.
                presenter.openProfile(getAdapterPosition());
                break;
            case R.id.book_wemedia:
                presenter.follow(getAdapterPosition(), followStateListener);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void setupBookButton(View bookButton) {
        // The density is truncated to int before multiplying, so a density of 2.75 gives 2 * 15 =
        // 30, not 41.
        int margin = (int) ScreenUtils.getDensity() * 15;
        ViewPaddingUtils.setPadding(bookButton, margin, margin, margin, margin);
        // This listener returns false, so touches still reach the button's click handling.
        bookButton.setOnTouchListener(new PassThroughTouchListener(this));
    }
}
