/*
 * An abstract base for feed ad cards. setItemData is the entry point: it registers with EventBus,
 * stores the host, position and item, takes the AdItem from feedItem.data, binds it to the report
 * tracker, and then runs initViews, bindCard (button helper, then the subclass's bindData), sets
 * the click listener and calls updateViews for the divider, title, source and tag. A click reports
 * through the tracker and then opens the ad with a lazily created AdActionHandler. A sticky
 * AdStatusEvent with a matching ad id updates the download button. Detaching unregisters from the
 * bus and releases the handler.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdActionHandler;
import unnamed.AdCardPaddingManager;
import unnamed.AdConfig;
import unnamed.AdItem;
import unnamed.AdReportTracker;
import unnamed.AdStatusEvent;
import unnamed.CardItem;
import unnamed.FontScale;
import unnamed.DownloadButtonHelper;
import unnamed.Logger;
import unnamed.AdActionListener;
import unnamed.NightModePrefs;
import unnamed.ScreenUtils;

@NBSInstrumented
public abstract class AdBaseCardView extends YdLinearLayout implements View.OnClickListener {
    //handles the action when the card is clicked
    protected AdActionHandler actionHandler;
    /**
     * Created by subclasses in initViews; it stays null when the layout has no download button.
     */
    public DownloadButtonHelper buttonPresenter;
    //classes used to track the exposure and report clicks
    private AdReportTracker reportTracker;
    //basic members
    protected CardItem feedItem = null;
    /**
     * Cast from feedItem.data in setItemData; it is null until the first bind, which is why openAd
     * and the event handler check it.
     */
    public AdItem adCard = null;
    protected int position = 0;

    //views to be initiated
    View middleDivider;
    protected TextView tagView;
    protected TextView sourceView;
    protected TextView titleView;

    protected boolean nightMode = false;
    /**
     * Default used in edit mode; otherwise setupCard replaces it with the screen density.
     */
    protected float density = 2.0f;
    protected String label = null;
    AdActionListener listHost = null;

    /**
     * Set by the base initViews; subclasses test it before calling super so their own lookups also
     * run once.
     */
    protected boolean initialized = false;
    Context context = null;
    //when set, the tag keeps its own style
    protected boolean tagStyleDisabled = false;

    public AdBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupCard();
    }

    @TargetApi(11)
    protected AdBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupCard();
    }

    public AdBaseCardView(Context context) {
        this(context, null);
    }


    private void setupCard() {
        //initialize the trackers
        reportTracker = new AdReportTracker();
        // Kept under its own key so other code holding only the View can reach the tracker, while
        // the plain getTag() stays free.
        setTag(R.id.ad_view_report, reportTracker);

        // In a layout editor preview the preference and screen singletons are not read, so
        // nightMode stays false and density stays 2.0f.
        if (!isInEditMode()) {
            nightMode = NightModePrefs.getInstance().isNightMode();
            density = ScreenUtils.getDensity();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d("AdvertisementLog", this.toString() + " onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Releasing on detach means a card that is attached and bound again re-registers in
        // setItemData.
        releaseResources();
    }

    public void releaseResources() {
        // The isRegistered check keeps this from unregistering a card that was never bound.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        if (actionHandler != null) {
            actionHandler.release();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    //subclasses may override this method to bind more data
    public void setItemData(AdActionListener listHost, int position, CardItem feedItem, final boolean isFirst, final boolean isLast) {

        // EventBus throws when a subscriber registers twice, so the check lets a recycled card be
        // bound any number of times.
        if (EventBus.getDefault().isRegistered(this) == false)
            EventBus.getDefault().register(this);

        this.listHost = listHost;
        this.position = position;
        this.feedItem = feedItem;

        // feedItem.data must hold an AdItem or this cast throws ClassCastException; a null
        // feedItem fails on the field access.
        adCard = (AdItem) this.feedItem.data;
        reportTracker.bindAd(adCard);
        // The download state is reset to -1 on every bind, before the button is bound.
        adCard.downloadState = -1;


        // Order matters: initViews finds the views and creates buttonPresenter, which bindCard
        // uses; updateViews runs last, so its title and source text replace any set in bindData.
        initViews();

        bindCard();
        setOnClickListener(this);
        updateViews();

    }

    //subclass may override this method to find more views
    protected void initViews() {
        if (!initialized) {
            initialized = true;
            //find the dividers
            middleDivider = this.findViewById(R.id.middleDivider);
            tagView = (TextView) this.findViewById(R.id.tag);
            sourceView = (TextView) this.findViewById(R.id.source);
            if (null != sourceView) {
                sourceView.setTextSize(FontScale.unscale(12.0f));
            }
            //in case some views are not used for specific template
            titleView = (TextView) this.findViewById(R.id.title);
            //adjust the paddings of the card
            switch (getAdjustPaddingType()) {
                case -1:
                    //not adjust padding
                    break;
                case 2:
                    AdCardPaddingManager.getInstance().applyChildrenPadding(this);
                    break;
                default:
                    AdCardPaddingManager.getInstance().applyEdgePadding(this);
                    break;
            }
        }
    }

    protected int getAdjustPaddingType() {
        return 1;
    }


    protected void updateViews() {
        if (middleDivider != null) {
            int state = View.VISIBLE;
            // A divider is hidden only when the item asks for it; otherwise a recycled card shows
            // it again.
            if (feedItem.hideDivider) {
                state = View.GONE;
            }
            middleDivider.setVisibility(state);
        }


        if (titleView != null) {
            // The title falls back to the summary: with an empty title and the summary "Free", the
            // view shows "Free"; when both are empty it is hidden.
            if (!TextUtils.isEmpty(adCard.title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(adCard.title);
            } else if (!TextUtils.isEmpty(adCard.summary)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(adCard.summary);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }

        if (sourceView != null) {
            // Cleared first so a recycled card does not keep the previous ad's source; a blank
            // source such as "   " also leaves it empty.
            sourceView.setText("");
            if (!TextUtils.isEmpty(adCard.source) && !TextUtils.isEmpty(adCard.source.trim())) {
                sourceView.setText(adCard.source);
            }
        }

        if (tagView != null) {
            if (adCard.tagHidden) {
                tagView.setVisibility(View.GONE);
                // For the tag is vanished, the paddingLeft of sourceView should be 0
                if (null != sourceView) {
                    // With the tag gone, the source's left padding is set to 0 and the other three
                    // sides are kept.
                    sourceView.setPadding(0, sourceView.getPaddingTop(), sourceView.getPaddingRight(), sourceView.getPaddingBottom());
                }
            } else {
                tagView.setVisibility(View.VISIBLE);
                // For the tag show up, the paddingLeft of sourceView should be 10
                if (null != sourceView) {
                    // 10 dp converted to pixels: at density 3.0 this is 30 px.
                    sourceView.setPadding((int) (10 * ScreenUtils.getDensity()), sourceView.getPaddingTop(), sourceView.getPaddingRight(), sourceView.getPaddingBottom());
                }
                // The default tag string is written back into adCard.tagText, so later reads see
                // it too.
                adCard.tagText = TextUtils.isEmpty(adCard.tagText) ? getResources().getString(R.string.ad_default_tag) : adCard.tagText;
                tagView.setText(adCard.tagText);
                // Subclasses that set tagStyleDisabled keep the tag's layout styling; only its
                // text and visibility are set.
                if (!tagStyleDisabled) {
                    // New style uses 12 sp text with no padding and wrap-content size; the old
                    // style only shrinks the text to 9 sp.
                    if (AdConfig.getInstance().isNewStyle()) {
                        tagView.setTextSize(FontScale.unscale(12.0f));
                        tagView.setPadding(0, 0, 0, 0);
                        ViewGroup.LayoutParams params = tagView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        tagView.setLayoutParams(params);
                    } else {
                        tagView.setTextSize(FontScale.unscale(9.0f));
                    }
                    applyTagBackground();
                    tagView.setTextColor(getTagColor());
                }
            }
        }

    }

    protected void applyTagBackground() {
        // mutate() gives this view its own drawable state, so setting the stroke does not change
        // other users of the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.ad_dynamic_tag).mutate();
        if (AdConfig.getInstance().isNewStyle()) {
            // In new style the tag gets a null background, which removes any border.
            gradientDrawable = null;
        } else {
            gradientDrawable.setStroke(1, getTagColor()); //设置边框
        }
        // setBackground exists from API 16; earlier versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tagView.setBackground(gradientDrawable);
        } else {
            tagView.setBackgroundDrawable(gradientDrawable);
        }
    }

    protected int getTagColor() {
        // Starts from the style's resource color; a non-empty adCard.tagColor replaces it if
        // Color.parseColor accepts it, and on failure the resource color is kept and the value is
        // logged.
        int tagRes = AdConfig.getInstance().isNewStyle() ? R.color.ad_tag_text_ns : R.color.ad_tag_text;
        int color = getResources().getColor(tagRes);
        if (!TextUtils.isEmpty(adCard.tagColor)) {
            try {
                color = Color.parseColor(adCard.tagColor);
            } catch (Exception e) {
                Logger.logInfo("AdvertisementLog", "Can't parse color : " + adCard.tagColor + " for AdCard " + adCard.toString());
            }
        }
        return color;
    }


    //subclass may override this method to bind more data
    protected void bindCard() {
        // The button is bound before bindData so subclasses see a bound presenter.
        if (buttonPresenter != null && adCard != null) {
            buttonPresenter.bind(adCard, reportTracker);
        }
        bindData();
    }

    /**
     * Called once per setItemData, after initViews, with adCard and listHost already set.
     */
    protected abstract void bindData();

    //Handle the clicks on card
    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the click handling.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The click is recorded before the ad is opened, so it is tracked even if opening fails.
        reportClick();
        openAd();

        NBSEventTraceEngine.onClickEventExit();
    }

    public void reportClick() {
        reportTracker.trackClick();
    }

    public void openAd() {
        if (adCard != null) {
            getActionHandler(adCard).open(context);
        }
    }

    public AdActionHandler getActionHandler(AdItem adItem) {
        // One handler per card, created on first use and reused with the new item afterwards;
        // releaseResources releases it.
        if (actionHandler == null) {
            actionHandler = AdActionHandler.create(adItem);
        } else {
            actionHandler.setAdItem(adItem);
        }
        return actionHandler;
    }

    protected void loadImage(YdNetworkImageView imageView, String url, int placeholderResId) {
        // The image is set only when the host's isAdDismissed() returns true; otherwise the view
        // keeps its current image and visibility.
        if (listHost.isAdDismissed()) {
            if (!TextUtils.isEmpty(url)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageUrl(url, placeholderResId, true);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * As a sticky subscriber the card also receives the last posted status event as soon as it
     * registers; only an event whose adId equals this card's id, on a card with a button, updates
     * the progress.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event != null) {
            if (event instanceof AdStatusEvent) {
                AdStatusEvent e = (AdStatusEvent) event;
                if (adCard != null) {
                    if (adCard.getId() == e.adId && buttonPresenter != null) {
                        buttonPresenter.updateStatus(e.status, e.progress);
                    }
                }
            }
        }
    }

}
