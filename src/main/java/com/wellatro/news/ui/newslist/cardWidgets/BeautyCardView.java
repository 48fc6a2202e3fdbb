/*
 * Shows a "beauty" card: one image scaled to a card width shared by all instances, and an optional
 * title. initSpecific looks up the views and sets the click target, and bindSpecific sizes and
 * fills them from the bound item. A tap on the item container performs the Beauty content action
 * and sends a realtime click log. Taps on any other view go to the superclass.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.BeautyCard;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.RealtimeLogRequest;

@NBSInstrumented
public class BeautyCardView extends ShortArticleCardView<BeautyCard> implements View.OnClickListener, ListPaddingManager.LayoutIdProvider {
    /**
     * Static and shared by every instance. It is -1 until the first constructor computes it, and
     * it is never computed again after that.
     */
    private static int cardWidth = -1;
    /**
     * Public and kept across rebinds; bindSpecific changes it only for the two card shapes it
     * recognizes.
     */
    public int spanCount = 24;
    private YdNetworkImageView imageView;
    private TextView titleView;

    public BeautyCardView(Context context) {
        super("beauty", context);

        initView();
    }

    public BeautyCardView(Context context, AttributeSet attrs) {
        super("beauty", context, attrs);

        initView();
    }

    public BeautyCardView(Context context, AttributeSet attrs, int defStyle) {
        super("beauty", context, attrs, defStyle);

        initView();
    }

    private void initView() {
        // listPosition and shareType are superclass fields, and this card sets both to 59.
        listPosition = 59;

        Context context = getContext();
        if (cardWidth == -1) {
            computeCardWidth(context);
        }

        shareType = 59;

        // Inflation happens after the fields above are set, so the inflated layout sees the
        // beauty-specific values.
        ListPaddingManager.getInstance().inflateLayout(this);
    }

    @Override
    protected void bindSpecific() {
        // "picture" cards use 24 and "news" cards with displayType 6 use 11. Any other item keeps
        // the value left by the previous bind of this view.
        if ("picture".equals(item.cardType)) {
            spanCount = 24;
        } else if ("news".equals(item.cardType) && item.displayType == 6) {
            spanCount = 11;
        }

        // With no image url, the image is hidden and its layout params are left unchanged.
        if (TextUtils.isEmpty(item.image)) {
            imageView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The cast requires the image's parent in both card layouts to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
            // Keeps the image's aspect ratio with integer division. For example, cardWidth 1000
            // and a 600x400 image give 1000 * 400 / 600 = 666. width must be non-zero.
            lp.height = cardWidth * item.height / item.width;
            lp.width = cardWidth;
            imageView.setLayoutParams(lp);

            imageView.setVisibility(View.VISIBLE);
            // The image is loaded from the item's url, with 7 and false passed through to the
            // image view unchanged.
            imageView.setImageUrl(item.image, 7, false);

        }

        // The title is hidden when it is empty, or when it starts with a fixed prefix once
        // zero-width spaces (U+200B) are removed.
        if (!TextUtils.isEmpty(item.title) && !(item.title!=null && item.title.replaceAll("\u200b", "").startsWith("一点精选"))) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(item.title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initSpecific() {
        imageView = (YdNetworkImageView) findViewById(R.id.imageView);
        titleView = (TextView) findViewById(R.id.title);

        findViewById(R.id.channel_beauty_item).setOnClickListener(this);
    }

    /**
     * Computes the width as display width minus the beauty padding dimension on each side. For
     * example, 1080 px and 30 px of padding give 1080 - 60 = 1020.
     */
    private static void computeCardWidth(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int visibleWidth;
        // Uses Display.getSize on API 13 and later, and the older getWidth before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point displaySize = new Point();
            display.getSize(displaySize);
            visibleWidth = displaySize.x;
        } else {
            visibleWidth = display.getWidth();
        }

        cardWidth = (int) (visibleWidth - context.getResources().getDimension(R.dimen.news_list_beauty_padding) * 2);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.channel_beauty_item:
                performAction(NewsItem2.ContentType.Beauty, false, imageView);

                // The realtime click log is sent only when an item is bound; the content action
                // above runs either way.
                if (item != null) {
                    RealtimeLogRequest request = new RealtimeLogRequest(null);
                    request.reportCardClick(item.id, item.cardType, item.impId, item.statsTag);
                    request.dispatch();
                }

                NBSEventTraceEngine.onClickEventExit();
                break;

            default:
                super.onClick(v);
                NBSEventTraceEngine.onClickEventExit();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_beauty;

    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_beauty_ns;
    }
}
