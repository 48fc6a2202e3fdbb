/*
 * Shows an ad made of four tab images, each opening its own action. initViews connects all four
 * views to one click listener. onClick reports the click, then maps the view id to a tab index.
 * handleTabAction copies that tab's action fields onto the shared adCard, sets the action type and
 * runs the handler from getActionHandler(adCard). Because adCard itself is overwritten, the fields
 * of the last tapped tab stay on the card after the click. bindData shows a tab only when its
 * image URL is non-empty.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class AdCardTemplate29 extends AdBaseCardView implements OnClickListener {

    public AdCardTemplate29(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public AdCardTemplate29(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdCardTemplate29(Context context) {
        this(context, null);
    }

    private final int tabCount = 4;
    /**
     * The order here sets the tab index: tab_img1 is 0, up to tab_img4, which is 3. tabImages
     * follows the same order.
     */
    private int tabIds[] = new int[]{R.id.tab_img1, R.id.tab_img2, R.id.tab_img3, R.id.tab_img4};
    private YdNetworkImageView tabImages[] = new YdNetworkImageView[tabCount];

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            for (int i = 0; i < tabCount; i++) {
                tabImages[i] = (YdNetworkImageView) findViewById(tabIds[i]);
                tabImages[i].setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The click is reported before the tab lookup, so it counts even when the tab then has no
        // matching action.
        reportClick();
        final int id = v.getId();
        if (id == R.id.tab_img1) {
            handleTabAction(v, 0);
        } else if (id == R.id.tab_img2) {
            handleTabAction(v, 1);
        } else if (id == R.id.tab_img3) {
            handleTabAction(v, 2);
        } else if (id == R.id.tab_img4) {
            handleTabAction(v, 3);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Does nothing when actions is null or has no entry at tabIndex. Example: with two actions, a
     * tap on the third tab (index 2) is reported but opens nothing.
     */
    private void handleTabAction(View v, int tabIndex) {
        if (adCard.actions != null && adCard.actions.size() > tabIndex) {
            // Action types other than 0, 1, 2 and -1 match no case and run no handler.
            switch (Integer.valueOf(adCard.actions.get(tabIndex).actionType)) {
                case 0:
                    // Type 0 carries a click URL and its own tracking URL; both replace the card's
                    // values.
                    String clickUrl = adCard.actions.get(tabIndex).clickUrl;
                    adCard.setClickUrl(clickUrl);
                    adCard.setActionType(0);
                    adCard.setTrackingUrl(adCard.actions.get(tabIndex).trackingUrl);
                    getActionHandler(adCard).execute(v.getContext());

                    break;
                case 1:
                    // Type 1 copies four fields, openClickUrl, deepLink, action and data, onto the
                    // card before the handler runs.
                    String openClickUrl = adCard.actions.get(tabIndex).openClickUrl;
                    String deepLink = adCard.actions.get(tabIndex).deepLink;
                    String action = adCard.actions.get(tabIndex).action;
                    String data = adCard.actions.get(tabIndex).data;
                    adCard.setOpenClickUrl(openClickUrl);
                    adCard.setDeepLink(deepLink);
                    adCard.setAction(action);
                    adCard.setData(data);
                    adCard.setActionType(1);
                    getActionHandler(adCard).execute(v.getContext());
                    break;
                case 2:
                    // Type 2 only needs the call URL.
                    String calltelUrl = adCard.actions.get(tabIndex).calltelUrl;
                    adCard.setCalltelUrl(calltelUrl);
                    adCard.setActionType(2);
                    getActionHandler(adCard).execute(v.getContext());
                    break;
                case -1:
                    // Type -1 sets only the action type, so the handler runs with whatever other
                    // fields the card already holds.
                    adCard.setActionType(-1);
                    getActionHandler(adCard).execute(v.getContext());
                    break;
            }
        }
    }

    @Override
    protected void bindData() {
        // Only binds when listHost.isAdDismissed() returns true and there are exactly four image
        // URLs, matching tabCount. In any other case the tab views are left as they were.
        if (listHost.isAdDismissed() && adCard.imageUrls.length == 4) {
            for (int i = 0; i < adCard.imageUrls.length; i++) {
                if (!TextUtils.isEmpty(adCard.imageUrls[i])) {
                    loadImage(tabImages[i], adCard.imageUrls[i], 0);
                    tabImages[i].setVisibility(View.VISIBLE);
                } else {
                    tabImages[i].setVisibility(View.GONE);
                }
            }
        }
    }

}
