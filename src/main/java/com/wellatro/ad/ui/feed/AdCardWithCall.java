package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

/**
 * Ad card with a call button. A tap on the button reports the click, then dials the ad's number
 * when its actionType is 3, or opens its landing page when it is 0, as the content page's call
 * rows do. Taps elsewhere open the ad as on any card.
 */
@NBSInstrumented
public abstract class AdCardWithCall extends AdBaseCardView {

    protected TextView callButton;

    public AdCardWithCall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public AdCardWithCall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdCardWithCall(Context context) {
        this(context, null);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            callButton = (TextView) findViewById(R.id.call);
            if (callButton != null) {
                callButton.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.call) {
            super.onClick(v);
            return;
        }
        NBSEventTraceEngine.onClickEventEnter(v, this);
        reportClick();
        if (adCard != null && adCard.getActionType() == 3) {
            getActionHandler(adCard).dial(v.getContext());
        } else if (adCard != null && adCard.getActionType() == 0) {
            getActionHandler(adCard).openLandingPage(v.getContext());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
