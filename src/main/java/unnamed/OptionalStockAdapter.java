/*
 * Builds a RecyclerView list of index quotes and a watch list of stocks. Cards given to setData
 * become typed rows in rowItems, which may then be sorted. submitRows diffs these rows against
 * adapterItems, the copies the RecyclerView reads. A Handler-driven task requests quotes again and
 * again; each result is merged into the stock rows in place and published through the same
 * rebuildRows path. Edit, price and sort mode changes mark rows before the next diff. normalRows
 * keeps the unsorted order so the list can return to NORMAL sort.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.stock.StockThirdPartyInfoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class OptionalStockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ChannelManager.GroupChangeListener, LifecycleListener {
    /**
     * Created by startAutoRefresh on the calling thread's looper and replaced on each start; it
     * runs RefreshTask and the deferred footer removal in bindEditRow.
     */
    private Handler handler;
    /**
     * Set by onDestroy; RefreshTask checks it on each run and stops rescheduling once it is true.
     */
    boolean destroyed;
    private boolean resumed;
    /**
     * Guards startAutoRefresh and stopAutoRefresh so at most one RefreshTask chain is posted.
     */
    private boolean refreshScheduled;
    private Runnable refreshTask;
    Context context;
    /**
     * Working rows whose type codes pick the holder: 0 index, 1 edit bar, 2 empty hint, 3 sort
     * header, 4 stock, 5 and 6 dividers, 7 footer. Quote merges, sorting and footer changes edit
     * this list, and rebuildRows publishes it.
     */
    List<StockListItem> rowItems = new ArrayList<>();
    /**
     * Unsorted snapshot of rowItems, taken only while sortMode is NORMAL; sortRows copies it back
     * when sorting returns to NORMAL.
     */
    private List<StockListItem> normalRows = new ArrayList<>();
    /**
     * Stocks whose source channels syncWithServer sends to the server, in this list's order.
     */
    List<StockItem> stockItems = new ArrayList<>();
    /**
     * Stock models from the last addSectionRows; mergeQuoteData writes their quote values onto the
     * fresh channels before it replaces this list.
     */
    private List<StockItem> quoteStocks = new ArrayList<>();
    /**
     * Cards from the last setData, kept so onGroupChanged can rebuild rows without new data.
     */
    private List<Card> sourceList = new ArrayList<>();
    /**
     * Copies of rowItems that the RecyclerView reads; only submitRows replaces them, and it does
     * so together with the diff notifications.
     */
    private List<StockListItem> adapterItems = new ArrayList<>();
    ListState listState = ListState.NORMAL;
    PriceMode priceMode = PriceMode.RATIO;
    SortMode sortMode = SortMode.NORMAL;
    /**
     * Shared by reference as IndexQuote.itemIds in addQuoteRow, so filling this list later changes
     * what the index row shows.
     */
    List<String> tagNames = new ArrayList<>();

    public void onTextChanged(String text) {
    }

    @Override
    public void onGroupChanged(int action, ChannelGroup3 next) {
        synchronized (this) {
            // With sortMode set to NORMAL, buildRows keeps the card order and rebuildRows takes a
            // fresh normalRows snapshot. The action and group arguments are not used.
            setSortMode(SortMode.NORMAL);
            buildRows(sourceList);
            rebuildRows();
        }
    }

    /**
     * The adapter registers for group changes and starts polling at once. startAutoRefresh makes a
     * no-argument Handler, so this must run on a thread that has a Looper. onDestroy undoes both
     * steps.
     */
    public OptionalStockAdapter(Context context) {
        this.refreshScheduled = false;
        this.context = context;
        this.destroyed = false;
        ChannelManager.getInstance().addGroupChangeListener(this);
        startAutoRefresh();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int design) {
        RecyclerView.ViewHolder holder;
        // The view type is the row type returned by getItemViewType; any code without a case here
        // gets a plain BaseItemHolder.
        if (design == 0) {
            holder = new IndexViewHolder(this.inflateView(parent, R.layout.stock_index_view));
        } else if (design == 1) {
            holder = new EditViewHolder(this.inflateView(parent, R.layout.optional_stock_edit_view));
        } else if (design == 4) {
            holder = new StockViewHolder(this.inflateView(parent, R.layout.optional_stock_item_view));
        } else if (design == 3) {
            holder = new SortHeaderViewHolder(this.inflateView(parent, R.layout.optional_stock_item_header_view));
        } else if (design == 2) {
            holder = new OptionalStockEmptyViewHolder(this.inflateView(parent, R.layout.optional_stock_empty));
        } else if (design == 5) {
            holder = new DividerViewHolder(this.inflateView(parent, R.layout.optional_stock_divider_layout));
        } else if (design == 7) {
            holder = new FooterViewHolder(this.inflateView(parent, R.layout.optional_stock_footer_layout));
        } else {
            holder = new BaseItemHolder(parent.getContext());
        }
        return holder;
    }

    private View inflateView(ViewGroup parent, int layoutId) {
        // Inflating without a parent drops the layout's root params, so they are set here.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rowHolder, int position) {
        // Each cast relies on the holder having been created for the same type code. Types 5 and 6
        // share bindDividerRow, which sets the height from the type.
        StockListItem data = this.adapterItems.get(position);
        int type = data.type;
        if (type == 0) {
            this.bindIndexRow((IndexViewHolder) rowHolder, (IndexQuote) data.data);
        } else if (type == 1) {
            this.bindEditRow((EditViewHolder) rowHolder);
        } else if (type == 4) {
            this.bindStockRow((StockViewHolder) rowHolder, (StockItem) data.data);
        } else if (type == 5) {
            this.bindDividerRow(type, (DividerViewHolder) rowHolder);
        } else if (type == 6) {
            this.bindDividerRow(type, (DividerViewHolder) rowHolder);
        } else if (type == 2) {
            this.bindEmptyRow((OptionalStockEmptyViewHolder) rowHolder);
        } else if (type == 7) {
            this.bindFooter((FooterViewHolder) rowHolder);
        } else if (type == 3) {
            this.bindHeaderRow((SortHeaderViewHolder) rowHolder);
        }
    }

    @Override
    public int getItemCount() {
        return this.adapterItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.adapterItems.get(position).type;
    }

    public void setData(DataSource data) {
        this.updateFromData(data);
    }

    final synchronized void rebuildRows() {
        // The snapshot is refreshed only in NORMAL sort, so a sorted list never overwrites the
        // unsorted order that sortRows restores.
        if (this.sortMode == SortMode.NORMAL) {
            this.normalRows.clear();
            this.normalRows.addAll(rowItems);
        }
        submitRows(rowItems);
    }

    public void submitRows(List<StockListItem> items) {
        try {
            // The diff compares the old adapterItems with the new rows before either list changes.
            // Move detection is on, so reordering by sort can show as moves.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new StockDiffCallback(this.adapterItems, items), true);
            this.adapterItems.clear();
            for (StockListItem item : items) {
                // The diff above still saw the selected, expanded and checked marks set by
                // setListState, setPriceMode and setSortMode. They are cleared here so each mark
                // lasts for one submitRows only. A null copy is dropped from the list.
                item.selected = false;
                item.expanded = false;
                item.checked = false;
                StockListItem copy = item.copyItem();
                if (copy != null) {
                    this.adapterItems.add(copy);
                }
            }
            // The notifications go out only after adapterItems holds the new rows, so positions in
            // the callbacks match what getItemCount and onBindViewHolder now return.
            result.dispatchUpdatesTo(new ListUpdateForwarder(this));
        } catch (CloneNotSupportedException ce) {
            ce.printStackTrace();
        }
    }

    private List<StockItem> collectStocks() {
        // This lock is on the class object, not the instance lock that the synchronized methods
        // hold.
        synchronized (OptionalStockAdapter.class) {
            List<StockItem> stocks = new ArrayList<>();
            for (StockListItem row : rowItems) {
                if (row.type == 4) {
                    stocks.add((StockItem) row.data);
                }
            }
            return stocks;
        }
    }

    private int findFooterIndex() {
        // The loop does not stop at the first match, so the result is the last footer index, or -1
        // when there is no footer.
        int footerIndex = -1;
        for (int i = 0; i < rowItems.size(); i++) {
            if (rowItems.get(i).type == 7) {
                footerIndex = i;
            }
        }
        return footerIndex;
    }

    private int countStockRows() {
        int rowCount = 0;
        for (StockListItem row : rowItems) {
            rowCount = (row.type == 4) ? rowCount + 1 : rowCount;
        }
        return rowCount;
    }

    final void removeFooter() {
        int footerIndex = findFooterIndex();
        // With no footer nothing changes and no rebuild runs.
        if (footerIndex != -1) {
            rowItems.remove(footerIndex);
            rebuildRows();
        }
    }

    private void addFooterIfNeeded() {
        // The footer is added only for five or more stock rows; for example four stocks give no
        // footer. It is appended at the end of rowItems.
        if (this.countStockRows() > 4) {
            rowItems.add(new StockListItem(7, null));
            rebuildRows();
        }
    }

    public void updateFromData(DataSource events) {
        synchronized (this) {
            // A null data source leaves every list untouched.
            if (events != null) {
                this.sourceList.clear();
                this.sourceList.addAll(events.getItems());
                // Pruning comes first so addSectionRows reads the trimmed channel lists.
                // requestQuotes must follow buildRows because collectStocks reads the new
                // rowItems.
                this.pruneStaleStocks(events.getItems());
                this.buildRows(this.sourceList);
                this.rebuildRows();
                this.requestQuotes();
                this.loadSectionTags(events.getItems());
            }
        }
    }

    private void buildRows(List<Card> cards) {
        // A null list keeps the previous rows; an empty list clears them.
        if (cards == null) {
            return;
        }
        rowItems.clear();
        int card_count = cards.size();
        Card card;
        for (int i = 0; i < card_count; i++) {
            card = cards.get(i);
            if (card instanceof IndexQuote) {
                addQuoteRow((IndexQuote) card);
            } else if (card instanceof ChannelGroup4) {
                addSectionRows();
            }
        }
        // Non-NORMAL sorting is applied to the freshly built rows, so new data keeps the user's
        // chosen order.
        if (sortMode != SortMode.NORMAL) {
            sortRows(rowItems, sortMode);
        }
    }


    private void addQuoteRow(IndexQuote row) {
        // The index row shares the tagNames list itself, so later fills by the news callback reach
        // the row without rebuilding.
        row.itemIds = this.tagNames;
        rowItems.add(new StockListItem(0, row));
        // Every index row is followed by a type 5 divider, which bindDividerRow sizes from a
        // dimension resource.
        rowItems.add(new StockListItem(5, null));
    }

    // Removes stored channels that the first stock section no longer contains.
    private void pruneStaleStocks(List<Card> cards) {
        // The break at the end of the loop body means only the first ChannelGroup4 is looked at.
        // Pruning runs only when that section's channel count differs from the visible channel
        // count. For example, a section with A and B against stored A, B and C removes C. Matching
        // is by channelId.
        Iterator<Card> iter = cards.iterator();
        List<Channel> channels;
        List<Channel> stocks;
        Iterator<Channel> fIter;
        Channel stock;
        while (iter.hasNext()) {
            Card card = iter.next();
            if (!(card instanceof ChannelGroup4)) {
                continue;
            }
            ChannelGroup4 section = (ChannelGroup4) card;
            channels = section.getChannels();
            stocks = ChannelManager.getInstance().getVisibleChannels("g181");
            List<Channel> userStocks = ChannelManager.getInstance().getChannels("g181");
            if (channels != null && stocks != null && channels.size() != stocks.size()) {
                fIter = userStocks.iterator();
                while (fIter.hasNext()) {
                    stock = fIter.next();
                    boolean found = false;
                    Iterator<Channel> stIter = channels.iterator();
                    while (stIter.hasNext()) {
                        Channel ss = stIter.next();
                        if (ss != null && stock != null && TextUtils.equals(ss.channelId, stock.channelId)) {
                            found = true;
                        }
                    }
                    if (!found) {
                        // Removal goes through the iterator of the list that getChannels returned,
                        // so that list itself shrinks.
                        fIter.remove();
                    }
                }
            }
            break;
        }
    }

    private void addSectionRows() {
        // The edit bar is always the first row of the section, whether or not there are stocks.
        this.rowItems.add(new StockListItem(1, null));
        List<Channel> stocks = ChannelManager.getInstance().getVisibleChannels("g181");
        // A null list shows the empty hint without changing listState. An empty list also sets
        // INVISIBLE, which hides the edit bar buttons.
        if (stocks == null) {
            this.rowItems.add(new StockListItem(2, null));
        } else {
            mergeQuoteData(stocks);
            if (stocks.size() == 0) {
                this.setListState(ListState.INVISIBLE);
                this.rowItems.add(new StockListItem(2, null));
            } else {
                this.setListState(ListState.NORMAL);
                this.rowItems.add(new StockListItem(3, null));
                // quoteStocks was just rebuilt by mergeQuoteData, so the stock rows follow the
                // visible channel order.
                for (StockItem stock : this.quoteStocks) {
                    this.rowItems.add(new StockListItem(4, stock));
                }
                this.addFooterIfNeeded();
            }
        }
    }

    private void mergeQuoteData(List<Channel> sources) {
        Channel dst;
        for (Channel src : sources) {
            if (src == null) {
                continue;
            }
            for (StockItem stock : this.quoteStocks) {
                if (stock == null) {
                    continue;
                }
                // Channels match a previous stock by fromId; a stock with a null fromId never
                // matches. Only the first matching stock is copied.
                if (stock.source.fromId != null && stock.source.fromId.equals(src.fromId)) {
                    dst = src;
                    // Field names differ between the two types: change goes to stockRate, price to
                    // stockRatio, changeRate to stockValue, turnover to stockMarketValue, and
                    // favorite to pinned.
                    dst.stockRate = stock.change;
                    dst.stockRatio = stock.price;
                    dst.stockValue = stock.changeRate;
                    dst.stockMarketValue = stock.turnover;
                    dst.pinned = stock.favorite;
                    break;
                }
            }
        }
        this.quoteStocks = this.toStockModels(sources);
    }

    private List<StockItem> toStockModels(List<Channel> channels) {
        List<StockItem> list = new ArrayList<>();
        Iterator<Channel> iter = channels.iterator();
        while (iter.hasNext()) {
            Channel stream = iter.next();
            list.add(StockItem.fromSource(stream));
        }
        return list;
    }

    void sortRows(List<StockListItem> rows, SortMode mode) {
        // NORMAL replaces the rows with the saved snapshot instead of sorting, which depends on
        // normalRows having been taken while the list was unsorted.
        if (mode == SortMode.NORMAL) {
            rows.clear();
            rows.addAll(normalRows);
        } else {
            // Other modes sort the given list in place, using StockComparator bound to this
            // adapter.
            Collections.sort(rows, new StockComparator(this, mode));
        }
    }

    void setListState(ListState state) {
        // The marks are set only on a real change, and only on edit bar and stock rows, the rows
        // whose binding depends on listState.
        if (this.listState != state) {
            for (StockListItem row : this.rowItems) {
                if ((row.type == 1) | (row.type == 4)) {
                    row.selected = true;
                }
            }
        }
        this.listState = state;
    }

    void setPriceMode(PriceMode mode) {
        // The header and stock rows are marked because both show text chosen by priceMode.
        if (this.priceMode != mode) {
            for (StockListItem rowItem : this.rowItems) {
                if ((rowItem.type == 3) | (rowItem.type == 4)) {
                    rowItem.expanded = true;
                }
            }
        }
        this.priceMode = mode;
    }

    void setSortMode(SortMode mode) {
        // Leaving NORMAL takes the snapshot first, so the unsorted order is kept before any sort
        // runs.
        if (this.sortMode == SortMode.NORMAL) {
            normalRows.clear();
            normalRows.addAll(rowItems);
        }
        // Only the header row is marked, since its sort icons depend on sortMode.
        if (this.sortMode != mode) {
            for (StockListItem item : this.rowItems) {
                if (item.type == 3) {
                    item.checked = true;
                }
            }
        }
        this.sortMode = mode;
    }

    void applyQuoteUpdate(final StockApi.QuoteResult update) {
        synchronized (this) {
            // Quotes that arrive in EDIT state are dropped, not queued; stock values stay as they
            // were until a later refresh after editing ends.
            if (this.listState != ListState.EDIT) {
                mergeQuoteUpdate(update);
                this.rebuildRows();
            }
        }
    }

    private void mergeQuoteUpdate(final StockApi.QuoteResult update) {
        StockApi.QuoteItem[] items;
        if (update != null) {
            if (update.quotes != null) {
                items = update.quotes;
                // Each quote updates only the first stock row with the same market
                // (case-insensitive) and category flag. Stocks with a null market never match.
                // Values are changed in place on the StockItem in rowItems.
                for (StockApi.QuoteItem quote : items) {
                    for (StockListItem adapterItem : this.rowItems) {
                        if (adapterItem.type != 4) {
                            continue;
                        }
                        StockItem stock = (StockItem) adapterItem.data;
                        if (stock.market == null || !stock.market.equalsIgnoreCase(quote.market) || StockDisplayUtils.getCategoryFlag(stock.sectorName) != quote.categoryFlag) {
                            continue;
                        }
                        // Status 2 or 107 means trading is halted.
                        if ((quote.status == 2) | (quote.status == 107)) {
                            // When favorite is set, bindStockRow shows the halt text instead of
                            // prices, and the old price values are kept.
                            stock.favorite = true;
                        } else {
                            stock.favorite = false;
                            stock.changeRate = quote.changeRate;
                            stock.change = quote.getChange();
                            stock.price = quote.getPrice();
                            stock.turnover = quote.getTurnover();
                        }
                        break;
                    }
                }
            }
        }
    }

    private void bindIndexRow(IndexViewHolder indexHolder, IndexQuote row) {
        // A null quote hides the whole row view.
        if (row == null) {
            indexHolder.itemView.setVisibility(View.GONE);
        } else {
            // The indexes array must hold at least three entries; a null entry leaves that slot
            // unbound.
            IndexItem q1 = row.indexes[0];
            if (q1 != null) {
                StockDisplayUtils.bindQuoteWithBackground(indexHolder.indexName1, indexHolder.indexValue1,
                        indexHolder.indexRate1, indexHolder.indexRatio1, indexHolder.index1Layout, q1);
                bindItemClick(indexHolder.index1Layout, q1, row.pageId);
            }
            IndexItem q2 = row.indexes[1];
            if (q2 != null) {
                StockDisplayUtils.bindQuoteWithBackground(indexHolder.indexName2, indexHolder.indexValue2,
                        indexHolder.indexRate2, indexHolder.indexRatio2, indexHolder.index2Layout, q2);
                bindItemClick(indexHolder.index2Layout, q2, row.pageId);
            }
            IndexItem q3 = row.indexes[2];
            if (q3 != null) {
                StockDisplayUtils.bindQuoteWithBackground(indexHolder.indexName3, indexHolder.indexValue3,
                        indexHolder.indexRate3, indexHolder.indexRatio3, indexHolder.index3Layout, q3);
                bindItemClick(indexHolder.index3Layout, q3, row.pageId);
            }
            indexHolder.updateDesc.setText(row.status);
            indexHolder.optionalStockEntrance.setVisibility(View.GONE);
            indexHolder.entranceDivider.setVisibility(View.GONE);
            // The news ticker shows only when dtype is 32, newsletterUrl is not empty and the
            // shared tag list has items; in every other case it is hidden.
            if (row.dtype == 32) {
                if (TextUtils.isEmpty(row.newsletterUrl)) {
                    indexHolder.stockNewsLayout.setVisibility(View.GONE);
                } else if (row.itemIds.size() == 0) {
                    indexHolder.stockNewsLayout.setVisibility(View.GONE);
                } else {
                    indexHolder.stockNewsLayout.setVisibility(View.VISIBLE);
                    indexHolder.stockNewsSwitcher.setData(row.itemIds);
                    indexHolder.stockNewsLayout.setOnClickListener(new ChannelWebClickListener(this, row));
                }
            } else {
                indexHolder.stockNewsLayout.setVisibility(View.GONE);
            }
        }
    }

    private void bindFooter(FooterViewHolder footerHolder) {
        // The footer's click opens stock search through StockSearchEntryClickListener.
        footerHolder.itemView.setOnClickListener(new StockSearchEntryClickListener(this));
    }


    private void bindItemClick(View view, IndexItem quote, String rowId) {
        view.setOnClickListener(new StockIndexItemClickListener(this, quote, rowId));
    }

    void openStockDetail(Context context, Channel channel, boolean showAggregation) {
        // Outside an Activity context nothing happens. Otherwise edit mode is left first. The
        // non-short-circuit OR still requires fromId or name to be non-empty before launching.
        if (context instanceof Activity) {
            this.resetListState();
            if ((!TextUtils.isEmpty(channel.fromId)) | (!TextUtils.isEmpty(channel.name))) {
                StockThirdPartyInfoActivity.launchActivity(context, channel.stockCode, channel.market, channel.stockType);
            }
        }
    }

    private void bindEditRow(EditViewHolder editHolder) {
        // In EDIT the button reads 完成 and the add button and divider are hidden.
        if (this.listState == ListState.EDIT) {
            editHolder.editButton.setText("完成");
            editHolder.addButton.setVisibility(View.GONE);
            editHolder.divider.setVisibility(View.GONE);
            // Posting defers removeFooter past the current bind, because it dispatches adapter
            // notifications, and RecyclerView rejects these while it is laying out.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    OptionalStockAdapter.this.removeFooter();
                }
            });
        } else {
            editHolder.editButton.setText("编辑");
            editHolder.addButton.setVisibility(View.VISIBLE);
            editHolder.divider.setVisibility(View.VISIBLE);
        }
        editHolder.editButton.setOnClickListener(new EditToggleClickListener(this, editHolder));
        editHolder.addButton.setOnClickListener(new SearchStockButtonClickListener(this));
        // This last block sets the visibility of all three views from whether the state is
        // INVISIBLE, after the EDIT branch above has run.
        if (this.listState == ListState.INVISIBLE) {
            editHolder.addButton.setVisibility(View.GONE);
            editHolder.divider.setVisibility(View.GONE);
            editHolder.editButton.setVisibility(View.GONE);
        } else {
            editHolder.addButton.setVisibility(View.VISIBLE);
            editHolder.divider.setVisibility(View.VISIBLE);
            editHolder.editButton.setVisibility(View.VISIBLE);
        }
    }

    void syncWithServer(final View completeView, final EditViewHolder editHolder) {
        ChannelGroup3 currentGroup = ChannelManager.getInstance().getGroup("g181");
        // When there is no group or no stocks, the buttons and footer are restored without a
        // server call. Otherwise the complete button stays disabled and the progress bar visible
        // until LoadCompleteListener runs.
        if (currentGroup == null) {
            editHolder.addButton.setVisibility(View.VISIBLE);
            editHolder.divider.setVisibility(View.VISIBLE);
            addFooterIfNeeded();
        } else {
            List<Channel> streams = new LinkedList<>();
            // The request carries the source channel of each stock in stockItems, in list order.
            for (StockItem stock : this.stockItems) {
                streams.add(stock.source);
            }
            if (streams.size() == 0) {
                editHolder.addButton.setVisibility(View.VISIBLE);
                editHolder.divider.setVisibility(View.VISIBLE);
                addFooterIfNeeded();
            } else {
                ChannelManager.getInstance().runChannelTasks(null, streams, "stockActivity", currentGroup.groupId, new LoadCompleteListener(this, completeView, editHolder));
                // Disabling the complete view stops repeated submits while the request is in
                // flight.
                completeView.setEnabled(false);
                editHolder.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindStockRow(final StockViewHolder stockHolder, final StockItem stock) {
        if (stock != null) {
            Resources resources = HipuApplication.getInstanceApplication().getResources();
            // For a halted stock the rate view shows the halt text on its own background, the
            // value shows a dash, and size 14 is used.
            if (stock.favorite) {
                stockHolder.stockRate.setText(resources.getString(R.string.optional_stock_halt));
                stockHolder.stockRate.setBackgroundDrawable(resources.getDrawable(R.drawable.optional_stock_halt_bg));
                stockHolder.stockValue.setText("-");
                stockHolder.stockRate.setTextSize(FontScale.compensateForScale(14.0f));
            } else {
                // priceMode picks the figure shown: RATIO shows price as a percent, RATE shows
                // change signed, and TOTAL_VALUE shows turnover.
                if (this.priceMode == PriceMode.RATIO) {
                    stockHolder.stockRate.setText(this.formatPercent(stock.price));
                } else if (this.priceMode == PriceMode.RATE) {
                    stockHolder.stockRate.setText(this.formatSignedValue(stock.change));
                } else {
                    stockHolder.stockRate.setText(this.formatTotalValue(stock.turnover));
                }
                // The background follows the sign of price in every mode, and zero counts as up.
                if (stock.price >= 0.0) {
                    stockHolder.stockRate.setBackgroundDrawable(resources.getDrawable(R.drawable.optional_stock_up_bg));
                } else {
                    stockHolder.stockRate.setBackgroundDrawable(resources.getDrawable(R.drawable.optional_stock_down_bg));
                }
                stockHolder.stockValue.setText(this.formatAmount(stock.changeRate));
                int textLen = stockHolder.stockRate.getText().toString().length();
                // Long texts get smaller fonts: for example 1234.5 in RATE mode becomes +1234.50,
                // which is 8 characters and gets size 12, while 9 characters get size 11.
                if (textLen == 9) {
                    stockHolder.stockRate.setTextSize(FontScale.compensateForScale(11.0f));
                } else if (textLen == 8) {
                    stockHolder.stockRate.setTextSize(FontScale.compensateForScale(12.0f));
                } else {
                    stockHolder.stockRate.setTextSize(FontScale.compensateForScale(14.0f));
                }
            }

            stockHolder.stockRate.setOnClickListener(new RatioTypeClickListener(this));
            stockHolder.stockName.setText(stock.code);
            stockHolder.stockCode.setText(stock.market);
            Drawable marketIcon = StockDisplayUtils.getMarketIcon(stock.sectorCode);
            if (marketIcon != null) {
                stockHolder.stockCode.setCompoundDrawablesWithIntrinsicBounds(marketIcon, null, null, null);
            }
            stockHolder.deleteButton.setOnClickListener(new ItemSelectClickListener(this, stockHolder, stock));
            int defaultPadding = resources.getDimensionPixelSize(R.dimen.optional_stock_horizon_margin);
            int leftPadding = defaultPadding;
            // In EDIT the delete button shows and the left padding switches to the longer margin
            // dimension.
            if (this.listState == ListState.EDIT) {
                stockHolder.deleteButton.setVisibility(View.VISIBLE);
                leftPadding = resources.getDimensionPixelSize(R.dimen.optional_stock_left_long_margin);
            } else {
                stockHolder.deleteButton.setVisibility(View.GONE);
            }
            stockHolder.stockInfoLayout.setPadding(leftPadding, 0, defaultPadding, 0);
            stockHolder.itemView.setOnClickListener(new StockSelectClickListener(this, stock));
        }
    }

    void removeRowAt(int index) {
        // The same row object is also removed from the snapshot, so returning to NORMAL sort does
        // not bring it back. No notification is sent; the change shows at the next rebuildRows.
        StockListItem removedRow = this.rowItems.remove(index);
        this.normalRows.remove(removedRow);
    }

    private String formatAmount(final double value) {
        // The result has a width of six with two decimals, for example 3.5 gives "  3.50".
        return String.format("%6.2f", value);
    }

    private String formatSignedValue(final double value) {
        if (value < 0.0) {
            // Negative values carry their own minus sign, so the plus is added only for zero and
            // above; 0.5 gives "+0.50".
            return String.format("%4.2f", value);
        }
        return String.format("+%4.2f", value);
    }

    private String formatPercent(final double value) {
        // The value is a fraction scaled by 100, for example 0.0123 gives "+1.23%" and -0.05 gives
        // "-5.00%".
        double percentage = 100.0 * value;
        if (percentage < 0.0) {
            return String.format("%4.2f%%", percentage);
        }
        return String.format("+%4.2f%%", percentage);
    }

    private String formatTotalValue(final double value) {
        // For example 2500000 gives "  250亿", 350 gives " 0.04亿", and 50 gives "50.00万".
        if (value > 1.0E6) {
            return String.format("%5.0f", value / 10000.0) + "亿";
        }
        if (value > 100.0) {
            return String.format("%5.2f", value / 10000.0) + "亿";
        }
        return String.format("%5.2f", value) + "万";
    }

    private void bindEmptyRow(OptionalStockEmptyViewHolder emptyHolder) {
        emptyHolder.itemView.setOnClickListener(new SearchStockClickListener(this));
        SpannableString str = new SpannableString(this.context.getString(R.string.optional_stock_empty_hint));
        // Characters 11 and 12 of the hint (end exclusive) take the skin's primary colour; flag 33
        // is SPAN_EXCLUSIVE_EXCLUSIVE.
        str.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(SkinManager.getInstance().getPrimaryColor())), 11, 13, 33);
        emptyHolder.emptyHint.setText(str);
    }

    private void bindHeaderRow(SortHeaderViewHolder header) {
        header.valueText.setOnClickListener(new ValueSortClickListener(this));
        Resources resources = header.ratioText.getResources();
        // The header label follows priceMode so it matches the figure that bindStockRow shows.
        if (this.priceMode == PriceMode.RATIO) {
            header.ratioText.setText(resources.getString(R.string.optional_stock_ratio));
        } else if (this.priceMode == PriceMode.RATE) {
            header.ratioText.setText(resources.getString(R.string.optional_stock_rate));
        } else {
            header.ratioText.setText(resources.getString(R.string.optional_stock_market_value));
        }
        header.ratioText.setOnClickListener(new RatioSortClickListener(this));
        // At most one of the two icons shows a direction; the other stays neutral.
        switch (this.sortMode) {
            case NORMAL:
                header.valueSortIcon.setImageResource(R.drawable.stock_sort_normal);
                header.ratioSortIcon.setImageResource(R.drawable.stock_sort_normal);
                break;
            case VALUE_ASCEND:
                header.valueSortIcon.setImageResource(R.drawable.stock_sort_up);
                header.ratioSortIcon.setImageResource(R.drawable.stock_sort_normal);
                break;
            case VALUE_DESCEND:
                header.valueSortIcon.setImageResource(R.drawable.stock_sort_down);
                header.ratioSortIcon.setImageResource(R.drawable.stock_sort_normal);
                break;
            case RATIO_ASCEND:
                header.valueSortIcon.setImageResource(R.drawable.stock_sort_normal);
                header.ratioSortIcon.setImageResource(R.drawable.stock_sort_up);
                break;
            case RATIO_DESCEND:
                header.valueSortIcon.setImageResource(R.drawable.stock_sort_normal);
                header.ratioSortIcon.setImageResource(R.drawable.stock_sort_down);
                break;
            default:
                header.valueSortIcon.setImageResource(R.drawable.stock_sort_normal);
                header.ratioSortIcon.setImageResource(R.drawable.stock_sort_normal);
        }
    }

    /**
     * ascending keeps the natural order and false reverses it, for example 2.0 against 1.0 gives 1
     * ascending and -1 descending. NaN on either side makes both tests false and gives 0.
     */
    int compareValues(final double leftValue, final double rightValue, final boolean ascending) {
        int result;
        if (leftValue > rightValue) {
            if (ascending) {
                result = 1;
            } else {
                result = -1;
            }
        } else if (leftValue < rightValue) {
            if (ascending) {
                result = -1;
            } else {
                result = 1;
            }
        } else {
            result = 0;
        }
        return result;
    }

    private void bindDividerRow(int dividerType, DividerViewHolder dividerHolder) {
        RecyclerView.LayoutParams itemParam = (RecyclerView.LayoutParams) dividerHolder.itemView.getLayoutParams();
        // The cast relies on the RecyclerView.LayoutParams set in inflateView. Type 5 takes the
        // divider dimension, and any other type is one pixel high.
        if (dividerType == 5) {
            itemParam.height = HipuApplication.getInstanceApplication().getResources().getDimensionPixelOffset(R.dimen.optional_stock_divider_height);
        } else {
            itemParam.height = 1;
        }
        dividerHolder.itemView.setLayoutParams(itemParam);
    }

    final void resetListState() {
        // Leaving edit mode marks the affected rows and publishes them in one locked step.
        synchronized (this) {
            this.setListState(ListState.NORMAL);
            this.rebuildRows();
        }
    }

    @Override
    public void onResume() {
        // Restarting is a no-op if polling is already scheduled.
        this.startAutoRefresh();
        this.resumed = true;
    }

    @Override
    public void onPause() {
        this.stopAutoRefresh();
    }

    @Override
    public void onDestroy() {
        // The flag is set before stopping, so a RefreshTask already running sees it and does not
        // reschedule.
        this.destroyed = true;
        this.stopAutoRefresh();
        ChannelManager.getInstance().removeGroupChangeListener(this);
    }

    @Override
    public void onHidden() {
        // Hiding the list also ends edit mode.
        this.resetListState();
    }

    final void startAutoRefresh() {
        if (this.refreshScheduled) {
            return;
        }
        // A new Handler is bound to the calling thread each time, so later posts, including
        // bindEditRow's, run on that thread.
        this.handler = new Handler();
        this.refreshTask = new RefreshTask();
        this.handler.post(this.refreshTask);
        this.refreshScheduled = true;
    }

    final void stopAutoRefresh() {
        if (this.refreshScheduled) {
            // Only the pending RefreshTask is removed; other runnables posted to the handler stay
            // queued.
            this.handler.removeCallbacks(this.refreshTask);
            this.refreshScheduled = false;
        }
    }

    private void requestQuotes() {
        List<StockItem> defStocks = new ArrayList<>();
        defStocks.addAll(this.collectStocks());
        // No request is sent when there are no stock rows. QuoteResultCallback receives the
        // result.
        if (defStocks.size() != 0) {
            new QuoteRequest(this.buildQuoteRequest(defStocks), new QuoteResultCallback(this)).execute();
        }
    }

    private void loadSectionTags(List<Card> sectionRows) {
        IndexQuote quote = null;
        // Only the first IndexQuote is used, and no request is made when its newsletterUrl is empty.
        Iterator<Card> iter = sectionRows.iterator();
        Card card;
        while (iter.hasNext()) {
            card = iter.next();
            if (card instanceof IndexQuote) {
                quote = (IndexQuote) card;
                break;
            }
        }
        if (quote != null && !TextUtils.isEmpty(quote.newsletterUrl)) {
            new TextRequest(quote.newsletterUrl, new NewsListCallback(this, quote)).execute();
        }
    }

    private StockApi.QuoteRequestBody buildQuoteRequest(List<StockItem> collectStocks) {
        StockApi.QuoteRequestBody request = new StockApi.QuoteRequestBody();
        // A null list yields a body whose items were never set; otherwise there is one request
        // item per stock, in the same order.
        if (collectStocks != null) {
            request.items = new StockApi.QuoteRequestItem[collectStocks.size()];
            int i = 0;
            for (StockItem item : collectStocks) {
                StockApi.QuoteRequestItem requestItem = new StockApi.QuoteRequestItem();
                requestItem.marketId = StockDisplayUtils.getMarketId(item.sectorCode);
                requestItem.market = item.market;
                requestItem.categoryFlag = StockDisplayUtils.getCategoryFlag(item.sectorName);
                request.items[i] = requestItem;
                i++;
            }
        }
        return request;
    }

    /**
     * Chooses which value a stock row shows and the header label: RATIO uses price as a percent,
     * RATE uses change and TOTAL_VALUE uses turnover.
     */
    public enum PriceMode {
        RATIO,
        RATE,
        TOTAL_VALUE
    }

    /**
     * NORMAL restores the snapshot order; the other modes sort by value or ratio in either
     * direction and set the header icons.
     */
    public enum SortMode {
        NORMAL,
        VALUE_ASCEND,
        VALUE_DESCEND,
        RATIO_ASCEND,
        RATIO_DESCEND
    }

    /**
     * EDIT shows delete buttons and drops quote updates; INVISIBLE is set when there are no stocks
     * and hides the edit bar.
     */
    public enum ListState {
        EDIT,
        NORMAL,
        INVISIBLE
    }

    // Polls quotes every six seconds until the adapter is destroyed.
    class RefreshTask implements Runnable {
        private RefreshTask() {
        }

        @Override
        public void run() {
            if (!OptionalStockAdapter.this.destroyed) {
                // Pending posts are cleared before rescheduling, so only one run stays queued even
                // if the task was posted more than once.
                OptionalStockAdapter.this.handler.removeCallbacks(OptionalStockAdapter.this.refreshTask);
                OptionalStockAdapter.this.requestQuotes();
                // The six-second delay counts from this run, so a slow request does not shift the
                // schedule.
                OptionalStockAdapter.this.handler.postDelayed(OptionalStockAdapter.this.refreshTask, 6000L);
            }
        }
    }
}
