/*
 * Shows an auto-scrolling image carousel of the documents in a DocumentCarousel. The adapter
 * reports 100 pages for each document, and each page maps back to a document by its position
 * modulo the count, so swiping seems endless. A runnable posted 4.5 seconds ahead drives
 * scrolling. `initDimensions` moves one page and posts the runnable again, so the loop keeps going
 * until its callback is removed or the view is detached. Static accessors give the helper listener
 * and runnable classes access to private state.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.IndicatorView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DocumentCarousel;
import unnamed.GalleryCardClickListener;
import unnamed.GalleryPageChangeListener;
import unnamed.GalleryRefreshRunnable;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.ResourceUtil;
import unnamed.SkinManager;

public class GalleryCardView extends NewsBaseCardView {
    private Context viewContext;
    private ViewPager pager = null;
    private IndicatorView indicator = null;
    private DocumentCarousel data;
    private boolean detached = false;
    private boolean forward = true;
    /**
     * This single runnable instance is what `registerEvents` posts and `stopAutoScroll` removes,
     * so at most one pending tick is tracked.
     */
    private Runnable autoScrollRunnable = new GalleryRefreshRunnable(this);
    public int flags = Gravity.LEFT | Gravity.TOP;
    private boolean paused = false;

    // Static accessors used by the page change listener, the auto scroll runnable and the click listener.
    public static DocumentCarousel getData(GalleryCardView view) {
        return view.data;
    }

    /**
     * Returns the value it stores, so a caller can use the call as an expression.
     */
    public static boolean setPaused(GalleryCardView view, boolean paused) {
        view.paused = paused;
        return paused;
    }

    public static ViewPager getPager(GalleryCardView view) {
        return view.pager;
    }

    public static IndicatorView getIndicator(GalleryCardView view) {
        return view.indicator;
    }

    /**
     * Runs one auto-scroll step, which also schedules the next one.
     */
    public static void advance(GalleryCardView view) {
        view.initDimensions();
    }

    public static Context getViewContext(GalleryCardView view) {
        return view.viewContext;
    }

    public GalleryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewContext = context;
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public GalleryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewContext = context;
        initView(context);
    }

    public GalleryCardView(Context context) {
        this(context, null);
        viewContext = context;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_gallery, this);
    }

    /**
     * `initViews` must run before `bindData`, because binding uses `pager` and `indicator`.
     */
    public void setItemData(NewsListHost listHost, NewsItem2 itemData) {
        this.listHost = listHost;
        initViews();
        bindData(itemData);
    }

    public void bindData(NewsItem2 data) {
        NewsItem2 itemData = data;
        // Only a different item object resets the adapter and position. Rebinding the same object
        // just restarts the timer.
        if (itemData != this.data) {
            this.data = ((DocumentCarousel) itemData);
            this.indicator.setTotalCount(this.data.getCount());
            this.indicator.setCurrentIndex(0);
            this.pager.setAdapter(new ImagePagerAdapter());
            this.pager.setOnPageChangeListener(pageChangeListener);
            // The pager starts in the middle at count*50, which is always a multiple of the count
            // and so maps to document 0. That matches the indicator index set above. For example,
            // 5 documents give 500 pages, and the pager starts at 250, where 250 % 5 = 0.
            this.pager.setCurrentItem((this.data.getCount() * 100) / 2);
            // Any pending tick is removed before a new one is posted, so repeated binds never
            // stack runnables and speed up scrolling.
            stopAutoScroll();
            registerEvents();
            return;
        }
        stopAutoScroll();
        registerEvents();
    }

    @Override
    protected void initViews() {
        // `initialized` is inherited. View lookup and indicator styling happen only once, so
        // colours read from the skin here are not re-read on later binds.
        if (!this.initialized) {
            this.initialized = true;
            this.pager = ((ViewPager) findViewById(R.id.pager));
            this.indicator = ((IndicatorView) findViewById(R.id.indicator));
            this.indicator.setSize(5, 5);
            this.indicator.setInnerCircleHeight(5);
            this.indicator.setShape(1);
            this.indicator.setPadding(6);
            this.indicator.setAlignRight(true);
            this.indicator.setColors(ResourceUtil.getColor2(SkinManager.getInstance().getSecondaryColor()),
                    getResources().getColor(R.color.half_alpha_white));
        }
    }

    private void registerEvents() {
        // Posting also clears `paused`. While detached nothing is posted, so the scroll loop ends
        // at its next tick.
        if (!this.detached) {
            this.paused = false;
            this.pager.postDelayed(this.autoScrollRunnable, 4500L);
        }
    }

    public void stopAutoScroll() {
        // The callback is removed only while the view is attached.
        if (!this.detached) {
            this.pager.removeCallbacks(this.autoScrollRunnable);
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new GalleryPageChangeListener(this);

    /**
     * Moves one page in the current direction and then schedules the next tick, even when paused,
     * so the timer keeps running. Forward with 5 documents: page 499 becomes 500, which is at
     * least 500, so it wraps to 0. Backward: page 0 becomes -1, which is replaced by 500, and
     * ViewPager clamps that to its last page, 499.
     */
    private void initDimensions() {
        int index = this.pager.getCurrentItem();
        if (!this.paused) {
            if (this.forward) {
                index++;
                if (index >= 100 * this.data.getCount()) {
                    index = 0;
                }
                this.pager.setCurrentItem(index, true );
            } else {
                index--;
                if (index == -1) {
                    index = 100 * this.data.getCount();
                }
                this.pager.setCurrentItem(index, true );
            }
        }
        registerEvents();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching only clears the flag. Scrolling starts again on the next `bindData`.
        this.detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
    }

    public class ImagePagerAdapter extends PagerAdapter {
        public final GalleryCardView cardView = GalleryCardView.this;

        @Override
        public int getCount() {
            // Reports 0 pages before any data is bound, and otherwise 100 copies of the document
            // list.
            return data == null ? 0 : 100 * GalleryCardView.this.data.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = null;
            imageLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.gallery_item, container, false);

            YdNetworkImageView img = (YdNetworkImageView) imageLayout.findViewById(R.id.image);
            // Maps the virtual page to a real document. For example, page 252 with 5 documents is
            // document 2.
            final int trulyPosition = position % GalleryCardView.this.data.getCount();
            NewsItem2 subData = GalleryCardView.this.data.getDocument(trulyPosition);
            // If the document is missing, nothing is added to the container.
            if (subData == null) {
                return null;
            }
            img.setImageUrl(subData.imageUrl, 1, true);
            YdImageView background = (YdImageView) imageLayout.findViewById(R.id.img_background);
            YdTextView title = (YdTextView) imageLayout.findViewById(R.id.title);
            // An empty title hides both the overlay background and the text. INVISIBLE keeps the
            // page layout unchanged.
            if (TextUtils.isEmpty(subData.title)) {
                background.setVisibility(View.INVISIBLE);
                title.setVisibility(View.INVISIBLE);
            } else {
                background.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                title.setText(subData.title);
            }
            // The listener receives the adapter and the real document index, not the virtual page.
            imageLayout.setOnClickListener(new GalleryCardClickListener(this, trulyPosition));
            try {
                // A view that cannot be added is dropped, and the method then returns null.
                container.addView(imageLayout, 0);
            } catch (Exception e) {
                imageLayout = null;
            }
            return imageLayout;
        }
    }
}
