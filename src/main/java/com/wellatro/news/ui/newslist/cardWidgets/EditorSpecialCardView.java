/*
 * Shows three channel entries, each with a name and image, taken from a navigation block item.
 * Each entry gets its own click listener bound to this view, its channel and the impression id.
 * Child views are looked up in the constructors, and setItemData fills them only for
 * NavigationBlock items; other items leave the views untouched.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.Channel;
import unnamed.CardItem2;
import unnamed.ListPaddingManager;
import unnamed.NavigationBlock;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.EditorSpecialBookedClickListener;
import unnamed.EditorSpecialBookedTapListener;
import unnamed.EditorSpecialBookedOpenListener;

public class EditorSpecialCardView extends NewsBaseCardView implements ListPaddingManager.ViewLayoutProvider {
    private YdNetworkImageView firstImage, secondImage, thirdImage;
    private TextView firstText, secondText, thirdText;
    private View firstItem, secondItem, thirdItem;

    @Override
    public int getLayoutResId() {
        return R.layout.card_editor_special;
    }

    /**
     * No padding adjustment is made after inflation for this card.
     */
    @Override
    public void onInflated() {

    }

    /**
     * Views are looked up right after super construction, so the layout's children must already
     * exist at that point or the fields stay null.
     */
    public EditorSpecialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EditorSpecialCardView(Context context) {
        super(context);
        initViews(context);
    }

    public void setItemData(NewsItem2 card, NewsListHost listView) {
        if (card instanceof NavigationBlock) {
            NavigationBlock block = (NavigationBlock) card;
            // The block must hold at least three items, or get throws IndexOutOfBoundsException;
            // any items past the third are ignored.
            CardItem2 item1 = block.items.get(0);
            CardItem2 item2 = block.items.get(1);
            CardItem2 item3 = block.items.get(2);
            Channel channel1 = item1.toChannelInfo();
            // Each channel is marked subscribed before it is handed to its listener.
            channel1.subscribed = true;
            Channel channel2 = item2.toChannelInfo();
            channel2.subscribed = true;
            Channel channel3 = item3.toChannelInfo();
            channel3.subscribed = true;
            String impId = card != null ? card.impId : "";
            // All three channels are checked before any view is touched, so one channel missing a
            // name or image throws and leaves the whole card unchanged.
            if (!isValid(channel1) || !isValid(channel2) || !isValid(channel3)) {
                throw new IllegalStateException("some channels are invalidate");
            }
            firstText.setText(channel1.name);
            secondText.setText(channel2.name);
            thirdText.setText(channel3.name);
            // All three images load with the same loader arguments.
            firstImage.setImageUrl(channel1.image, 8, false, true);
            secondImage.setImageUrl(channel2.image, 8, false, true);
            thirdImage.setImageUrl(channel3.image, 8, false, true);
            firstItem.setOnClickListener(new EditorSpecialBookedClickListener(this, channel1, impId));
            secondItem.setOnClickListener(new EditorSpecialBookedTapListener(this, channel2, impId));
            thirdItem.setOnClickListener(new EditorSpecialBookedOpenListener(this, channel3, impId));
        }
    }

    /**
     * A channel counts only with both a non-empty name and image; for example, a named channel
     * with an empty image fails.
     */
    private boolean isValid(Channel channel) {
        return channel != null && !TextUtils.isEmpty(channel.name) && !TextUtils.isEmpty(channel.image);
    }

    private void initViews(Context context) {
        firstImage = (YdNetworkImageView) findViewById(R.id.first_image);
        secondImage = (YdNetworkImageView) findViewById(R.id.second_image);
        thirdImage = (YdNetworkImageView) findViewById(R.id.third_image);
        firstText = (TextView) findViewById(R.id.first_text);
        secondText = (TextView) findViewById(R.id.second_text);
        thirdText = (TextView) findViewById(R.id.third_text);
        firstItem = findViewById(R.id.first_item);
        secondItem = findViewById(R.id.second_item);
        thirdItem = findViewById(R.id.third_item);
    }

}
