/*
 * Shows an image carousel ad that wraps around in both directions. bindData pads the ad's image
 * URLs with a copy of the last image at the front and a copy of the first at the end, so the pager
 * holds the image count plus two pages. onPageSelected jumps from either copy to the real page it
 * mirrors without animation. It then turns the pager position into a zero-based currentPage, which
 * drives the title, the indicator and currentLink. When the ad asks for auto scroll, an
 * AutoScrollHandler moves on one page every 4000 ms until setupCard posts the stop message.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdTemplate19ActionListener;
import unnamed.ScreenUtils;
import unnamed.WeakHandler;

@NBSInstrumented
public class AdCardTemplate19 extends AdBaseCardView implements ViewPager.OnPageChangeListener {

    /**
     * Keeps one image view per URL in a list and hands the same views back to the pager instead of
     * building new pages on each request.
     */
    public class ImageAdapter extends PagerAdapter {
        /** The card whose pages these are, for the pages' click listener. */
        public final AdCardTemplate19 template = AdCardTemplate19.this;
        /**
         * Null until setImages first runs; getCount reports zero pages in that case.
         */
        private List<ImageView> views;

        /**
         * Replaces the whole page list. Afterwards the caller must still notify or reset the pager
         * adapter, as bindData does. Each view's click listener is built from this adapter, which
         * gives it the owning card through the template field.
         */
        public void setImages(String[] urls) {
            views = new ArrayList<ImageView>();
            for (int i = 0; i < urls.length; i++) {
                YdNetworkImageView imageView = new YdNetworkImageView(getContext());
                imageView.setmScaleType(ImageView.ScaleType.FIT_XY);
                loadImage(imageView, urls[i], 0);
                imageView.setOnClickListener(new AdTemplate19ActionListener(this));
                views.add(imageView);
            }
        }

        @Override
        public int getCount() {
            if (views == null || views.size() < 1) {
                return 0;
            }
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the page view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // destroyItem leaves views attached, so a view asked for again may already sit in the
            // pager. Adding a child that already has a parent throws on Android, so the add is
            // skipped in that case.
            if (views.get(position).getParent() == null) {
                ((ViewPager) container).addView(views.get(position), 0);
            }
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

    /**
     * The URL taken from adCard.getTrackingUrl() at bind time; onClick writes it back to the card.
     */
    private String trackingUrl;
    /**
     * Despite its name, this holds adCard.clickUrl as read at bind time; onClick restores it with
     * setClickUrl.
     */
    private String adId;
    private ViewPager imagePager;
    private ImageAdapter imageAdapter;
    private TextView adTitleView;
    private IndicatorView indicator;
    /**
     * False until the first successful bind, which only notifies the adapter; later binds set the
     * adapter again instead.
     */
    private boolean adapterReady = false;
    private int currentPage = 0;
    /**
     * The number of real images, not counting the two padding copies.
     */
    private int imageCount = 0;
    /**
     * Empty until onPageSelected finds a link for the selected page.
     */
    private String currentLink = "";
    private AutoScrollHandler autoScrollHandler = null;

    // 供图片点击监听读取当前页对应的链接
    public static String getCurrentLink(AdCardTemplate19 template) {
        // Gives the link of the page selected last, or the empty string if no page has been
        // selected yet.
        return template.currentLink;
    }

    /**
     * Message 1 advances the carousel and posts itself again; message 2 removes any pending
     * message 1.
     */
    static class AutoScrollHandler extends WeakHandler<AdCardTemplate19> {

        public AutoScrollHandler(AdCardTemplate19 owner) {
            super(owner);
        }

        @Override
        public void onMessageReceived(Message msg, AdCardTemplate19 owner) {
            switch (msg.what) {
                case 1:
                    // The value is the pager's current position, not a count. Example with
                    // imageCount 3 (positions 0 to 4): at position 3, the last real image, it
                    // resets to 0 and goes to 1, the first real image, skipping the copy. At
                    // position 1 it goes to 2.
                    int pageCount = owner.imagePager.getCurrentItem();
                    if (pageCount == owner.imageCount) {//原始数量
                        pageCount = 0;
                    }
                    owner.imagePager.setCurrentItem(pageCount + 1, false);//从0开始，原来数量+1（最后一个）才是第一个
                    // Reposting here keeps the carousel moving every 4000 ms until message 2
                    // clears the queue.
                    sendEmptyMessageDelayed(1, 4000);
                    break;
                case 2:
                    removeMessages(1);
                    break;
            }
        }
    }

    public AdCardTemplate19(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public AdCardTemplate19(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdCardTemplate19(Context context) {
        this(context, null);
    }

    @Override
    protected void initViews() {
        // Views are looked up and the adapter attached only once per card.
        if (!initialized) {
            super.initViews();
            imagePager = (ViewPager) findViewById(R.id.ad_image_pager);
            imagePager.setOnPageChangeListener(this);
            imageAdapter = new ImageAdapter();
            imagePager.setAdapter(imageAdapter);
            adTitleView = (TextView) findViewById(R.id.ad_title);
            indicator = (IndicatorView) findViewById(R.id.indicator);
            indicator.setSize(4, 4);
            indicator.setShape(0);
            indicator.setColors(getResources().getColor(R.color.ad_19_indicator_highlight), getResources().getColor(R.color.ad_19_indicator));
        }
    }

    @Override
    protected int getAdjustPaddingType() {
        return 2;
    }

    @Override
    protected void bindData() {
        // Binds only when listHost.isAdDismissed() returns true and the ad has at least one image;
        // otherwise the card keeps whatever it showed before.
        if (listHost.isAdDismissed()) {
            if (adCard.imageUrls != null && adCard.imageUrls.length >= 1) {
                adId = adCard.clickUrl;
                trackingUrl = adCard.getTrackingUrl();
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The card is as tall as half the screen width, giving a 2:1 banner.
                params.height = ScreenUtils.getScreenWidth() / 2;
                requestLayout();
                imageCount = adCard.imageUrls.length;
                // Example: URLs [A, B, C] give imageCount 3 and the padded array [C, A, B, C, A].
                String images[] = new String[imageCount + 2];
                images[0] = adCard.imageUrls[imageCount - 1];//最后一张
                System.arraycopy(adCard.imageUrls, 0, images, 1, imageCount);//原始数据，原来的长度
                images[imageCount + 1] = adCard.imageUrls[0];//第一张
                imageAdapter.setImages(images);//变为原来+2
                // On the first bind the adapter is already attached, so notifying is enough.
                // Setting it again on later binds makes the pager rebuild its pages from the new
                // list.
                if (!adapterReady) {
                    adapterReady = true;
                    imageAdapter.notifyDataSetChanged();
                } else {
                    imagePager.setAdapter(imageAdapter);
                }
                // Position 1 is the first real image, since position 0 is the copy of the last.
                imagePager.setCurrentItem(1, false);//当前页签第一页(从0开始)，即url中第二张
                indicator.setTotalCount(imageCount);//原来的个数

                // A new handler is created on each bind whose ad has autoScroll set; its first
                // advance comes 4000 ms later.
                if (adCard.autoScroll) {
                    autoScrollHandler = new AutoScrollHandler(this);
                    autoScrollHandler.sendEmptyMessageDelayed(1, 4000);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int pos) {
        NBSEventTraceEngine.onPageSelectedEnter(pos, this);
        // Example with imageCount 3: position 0 jumps to 3 with currentPage 2, position 4 jumps to
        // 1 with currentPage 0, and position 2 gives currentPage 1.
        if (pos == 0) {//第0页是最后一张的副本
            imagePager.setCurrentItem(imageCount, false);
            currentPage = imageCount - 1;
        } else if (pos > imageCount) {//最后一页是第一张的副本
            imagePager.setCurrentItem(1, false);
            currentPage = 0;
        } else {
            currentPage = pos - 1;
        }
        // titles and links may be shorter than the image list. In that case the title text or
        // currentLink keeps its earlier value, while the indicator still moves.
        if (adCard.titles.length > currentPage) {
            adTitleView.setText(adCard.titles[currentPage]);
        }
        indicator.setCurrentIndex(currentPage);
        if (adCard.links.length > currentPage) {
            currentLink = adCard.links[currentPage];
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    /**
     * Restores the click and tracking URLs captured in bindData before the base click handling
     * reads them.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adCard.setClickUrl(adId);
        adCard.setTrackingUrl(trackingUrl);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    // 停止自动轮播
    public void setupCard() {
        // The handler is null when no bind had autoScroll set. Message 2 only removes advances
        // already queued, and a later bind with autoScroll starts a new handler.
        if (autoScrollHandler != null) {
            autoScrollHandler.sendEmptyMessage(2);
        }

    }

    @Override
    protected int getTagColor() {
        return getResources().getColor(R.color.ad_white);
    }
}
