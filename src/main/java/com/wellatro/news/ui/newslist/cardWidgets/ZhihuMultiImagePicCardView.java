/*
 * Renders a feed card with an author header, an optional "#topic" question line and optional body
 * text, all read from the inherited cardData. initView inflates the layout once and looks up the
 * child views; refresh looks them up again and then copies the current cardData into them, so
 * views must be bound before data is written. Taps on the header panel come back to this card's
 * onClick, and taps on the question line go to a ZhihuMultiImageClickListener built around this
 * card.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.FontScale;
import unnamed.ZhihuMultiImageClickListener;

@NBSInstrumented
public class ZhihuMultiImagePicCardView extends ZhihuMultiImageBaseCardView {
    protected YdRelativeLayout headerPanel;
    protected YdRoundedImageView profileImage;
    protected YdTextView nameView;
    protected YdTextView nameInfoView;
    private YdTextView contentText;
    private TextView questionView;

    public ZhihuMultiImagePicCardView(Context context) {
        this(context, null);
    }

    public ZhihuMultiImagePicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhihuMultiImagePicCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflation and view lookup are guarded by the inherited initialized flag, so a repeated call
     * only replaces the stored context and never inflates a second copy of the layout.
     */
    @Override
    protected void initView(Context context) {
        this.context = context;
        if (!initialized) {
            initialized = true;
            LayoutInflater.from(context).inflate(R.layout.card_zhihu_pic, this);
            bindViews();
        }
    }

    /**
     * bindViews runs before updateData because updateData writes straight into the view fields,
     * which would still be null if lookup had not happened.
     */
    @Override
    public void refresh() {
        bindViews();
        updateData();
    }

    /**
     * Also makes the avatar an oval that is centre-cropped, and sets the click listeners each time
     * it runs.
     */
    private void bindViews() {
        headerPanel = findViewById(R.id.weibo_header_panel_bg);
        profileImage = (YdRoundedImageView) findViewById(R.id.weibo_card_profile);
        profileImage.setOval(true);
        profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        nameView = (YdTextView) findViewById(R.id.weibo_card_name);
        nameInfoView = (YdTextView) findViewById(R.id.weibo_card_name_info);
        contentText = (YdTextView) findViewById(R.id.weibo_text);

        headerPanel.setOnClickListener(this);
        questionView = (TextView) findViewById(R.id.question);
        questionView.setOnClickListener(new ZhihuMultiImageClickListener(this));
    }

    private void updateData() {
        // The question line needs both a non-empty topic and a non-null sourceInfo; for example,
        // topic "Travel" with a sourceInfo displays "#Travel".
        if (TextUtils.isEmpty(cardData.topic) || cardData.sourceInfo == null) {
            questionView.setVisibility(GONE);
        } else {
            questionView.setVisibility(VISIBLE);
            String question = "#" + cardData.topic;
            questionView.setText(question);
        }
        profileImage.setImageUrl(cardData.profileImageUrl, 4, true, true);
        nameView.setText(cardData.name);
        // Empty nameInfo and empty content each collapse their view with GONE, so the layout
        // closes the gap rather than leaving blank space.
        if (TextUtils.isEmpty(cardData.nameInfo)) {
            nameInfoView.setVisibility(GONE);
        } else {
            nameInfoView.setVisibility(VISIBLE);
            nameInfoView.setText(cardData.nameInfo);
        }
        if (TextUtils.isEmpty(cardData.content ) ) {
            contentText.setVisibility(GONE);
        } else {
            contentText.setVisibility(VISIBLE);
            contentText.setText(cardData.content);
            // Text size is read from FontScale on every refresh, so a changed body font size is
            // picked up the next time the card refreshes.
            contentText.setTextSize(FontScale.getBodyTextSize());
        }
    }

    @Override
    public void onClick(View view) {
        // The trace engine's enter and exit calls bracket the whole handler; super.onClick runs
        // first, then a tap on the header panel opens the profile page with "normal".
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        if (view.getId() == R.id.weibo_header_panel_bg) {
            openProfilePage("normal");
        } else if (view.getId() == R.id.weibo_header_panel_bg) {
            openProfilePage("normal");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
