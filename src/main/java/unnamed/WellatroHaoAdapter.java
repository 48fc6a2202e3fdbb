/*
 * RecyclerView adapter that shows a feed of NewsItem2 as typed rows. setItems rebuilds the rows
 * through FeedItemBuilder and appends a footer row whose text says loading or finished;
 * getItemViewType hands each row's view type to onCreateViewHolder, which picks a layout (a
 * new-style variant when ListPaddingManager enables it) and wires a WeMediaPresenter to the
 * presenter, and onBindViewHolder fills the holder by its class. The rows list is the shared
 * state, locked in setItems, getItemViewType, onBindViewHolder and showLoadFinishedTip.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

public class WellatroHaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A single static footer item shared by every adapter. Each adapter keeps its own footer text
     * in footerText, and getItemId and onBindViewHolder recognise the footer by identity.
     */
    public static final NewsItem2 loadingItem = new NewsItem2();
    /**
     * Text bound into the footer row; set by setItems and changed by showLoadFinishedTip.
     */
    private String footerText;
    /**
     * Rows built by FeedItemBuilder plus an optional footer; also the lock object for the
     * synchronized blocks.
     */
    private final ArrayList<FeedRowItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Held as NewsListPresenter, so the constructor casts and throws ClassCastException for any
     * other non-null FeedPresenter.
     */
    private NewsListPresenter presenter;

    public WellatroHaoAdapter(Context context, WellatroHaoContract.FeedPresenter presenter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.presenter = (NewsListPresenter) presenter;
        // Stable ids let RecyclerView match rows across changes; getItemId supplies them.
        setHasStableIds(true);
    }

    /**
     * The footer is appended only when the built list has rows: with more to load it needs
     * presenter.getItemCount() above 1, with none left it always shows the finished text. Example:
     * hasMore true and getItemCount 1 gives no footer. The list is replaced in place, with no
     * notify call here.
     */
    public void setItems(List<NewsItem2> datas, boolean clear) {
        synchronized (items) {
            items.clear();
            items.addAll(FeedItemBuilder.buildItems(datas));
            if (items.size() > 0) {
                if (presenter.hasMore() && presenter.getItemCount() > 1) {
                    footerText = context.getString(R.string.list_loading);
                    items.add(new FeedRowItem(2, loadingItem));
                } else if (!presenter.hasMore()) {
                    footerText = context.getString(R.string.list_load_finished);
                    items.add(new FeedRowItem(2, loadingItem));
                }
            }
        }
    }

    /**
     * Fixed ids for the footer (0), separators (1) and last-read rows (2); other rows hash their
     * item's id. The separator check must precede any field access because separator rows carry a
     * null item.
     */
    @Override
    public long getItemId(int position) {
        FeedRowItem item = items.get(position);
        NewsItem2 newsItem = item.item;
        if (newsItem == loadingItem) {
            return 0;
        } else if (item.viewType == 0) {
            return 1;
        } else if (newsItem.cardType == 22) {
            return 2;
        } else {
            return newsItem.id.hashCode();
        }
    }

    /**
     * Out-of-range positions give -1, which onCreateViewHolder handles like the footer's type 2,
     * through the default case.
     */
    @Override
    public int getItemViewType(int position) {
        synchronized (items) {
            if (0 <= position && position < items.size()) {
                return items.get(position).viewType;
            }
        }

        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView;
        WeMediaFeedView holder;
        // Night mode only affects the default case, choosing between the night and day loading
        // layouts.
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();

        switch (viewType) {
            case 6:
                // Types 5, 6, 7, 8, 9, 10, 11 and 13 pick their new-style layout when the holder
                // is created, so an existing holder keeps the layout it was inflated with.
                View v2 = ListPaddingManager.getInstance().isNewStyleEnabled() ? inflater.inflate(R.layout.card_news_item_ns, parent, false) : inflater.inflate(R.layout.card_news_item, parent, false);
                holder = new NewsImageViewHolder(v2);
                break;

            case 3:
                convertView = inflater.inflate(R.layout.yidianhao_header_layout, parent, false);
                holder = new WellatroHaoHeaderHolder(convertView);
                break;

            case 1:
                convertView = inflater.inflate(R.layout.yidianhao_attention_card_view, parent, false);
                holder = new WellatroHaoCardHolder(convertView);
                break;

            case 5:
                View v3 = ListPaddingManager.getInstance().isNewStyleEnabled() ? inflater.inflate(R.layout.card_news_item_imgline_ns, parent, false) : inflater.inflate(R.layout.card_news_item_imgline, parent, false);
                holder = new ImageLineCardHolder(v3);
                break;

            case 4:
                convertView = inflater.inflate(R.layout.yidianhao_big_image_card_view, parent, false);
                holder = new BigImageCardHolder(convertView);
                break;

            case 7:
                View v4 = ListPaddingManager.getInstance().isNewStyleEnabled() ? inflater.inflate(R.layout.card_video_live_flow_ns, parent, false) : inflater.inflate(R.layout.card_video_live_flow, parent, false);
                holder = new VideoLiveViewHolder(v4);
                break;

            case 8:
                View v5 = ListPaddingManager.getInstance().isNewStyleEnabled() ? inflater.inflate(R.layout.card_news_item_text_ns, parent, false) : inflater.inflate(R.layout.card_news_item_text, parent, false);
                holder = new TextCardHolder(v5);
                break;

            case 9:
                View v9 = ListPaddingManager.getInstance().isNewStyleEnabled() ? inflater.inflate(R.layout.card_picturegallery_outsidechannel_bigimage_ns, parent, false) : inflater.inflate(R.layout.card_picturegallery_outsidechannel_bigimage, parent, false);
                holder = new BigImageGalleryHolder(v9);
                break;

            case 10:
                int pos = ListPaddingManager.getInstance().isNewStyleEnabled() ? R.layout.card_news_last_read_pos_item_ns : R.layout.card_news_last_read_pos_item;
                View v1 = inflater.inflate(pos, parent, false);
                holder = new LastReadHolder(v1);
                break;

            case 12:
                convertView = inflater.inflate(R.layout.card_yidianhao_recommend, parent, false);
                holder = new RecommendCardHolder(convertView, context);
                break;

            case 11:
                int pos2 = ListPaddingManager.getInstance().isNewStyleEnabled() ? R.layout.yidianhao_joke_card_view_ns : R.layout.yidianhao_joke_card_view;
                convertView = inflater.inflate(pos2, parent, false);
                holder = new JokeCardHolder(convertView);
                break;

            case 14:
                convertView = inflater.inflate(R.layout.yidianhao_banner_card_view, parent, false);
                holder = new BannerCardHolder(convertView);
                break;

            case 15:
                convertView = inflater.inflate(R.layout.yidianhao_follow_card_view, parent, false);
                holder = new FollowCardHolder(convertView);
                break;

            // Separator rows use the base WeMediaFeedView on a divider layout.
            case 0:
                convertView = inflater.inflate(R.layout.card_news_item_section_divider, parent, false);
                holder = new WeMediaFeedView(convertView);
                break;

            case 13:
                int pos1 = ListPaddingManager.getInstance().isNewStyleEnabled() ? R.layout.card_weibo_celebrity_pic_ns : R.layout.card_weibo_celebrity_pic;

                convertView = inflater.inflate(pos1, parent, false);
                holder = new CelebrityPicHolder(convertView);
                break;

            // Footer rows (view type 2) land here; the layout must hold the textTv view that
            // onBindViewHolder sets for the footer.
            default:
                convertView = isNightMode ? inflater.inflate(R.layout.card_image_cell_loading_night, parent, false)
                        : inflater.inflate(R.layout.card_image_cell_loading, parent, false);
                holder = new WeMediaFeedView(convertView);
                break;
        }

        // Every holder, separators and footer included, gets its own WeMediaPresenter built from
        // the presenter's cache key, channel name and channel id, with the presenter as its
        // listener.
        WeMediaPresenter model = new WeMediaPresenter(holder, presenter.getCacheKey(), presenter.getChannelName(), presenter.getChannelId());
        holder.bindPresenter(model);
        model.setListener(presenter);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedRowItem item;
        NewsItem2 newsItem;
        // Only the lookup is locked; binding runs outside the lock.
        synchronized (items) {
            item = items.get(position);
            newsItem = item.item;
        }

        // Matched by holder class in this order. NewsImageViewHolder is recycled before it is
        // rebound. RecommendCardHolder gets the bare NewsItem2. The footer check comes before
        // LastReadHolder, and separators get no binding.
        if (holder instanceof WellatroHaoHeaderHolder) {
            ((WellatroHaoHeaderHolder) holder).bind(item);
        } else if (holder instanceof BigImageCardHolder) {
            ((BigImageCardHolder) holder).bind(item);
        } else if (holder instanceof ImageLineCardHolder) {
            ((ImageLineCardHolder) holder).bind(item);
        } else if (holder instanceof NewsImageViewHolder) {
            ((NewsImageViewHolder) holder).recycle();
            ((NewsImageViewHolder) holder).bind(item);
        } else if (holder instanceof VideoLiveViewHolder) {
            ((VideoLiveViewHolder) holder).bind(item);
        } else if (holder instanceof TextCardHolder) {
            ((TextCardHolder) holder).bind(item);
        } else if (holder instanceof BigImageGalleryHolder) {
            ((BigImageGalleryHolder) holder).bind(item);
        } else if (holder instanceof WellatroHaoCardHolder) {
            ((WellatroHaoCardHolder) holder).bind(item);
        } else if (holder instanceof RecommendCardHolder) {
            ((RecommendCardHolder) holder).bind(newsItem);
        } else if (holder instanceof JokeCardHolder) {
            ((JokeCardHolder) holder).bind(item);
        } else if (holder instanceof CelebrityPicHolder) {
            ((CelebrityPicHolder) holder).bind(item);
        } else if (holder instanceof BannerCardHolder) {
            ((BannerCardHolder) holder).bind(item);
        } else if (holder instanceof FollowCardHolder) {
            ((FollowCardHolder) holder).bind(item);
        } else if (newsItem == loadingItem) {
            ((TextView) holder.itemView.findViewById(R.id.textTv)).setText(footerText);
        } else if (holder instanceof LastReadHolder) {
            ((LastReadHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every row: cards, author headers, separators, the last-read row and the footer.
        return items == null ? 0 : items.size();
    }

    /**
     * Changes the text only when the last row is the footer, then notifies that position so it is
     * rebound with the new text. Needs at least one row, since an empty list makes the index -1
     * and get throws.
     */
    public void showLoadFinishedTip() {
        synchronized (items) {
            int index = items.size() - 1;
            NewsItem2 item = items.get(index).item;
            if (loadingItem == item) {
                footerText = context.getString(R.string.list_load_finished);
                notifyItemChanged(index);
            }
        }
    }
}
