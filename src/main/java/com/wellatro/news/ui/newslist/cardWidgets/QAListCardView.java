/*
 * Renders one question-style news card with a title, an optional source line, an answer count and
 * a divider, and opens the card's URL in HipuWebViewActivity when tapped. The constructors hand
 * the view to ListPaddingManager, and the layout and padding come through the provider methods at
 * the end. setItemData must run before any click, since it stores the card, picks the list type,
 * looks up the child views once and binds them. onClick then reads that stored card to build the
 * launch intent and to send three separate click reports.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.CommonBusinessModule;
import unnamed.EventReporter;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.RealtimeLogRequest;
import unnamed.AnalyticsHelper;
import unnamed.SpecialCardBase;

@NBSInstrumented
public class QAListCardView extends YdLinearLayout implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    /**
     * Set by findViews so child views are looked up only once per instance, even when the view is
     * rebound.
     */
    public boolean loaded = false;
    private SpecialCardBase cardData = null;
    private View dividerView = null;
    private TextView extraView = null;
    /**
     * List type sent with the click report; it starts at 32 and is reassigned only for the three
     * card types recognised in setItemData.
     */
    public int listType = 32;
    private TextView sourceView = null;
    private TextView titleView = null;

    public QAListCardView(Context context) {
        this(context, null);
    }

    @TargetApi(11)
    public QAListCardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        registerListener(context);
    }

    public QAListCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        registerListener(context);
    }

    private void registerListener(Context context) {
        // ListPaddingManager.inflateLayout receives this view as a ViewLayoutProvider, which
        // supplies getLayoutResId and onInflated.
        ListPaddingManager.getInstance().inflateLayout(this);
    }

    private void findViews() {
        if (!this.loaded) {
            this.loaded = true;
            this.titleView = (TextView) findViewById(R.id.title);
            this.sourceView = (TextView) findViewById(R.id.source);
            this.extraView = (TextView) findViewById(R.id.extra);
            this.dividerView = findViewById(R.id.divider);
        }
    }

    public void setItemData(NewsItem2 obj) {
        // The item must be a SpecialCardBase, or the cast throws ClassCastException. Any other
        // type string leaves listType at its previous value, so a reused view that last showed a
        // "knowledge" card keeps 45.
        this.cardData = (SpecialCardBase) obj;
        if ("qalist".equals(obj.type)) {
            this.listType = 32;
        } else if ("qa".equals(obj.type)) {
            this.listType = 33;
        } else if ("knowledge".equals(obj.type)) {
            this.listType = 45;
        }
        findViews();
        bindData();
    }

    private void bindData() {
        if (this.cardData != null) {
            // The text size is reapplied on every bind, so a changed list text size takes effect
            // when rows are rebound.
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication.getInstance().getListTextSize());
            this.titleView.setText(this.cardData.title);
            if (TextUtils.isEmpty(this.cardData.sourceText)) {
                this.sourceView.setVisibility(View.GONE);
            } else {
                this.sourceView.setVisibility(View.VISIBLE);
                this.sourceView.setText(this.cardData.sourceText);
            }
            // Counts below 1 hide the line; a count of 5 shows "5" followed by the suffix text.
            if (this.cardData.answerCount < 1) {
                this.extraView.setVisibility(View.GONE);
            } else {
                this.extraView.setVisibility(View.VISIBLE);
                this.extraView.setText(this.cardData.answerCount + "个回答");
            }
            if (this.cardData.showDivider) {
                this.dividerView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the divider's space, so the card height is the
                // same either way.
                this.dividerView.setVisibility(View.INVISIBLE);
            }
            // The click listener is attached only after a bind with card data, so a view with no
            // card does not react to taps.
            setOnClickListener(this);
        }
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Context context = getContext();
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        // The web activity receives the card's URL together with its id, log metadata and
        // impression id as intent extras.
        intent.putExtra("url", this.cardData.url);
        intent.putExtra("docid", this.cardData.id);
        intent.putExtra("logmeta", this.cardData.logMeta);
        intent.putExtra("impid", this.cardData.impId);
        context.startActivity(intent);
        Context context2 = view.getContext();
        // The click event is reported only when the view sits in a HipuBaseAppCompatActivity,
        // whose page id is sent along with listType and the current group ids.
        if (context2 != null && (context2 instanceof HipuBaseAppCompatActivity)) {
            EventReporter.reportClickEvent(((HipuBaseAppCompatActivity) context2).getPageEnumId(), this.listType, this.cardData, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, "");
        }
        AnalyticsHelper.trackEvent(getContext(), "qaCardItem");
        ContentValues contentValues = new ContentValues();
        // The card id is sent both as docid and as itemid; impid and logmeta are added only when
        // they are non-empty.
        contentValues.put("docid", this.cardData.id);
        if (!TextUtils.isEmpty(this.cardData.impId)) {
            contentValues.put("impid", this.cardData.impId);
        }
        contentValues.put("itemid", this.cardData.id);
        if (!TextUtils.isEmpty(this.cardData.logMeta)) {
            contentValues.put("logmeta", this.cardData.logMeta);
        }
        EventReporter.report(3038, contentValues);
        // A third, real-time click record carries the card's id, type, impression id and source.
        RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
        realtimeLogRequest.reportCardClick(this.cardData.id, this.cardData.type, this.cardData.impId, this.cardData.source);
        realtimeLogRequest.send();
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_item_qa_item;
    }

    @Override
    public void onInflated() {
        // Applies the shared list padding once the layout has been inflated.
        ListPaddingManager.getInstance().applyPadding((View) this);
    }
}
