/*
 * A relative layout that reports the AdItem stored as its view tag, using a
 * ContentAdRelativeScrollListener created in every constructor. The listener is added to the view
 * tree observer on attach and removed on detach, in step with EventBus register and unregister. A
 * ListScrolledToTopEvent received on the main thread swaps the listener out and back in. The
 * static methods let code outside the class call reportAdCard and read the listener.
 */
package com.wellatro.ad.ui.content.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdItem;
import unnamed.AdReporter;
import unnamed.ContentAdRelativeScrollListener;
import unnamed.ListScrolledToTopEvent;
import unnamed.Logger;

public class ContentAdRelativeLayout extends YdRelativeLayout {
    /**
     * Must be non-null before attach; every constructor assigns it, and the same object is later
     * removed.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    // accessors used by the scroll listener
    public static void callReportAdCard(ContentAdRelativeLayout layout) {
        layout.reportAdCard();
    }

    /**
     * Gives back the instance registered on the observer, not a new one.
     */
    public static ViewTreeObserver.OnScrollChangedListener getScrollListener(ContentAdRelativeLayout layout) {
        return layout.scrollListener;
    }

    public ContentAdRelativeLayout(Context context) {
        super(context);
        scrollListener = new ContentAdRelativeScrollListener(this);
    }

    public ContentAdRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollListener = new ContentAdRelativeScrollListener(this);
    }

    /**
     * Unlike the linear variant this constructor carries no TargetApi annotation, though it calls
     * the same three-argument super constructor.
     */
    public ContentAdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollListener = new ContentAdRelativeScrollListener(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ContentAdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        scrollListener = new ContentAdRelativeScrollListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach adds the listener and registers for events; onDetachedFromWindow reverses
        // both, keeping the counts balanced.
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
     * Sends the report only if the tag is an AdItem; otherwise the only effect is the "No AdCard
     * data in view" log line.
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
        // Only ListScrolledToTopEvent adds the scroll listener again; other events have no effect. Handled on
        // the main thread.
        if (event instanceof ListScrolledToTopEvent) {
            //re-register the scroll listener
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            // Paired with the removal above so that repeated events never stack extra copies of
            // the listener.
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }
}
