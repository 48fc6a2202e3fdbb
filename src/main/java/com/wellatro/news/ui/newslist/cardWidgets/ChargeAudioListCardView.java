/*
 * Shows a banner title and up to three paid audio rows in three fixed row layouts. setItemData
 * stores the card, runs the one-time view lookup and then registerEvents. registerEvents tints the
 * title icon, sets how many rows are visible, binds each visible row through a view holder kept in
 * the row's tag, and sets the banner title and the title bar's click listener. The static
 * accessors let that listener read the card's data and context from the view.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.AudioItem;
import unnamed.AudioListCard;
import unnamed.ChargeAudioListClickListener;
import unnamed.DrawableTintUtils;
import unnamed.FontScale;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.PayFmViewHolder;
import unnamed.SkinManager;

public class ChargeAudioListCardView extends NewsBaseCardView implements
        ListPaddingManager.ViewLayoutProvider {
    public int maxItems = 50;
    private TextView bannerTitleView;
    private View titleBar;
    private YdRelativeLayout itemLayout1, itemLayout2, itemLayout3;
    private ImageView titleImage;
    /**
     * Number of rows to bind, set by initDimensions to 1, 2 or 3.
     */
    private int itemCount = 0;
    private AudioListCard audioListCard;
    private Context context4;

    public ChargeAudioListCardView(Context context) {
        this(context, null);
        this.context4 = context;
    }

    public ChargeAudioListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context4 = context;
        // Called here and again from setItemData; the initialized flag limits the lookups to the
        // first call.
        initViews();
    }

    @TargetApi(11)
    public ChargeAudioListCardView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        context4 = context;
        initViews();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_charge_audio_list;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding((View) this);
    }

    public void setItemData(NewsListHost listHost, NewsItem2 item) {
        super.listHost = listHost;
        this.audioListCard = (AudioListCard) item;
        initViews();
        registerEvents();
    }


    @Override
    public void initViews() {
        if (!initialized) {
            initialized = true;

            bannerTitleView = (TextView) findViewById(R.id.titleText);
            bannerTitleView.setTextSize(FontScale.unscale(13.0F));

            titleBar = findViewById(R.id.title_bar);
            itemLayout1 = (YdRelativeLayout) findViewById(R.id.charge_list_item1);
            itemLayout2 = (YdRelativeLayout) findViewById(R.id.charge_list_item2);
            itemLayout3 = (YdRelativeLayout) findViewById(R.id.charge_list_item3);
            titleImage = (ImageView) findViewById(R.id.titleImage);
        }
    }

    private void registerEvents() {
        titleImage.setImageDrawable(DrawableTintUtils.tintDrawableRes(R.drawable.fm_list_icon, SkinManager.getInstance().getSecondaryColor()));

        // Must run before the loop, since it sets itemCount.
        initDimensions();
        for (int itemShowing = 0; itemShowing < itemCount; itemShowing++) {
            View layout = getItemLayout(itemShowing);
            bindItem(layout, itemShowing);
        }

        bannerTitleView.setText(audioListCard.bannerName);
        titleBar.setOnClickListener(new ChargeAudioListClickListener(this));
    }

    private void initDimensions() {
        // A missing card hides the whole view and leaves itemCount unchanged.
        if (audioListCard == null) {
            setVisibility(View.GONE);
            return;
        }
        // Item counts map to visible rows: 1 → 1, 2 → 2, and 3 or more → 3, so with 5 items only
        // the first three are shown.
        int shouldShowNum = audioListCard.getItems().size();
        if (shouldShowNum == 1) {
            itemCount = 1;
            itemLayout1.setVisibility(View.VISIBLE);
            itemLayout2.setVisibility(View.GONE);
            itemLayout3.setVisibility(View.GONE);

        } else if (shouldShowNum == 2) {
            itemCount = 2;
            itemLayout1.setVisibility(View.VISIBLE);
            itemLayout2.setVisibility(View.VISIBLE);
            itemLayout3.setVisibility(View.GONE);
        } else if (shouldShowNum >= 3) {
            itemCount = 3;
            itemLayout1.setVisibility(View.VISIBLE);
            itemLayout2.setVisibility(View.VISIBLE);
            itemLayout3.setVisibility(View.VISIBLE);
        } else {
            // An empty list hides all three rows without changing itemCount.
            itemLayout1.setVisibility(View.GONE);
            itemLayout2.setVisibility(View.GONE);
            itemLayout3.setVisibility(View.GONE);
        }
    }

    private void bindItem(View view, int itemIndex) {
        if (view == null) {
            return;
        }
        PayFmViewHolder holder = (PayFmViewHolder) view.getTag();
        // The holder is built once per row view and stored in its tag, so rebinding reuses it.
        if (holder == null) {
            holder = new PayFmViewHolder(view, listHost);
            view.setTag(holder);
        }
        // Marks only the last visible row, for example index 1 when itemCount is 2.
        boolean isLast = itemIndex == itemCount - 1;
        try {
            AudioItem item = audioListCard.getItems().get(itemIndex);
            // Each item's fromId is overwritten with the banner's fromId before binding.
            item.fromId = audioListCard.bannerFromId;
            holder.bind(item, isLast);
        } catch (IndexOutOfBoundsException ee) {
            // If the list is shorter than the row index, the whole card is hidden rather than one
            // row.
            setVisibility(View.GONE);
        }
    }

    private View getItemLayout(int index) {
        View layout = null;
        // Indexes 0 to 2 map to the three rows; any other index gives null, which bindItem
        // ignores.
        switch (index) {
            case 0:
                layout = itemLayout1;
                break;
            case 1:
                layout = itemLayout2;
                break;
            case 2:
                layout = itemLayout3;
                break;
        }
        return layout;
    }

    public static AudioListCard getCardData(ChargeAudioListCardView cardView) {
        return cardView.audioListCard;
    }

    public static Context getContext2(ChargeAudioListCardView cardView) {
        return cardView.context4;
    }
}
