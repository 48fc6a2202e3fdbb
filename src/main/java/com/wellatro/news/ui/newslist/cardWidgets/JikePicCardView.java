/*
 * Binds a card that shows text and a picture grid, with no count or menu views. initLayout sets up
 * the views once, guarded by dataReady, and bindViews then fills text and pictures from itemData.
 * A single picture is sized by fitPicSize, which returns two factors and writes a state code onto
 * the image.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.textview.ShrinkTextView2;
import com.wellatro.news.R;
import com.wellatro.news.widget.JikePicContainer;

import unnamed.ArticleImage;
import unnamed.JikePicCardPicItemListener;
import unnamed.ListPaddingManager;

@NBSInstrumented
public class JikePicCardView extends JikeBaseCardView implements ListPaddingManager.ViewLayoutProvider {
    private ShrinkTextView2 contentView;
    private JikePicContainer picContainer;

    public JikePicCardView(Context context) {
        super(context);
    }

    public JikePicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JikePicCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initLayout(Context context) {
        // Later calls do nothing, so listeners are attached only once per view.
        if (!dataReady) {
            dataReady = true;
            ListPaddingManager.getInstance().applyPadding(this);
            this.context = context;
            contentView = (ShrinkTextView2) findViewById(R.id.jike_content);
            picContainer = (JikePicContainer) findViewById(R.id.jike_pic_container);

            // Text is cut to five lines, against three on the news card.
            contentView.setMaxLines(5);
            findViewById(R.id.jike_content_container).setOnClickListener(this);
            picContainer.setOnChildClickListener(new JikePicCardPicItemListener(this));
        }
    }

    @Override
    protected void bindViews() {
        if (!TextUtils.isEmpty(itemData.content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(itemData.content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // Only a single image gets fitted sizes. Every other case, including a null list or more
        // than three images, passes the list straight through, with no cap on the count here.
        if (itemData.images != null && itemData.images.size() == 1) {
            PointF sizeState = fitPicSize(itemData.images.get(0));
            picContainer.setData(itemData.images, sizeState.x, sizeState.y);
        } else {
            picContainer.setData(itemData.images);
        }
    }


    /**
     * Height over width above 1 gives 0.5 and 1.3333334 with state 3, below 1 gives 0.6666667 and
     * 0.75 with state 1, and exactly 1 gives 0.5 and 1.0 with state 2. For an image 1000 wide and
     * 500 high the ratio is 0.5, so the result is state 1. Without a positive width the result
     * stays -1, -1 and state is not written.
     */
    private PointF fitPicSize(ArticleImage sPic) {
        PointF sizeState = new PointF();
        sizeState.set(-1, -1);
        if (sPic != null && sPic.size != null && sPic.size.width > 0) {
            float ratio = ((float) sPic.size.height) / sPic.size.width;
            if (ratio > 1) {
                sizeState.set(0.5F, 1.3333334F);
                sPic.state = 3;
            } else if (ratio < 1) {
                sizeState.set(0.6666667F, 0.75F);
                sPic.state = 1;
            } else {
                sizeState.set(0.5F, 1.0F);
                sPic.state = 2;
            }
        }
        return sizeState;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_jike_pic;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding((View) this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base class handles the click first; only the content container adds navigation here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.jike_content_container:
                navigateTo("normal");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
