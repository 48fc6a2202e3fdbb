package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DocumentStrip;
import unnamed.GalleryAutoScrollRunnable;
import unnamed.GalleryCenterScrollRunnable;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryTouchListener;
import unnamed.NewsItem2;
import unnamed.NewsListHost;

/**
 * Horizontal strip of documents on a RecyclerView. It snaps to an item and repeats the documents
 * by position modulo count.
 */
public class GalleryStripCardView extends NewsBaseCardView {
    private DocumentStrip data;
    private RecyclerView recyclerView;
    private int scrollPosition;
    private boolean detached;
    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the view.
     */
    private final Handler handler = new Handler();
    private final Runnable autoScrollRunnable = new GalleryAutoScrollRunnable(this);
    private GalleryAdapter adapter;

    // Static accessors used by the runnables and listeners of this card.
    public static int setScrollPosition(GalleryStripCardView view, int scrollPosition) {
        view.scrollPosition = scrollPosition;
        return scrollPosition;
    }

    public static RecyclerView getRecyclerView(GalleryStripCardView view) {
        return view.recyclerView;
    }

    public static int getScrollPosition(GalleryStripCardView view) {
        return view.scrollPosition;
    }

    public static Handler getAutoScrollHandler(GalleryStripCardView view) {
        return view.handler;
    }

    public static GalleryAdapter getGalleryAdapter(GalleryStripCardView view) {
        return view.adapter;
    }

    public static DocumentStrip getData(GalleryStripCardView view) {
        return view.data;
    }

    public static void restartAutoScroll(GalleryStripCardView view) {
        view.registerEvents();
    }

    public GalleryStripCardView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    public GalleryStripCardView(Context context, AttributeSet attr, int styleAttr) {
        super(context, attr, styleAttr);
        initView(context);
    }


    public GalleryStripCardView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_gallery2, this);
    }

    public void setItemData(NewsListHost listHost, NewsItem2 itemData) {
        this.listHost = listHost;
        initViews();
        bindData(itemData);
    }

    public void bindData(NewsItem2 data) {
        NewsItem2 itemData = data;
        // The incoming item is compared with cardData. On a mismatch, the adapter is rebuilt and
        // the runnable is posted. Otherwise only the auto-scroll timer restarts.
        if (itemData != this.cardData) {
            this.data = ((DocumentStrip) itemData);
            adapter = new GalleryAdapter(getContext());
            recyclerView.setAdapter(adapter);
            // Posting defers the runnable to a later pass of the message loop, after the new
            // adapter is set.
            recyclerView.post(new GalleryCenterScrollRunnable(this));
            return;
        }
        registerEvents();
    }

    @Override
    protected void initViews() {
        // Layout manager, snap helper and touch listener are installed only once per view.
        if (!this.initialized) {
            this.initialized = true;
            recyclerView = (RecyclerView) this.findViewById(R.id.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // LinearSnapHelper settles each fling with a child centred in the list.
            new LinearSnapHelper().attachToRecyclerView(recyclerView);
            recyclerView.setOnTouchListener(new GalleryTouchListener(this));
        }
    }

    private void registerEvents() {
        if (!this.detached) {
            // Any pending run is removed first, so repeated calls leave exactly one run queued,
            // 4500 ms ahead.
            stopAutoScroll();
            this.handler.postDelayed(autoScrollRunnable, 4500L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
    }

    public void stopAutoScroll() {
        if (!this.detached) {
            handler.removeCallbacks(this.autoScrollRunnable);
        }
    }

    public class GalleryAdapter extends RecyclerView.Adapter {
        public final GalleryStripCardView cardView = GalleryStripCardView.this;
        private final LayoutInflater inflater;

        GalleryAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder(((GalleryViewHolder) holder), position);
        }

        public GalleryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new GalleryViewHolder(inflater.inflate(R.layout.item_gallery2, parent, false));
        }

        public void bindItemViewHolder(GalleryViewHolder holder, int position) {
            holder.bind(getItem(position));
        }


        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE items make the strip effectively endless. getItem folds every
            // position back onto the real documents.
            return Integer.MAX_VALUE;
        }

        private NewsItem2 getItem(int position) {
            // Null or empty data gives null. Otherwise the position wraps: with position 7 and 3
            // documents, it shows document 1.
            return data != null && data.getCount() > 0 ? data.getDocument(position % data.getCount()) : null;
        }

        public class GalleryViewHolder extends RecyclerView.ViewHolder {
            public final GalleryAdapter adapter = GalleryAdapter.this;
            private final TextView titleView;
            private final YdNetworkImageView imageView;
            private final View backgroundView;

            GalleryViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.title);
                imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
                backgroundView = itemView.findViewById(R.id.img_background);
            }

            void bind(NewsItem2 news) {
                // INVISIBLE keeps the title area's space when there is no title.
                if (TextUtils.isEmpty(news.title)) {
                    backgroundView.setVisibility(View.INVISIBLE);
                    titleView.setVisibility(View.INVISIBLE);
                } else {
                    backgroundView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(news.title);
                }
                imageView.setImageUrl(news.imageUrl, 1, true);
                // A new listener is created on each bind, so a recycled holder always reports its
                // current item.
                itemView.setOnClickListener(new GalleryItemClickListener(this, news));
            }
        }
    }
}
