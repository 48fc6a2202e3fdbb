package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ActionCard;
import unnamed.CardItem;
import unnamed.ListPaddingManager;

/**
 * A function card: a title, a picture and a line that says what a tap does; the tap opens the
 * card's action page. Subclasses lay it out with a big or a small picture.
 */
public abstract class FunctionBaseCardView extends YdLinearLayout implements View.OnClickListener {
    protected CardItem itemData;
    protected ActionCard data;
    protected YdNetworkImageView imageView;
    protected View middleDivider;
    /** The size of a small picture: a third of the screen's width, at 3:2. */
    protected int smallImageWidth;
    protected int smallImageHeight;
    private TextView titleView;

    public FunctionBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FunctionBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        smallImageWidth = getResources().getDisplayMetrics().widthPixels / 3;
        smallImageHeight = smallImageWidth * 2 / 3;
        ListPaddingManager.getInstance().applyPadding(this);
        imageView = (YdNetworkImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        findViews();
        setOnClickListener(this);
    }

    public abstract void findViews();

    /** Sizes the card's picture; a subclass that shows a small picture sets its size here. */
    protected void applyImageSize(YdNetworkImageView imageView) {
    }

    public abstract void bindData();

    public void setItemData(CardItem item) {
        itemData = item;
        data = (ActionCard) item.data;
        if (titleView != null) {
            titleView.setText(data.title);
        }
        bindData();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (data != null && !TextUtils.isEmpty(data.actionParam) && getContext() instanceof Activity) {
            HipuWebViewActivity.launchActivity((Activity) getContext(), data.actionParam, "transparent", "", null, null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
