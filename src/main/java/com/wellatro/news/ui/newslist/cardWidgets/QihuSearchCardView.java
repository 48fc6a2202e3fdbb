/*
 * Shows an external search result card: a keyword, up to three result rows and an optional link to
 * more results. setItemData stores the item, then initViews hides every row and the more link,
 * then setData fills rows from the item's list. As a result, a row that stays hidden means there
 * was no data for it. Each of the three rows gets its own click listener class, and each listener
 * is given this view, the row's item and the card's impression id.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.List;

import unnamed.ExternalSearchData;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.QihuSearchItemClickListener;
import unnamed.QihuSearchHotClickListener;
import unnamed.QihuSearchMoreClickListener;
import unnamed.QihuSearchTopicClickListener;

public class QihuSearchCardView extends NewsBaseCardView implements ListPaddingManager.ViewLayoutProvider {
    private View external1;
    private View external2;
    private View external3;
    private View externalTitle;
    private ExternalSearchData searchData;
    private View moreResult;
    private View titleLine;

    /**
     * Static accessor that lets other classes read the private search data of a given card.
     */
    public static ExternalSearchData getItemData(QihuSearchCardView view) {
        return view.searchData;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_qihu_search;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding((View) this);
    }

    public QihuSearchCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsItem2 itemData) {
        // The item must be an ExternalSearchData. It is stored before initViews runs, because
        // initViews reads its log metadata, impression id and id.
        this.searchData = (ExternalSearchData) itemData;
        initViews();
        setData(this.searchData);
    }

    private void setData(ExternalSearchData data) {
        // The item list must be non-null, since setDataSet calls size() on it directly.
        setDataSet(data.items);
        // The more-results row keeps the GONE state set in initViews unless a non-empty link is
        // present.
        if (!TextUtils.isEmpty(data.moreLink)) {
            this.moreResult.setVisibility(View.VISIBLE);
            this.moreResult.setOnClickListener(new QihuSearchMoreClickListener(this, data));
        }
        ((TextView) findViewById(R.id.keyword)).setText(data.keyword);
    }

    @Override
    public void initViews() {
        // Guarded by the initialized flag inherited from NewsBaseCardView. The three result slots
        // and the more-results row start GONE, so only slots that are filled become visible.
        if (!this.initialized) {
            this.external1 = findViewById(R.id.external_1);
            this.external1.setVisibility(View.GONE);
            this.external2 = findViewById(R.id.external_2);
            this.external2.setVisibility(View.GONE);
            this.external3 = findViewById(R.id.external_3);
            this.external3.setVisibility(View.GONE);
            this.titleLine = findViewById(R.id.title_line);
            this.moreResult = findViewById(R.id.more_result);
            this.moreResult.setVisibility(View.GONE);
            ContentValues contentValues = new ContentValues();
            if (!TextUtils.isEmpty(this.searchData.logMeta)) {
                contentValues.put("logmeta", this.searchData.logMeta);
            }
            if (!TextUtils.isEmpty(this.searchData.impId)) {
                contentValues.put("impid", this.searchData.impId);
            }
            contentValues.put("itemid", this.searchData.id);
            this.externalTitle = findViewById(R.id.external_title);
        }
    }

    private void setDataSet(List<ExternalSearchData.Item> dataSet) {
        String impId;
        // Falls back to an empty impression id when no search data is stored; every row listener
        // receives the same value.
        if (this.searchData != null) {
            impId = this.searchData.impId;
        } else {
            impId = "";
        }
        // Slots are filled by position. With two items, slots 1 and 2 become visible and slot 3
        // keeps the GONE state from initViews; items past the third are not shown. The title line
        // appears only when at least one item exists.
        if (dataSet.size() > 0) {
            this.external1.setVisibility(View.VISIBLE);
            this.titleLine.setVisibility(View.VISIBLE);
            ExternalSearchData.Item data = dataSet.get(0);
            ((TextView) this.external1.findViewById(R.id.title_1)).setText(formatHtml(data.title));
            ((TextView) this.external1.findViewById(R.id.content_1)).setText(formatHtml(data.content));
            ((TextView) this.external1.findViewById(R.id.source_1)).setText(data.source);
            this.external1.setOnClickListener(new QihuSearchItemClickListener(this, data, impId));
        } else {
            this.titleLine.setVisibility(View.GONE);
        }
        if (dataSet.size() > 1) {
            this.external2.setVisibility(View.VISIBLE);
            ExternalSearchData.Item data2 = dataSet.get(1);
            ((TextView) this.external2.findViewById(R.id.title_2)).setText(formatHtml(data2.title));
            ((TextView) this.external2.findViewById(R.id.content_2)).setText(formatHtml(data2.content));
            ((TextView) this.external2.findViewById(R.id.source_2)).setText(data2.source);
            this.external2.setOnClickListener(new QihuSearchHotClickListener(this, data2, impId));
        }
        if (dataSet.size() > 2) {
            this.external3.setVisibility(View.VISIBLE);
            ExternalSearchData.Item data3 = dataSet.get(2);
            ((TextView) this.external3.findViewById(R.id.title_3)).setText(formatHtml(data3.title));
            ((TextView) this.external3.findViewById(R.id.content_3)).setText(formatHtml(data3.content));
            ((TextView) this.external3.findViewById(R.id.source_3)).setText(data3.source);
            this.external3.setOnClickListener(new QihuSearchTopicClickListener(this, data3, impId));
        }
    }

    /** Search results mark the matched words with HTML; they are shown styled. */
    private CharSequence formatHtml(String html) {
        // Null or empty input yields an empty string instead of calling Html.fromHtml.
        return TextUtils.isEmpty(html) ? "" : Html.fromHtml(html);
    }
}
