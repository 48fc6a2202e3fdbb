/*
 * Builds a card with a remote background image behind a horizontal row of recommended channels.
 * The constructors inflate the layout into the view itself, and setData wires the image and the
 * list. setData does nothing at all unless the block has a header image URL. Item clicks come back
 * through the adapter's listener and are forwarded to an ItemClickHandler tagged "recTabs",
 * together with clickPosition.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardItem2;
import unnamed.ItemClickHandler;
import unnamed.NavigationBlock;
import unnamed.RecommendedChannelAdapter;
import unnamed.ScreenUtils;
import unnamed.SpacingItemDecoration2;

public class RecommendedChannelWithImageCardView extends FrameLayout implements  RecommendedChannelAdapter.ItemClickListener {

    private RecyclerView recyclerView;

    private YdNetworkImageView backgroundImage;

    public int clickPosition = 34;

    public ItemClickHandler clickHandler = new ItemClickHandler("recTabs");

    private Context context;

    private boolean initialized;

    public RecommendedChannelWithImageCardView(Context context) {
        // This constructor delegates to the two-argument one so that the context is stored and the
        // layout inflated in a single place.
        this(context, null);
    }

    public RecommendedChannelWithImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RecommendedChannelWithImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_chn_top_rec_chn_with_image, this);
    }

    public void setData(NavigationBlock data){
        // A null block, a missing header or an empty image URL returns early, so the view keeps
        // whatever it showed before, or stays empty.
        if(null == data || data.header == null || TextUtils.isEmpty(data.header.imageUrl)){
            return;
        }

        // The views and the one-time list setup must exist before the image and adapter calls
        // below use them.
        initViews();
        backgroundImage.setImageUrl(data.header.imageUrl, 1, true);
        RecommendedChannelAdapter adapter = new RecommendedChannelAdapter(this);
        adapter.setItems(data.items);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        if(!initialized){
            initialized = true;
            backgroundImage = (YdNetworkImageView) findViewById(R.id.imv_bg);
            recyclerView = (RecyclerView) findViewById(R.id.groupList);
            float density = ScreenUtils.getDensity();
            // Spacing is in dp and truncated to pixels; at density 2.0 the values are 54 and 50.
            recyclerView.addItemDecoration(new SpacingItemDecoration2((int) (27.0F * density), (int) (density * 25.0F)));
            recyclerView.setLayoutManager(new LinearLayoutManager(HipuApplication.getInstanceApplication().getApplicationContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false));
        }
    }

    @Override
    public void onItemClick(CardItem2 cardItem2) {
        // The stored constructor context and the public clickPosition go to the handler with the
        // clicked item.
        clickHandler.onClick(context, cardItem2, clickPosition);
    }
}
