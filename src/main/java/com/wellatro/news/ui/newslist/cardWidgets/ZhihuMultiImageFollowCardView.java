package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.Channel;
import unnamed.FontScale;
import unnamed.ChannelManager;
import unnamed.ZhihuMultiImageButtonListener;

/**
 * Card with an icon, a nickname, a follow button and body text. The header is hidden on the
 * source's own channel page and when the card has no source info.
 */
@NBSInstrumented
public class ZhihuMultiImageFollowCardView extends ZhihuMultiImageBaseCardView {
    protected YdRelativeLayout headerPanel;
    protected YdNetworkImageView profileIcon;
    protected YdTextView nameView;
    public YdProgressButton followButton;
    private YdTextView contentText;

    public ZhihuMultiImageFollowCardView(Context context) {
        this(context, null);
    }

    public ZhihuMultiImageFollowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhihuMultiImageFollowCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context) {
        this.context = context;
        if (!initialized) {
            initialized = true;
            // Inflated only once per instance, guarded by initialized.
            LayoutInflater.from(context).inflate(R.layout.card_zhihu_pic2, this);
            bindViews();
        }
    }

    @Override
    public void refresh() {
        bindViews();
        updateData();
    }

    private void bindViews() {
        headerPanel = findViewById(R.id.zhihu_header_panel);
        profileIcon = (YdNetworkImageView) findViewById(R.id.profile_icon);
        profileIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        nameView = (YdTextView) findViewById(R.id.profile_name);
        followButton = (YdProgressButton) findViewById(R.id.follow);
        // Follow button clicks go to a separate listener object, not to onClick.
        followButton.setOnButtonClickListener(new ZhihuMultiImageButtonListener(this));
        contentText = (YdTextView) findViewById(R.id.weibo_text);

        headerPanel.setOnClickListener(this);
    }

    private void updateData() {
        profileIcon.setImageUrl(cardData.profileIconUrl, 4, true, true);
        nameView.setText(cardData.nickname);
        if (TextUtils.isEmpty(cardData.content)) {
            contentText.setVisibility(GONE);
        } else {
            contentText.setVisibility(VISIBLE);
            contentText.setText(cardData.content);
            contentText.setTextSize(FontScale.getBodyTextSize());
        }

        // The selected state mirrors the current subscription and is re-evaluated on every
        // refresh.
        boolean isSubscribed = isSubscribed();
        if (isSubscribed) {
            followButton.setSelected(true);
        } else {
            followButton.setSelected(false);
        }
        if (isHeaderHidden()) {
            headerPanel.setVisibility(GONE);
        } else {
            headerPanel.setVisibility(VISIBLE);
        }
    }

    /**
     * 来源号渠道页或无来源信息时隐藏card头，其他情况显示card头
     */
    private boolean isHeaderHidden() {
        // Requires listHost to be set. A null channel or null fromId keeps the header visible when
        // source info exists. A missing sourceInfo always hides it.
        Channel channel = ChannelManager.getInstance().getChannelFromCache(listHost.getChannelId());
        return (channel != null && channel.fromId != null && cardData.sourceInfo != null
                && channel.fromId.equals(cardData.sourceInfo.sourceId))
                || cardData.sourceInfo == null;
    }

    /**
     * Returns false when there is no card data or no source info. Otherwise it asks about a
     * temporary Channel whose only field set is fromId, taken from the source id.
     */
    public boolean isSubscribed() {
        if (cardData == null || cardData.sourceInfo == null) {
            return false;
        } else {
            Channel channel = new Channel();
            channel.fromId = cardData.sourceInfo.sourceId;
            return ChannelManager.getInstance().isChannelSubscribed(channel);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The header action runs before the base class handling, the reverse of the order in
        // ZhihuMultiImagePicCardView.
        if (view.getId() == R.id.zhihu_header_panel) {
            onHeaderPanelClick();
        }
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
