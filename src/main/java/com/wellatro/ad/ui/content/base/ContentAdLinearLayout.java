/*
 * A linear layout that reports the ad item kept in its view tag, driven by a scroll-change
 * listener it owns. Each constructor builds one ContentAdLinearScrollListener bound to this view.
 * Attaching adds that listener to the view tree observer and registers the view with the default
 * EventBus, and detaching undoes both. The static methods expose reportAdCard and the listener
 * instance to outside callers, and a ListScrolledToTopEvent adds the listener again.
 */
package com.wellatro.ad.ui.content.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.nightmode.widget.YdLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdItem;
import unnamed.AdReporter;
import unnamed.ContentAdLinearScrollListener;
import unnamed.ListScrolledToTopEvent;
import unnamed.Logger;

public class ContentAdLinearLayout extends YdLinearLayout {
    //basic members
    protected long adId = -1;
    /**
     * One instance is built per view and used for every add and remove, so removal finds the exact
     * object that was added.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    // accessors used by the scroll listener
    public static void callReportAdCard(ContentAdLinearLayout layout) {
        layout.reportAdCard();
    }

    /**
     * Returns the same object that onAttachedToWindow adds to the observer.
     */
    public static ViewTreeObserver.OnScrollChangedListener getScrollListener(ContentAdLinearLayout layout) {
        return layout.scrollListener;
    }

    public ContentAdLinearLayout(Context context) {
        super(context);
        scrollListener = new ContentAdLinearScrollListener(this);
    }

    public ContentAdLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollListener = new ContentAdLinearScrollListener(this);
    }

    /**
     * The three-argument LinearLayout constructor exists from API 11, hence the annotation; like
     * the others it must create scrollListener before the view can be attached.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ContentAdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollListener = new ContentAdLinearScrollListener(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ContentAdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        scrollListener = new ContentAdLinearScrollListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal and unregister in onDetachedFromWindow; registering here also
        // starts delivery of onEventMainThread while the view is on screen.
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reports only when getTag() holds an AdItem; a null tag or any other object just writes an
     * info log and nothing is sent.
     */
    public void reportAdCard() {
        //get adCard data
        Object tag = getTag();
        if (tag != null && tag instanceof AdItem) {
            AdItem adCard = (AdItem) tag;
            AdReporter.reportAdCard(adCard);
        } else {
            Logger.logInfo("AdvertisementLog", "No AdCard data in view");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only ListScrolledToTopEvent re-adds the same listener; every other IBaseEvent is ignored. Delivery
        // runs on the main thread.
        if (event instanceof ListScrolledToTopEvent) {
            //re-register the scroll listener
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            // Runs after the removal just above, so the observer ends up holding one registration
            // of this listener rather than two.
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }
}
