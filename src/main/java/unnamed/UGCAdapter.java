/*
 * RecyclerView adapter over the loader's joke list. Each item's cardType picks one of three card
 * views, and each bound card is given the loader and its item. Multi-picture holders are
 * remembered when bound. Their image requesters are reset when a card is recycled and again, for
 * every remembered holder, when the adapter is detached.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.wellatro.news.ui.newslist.cardWidgets.AbstractJokeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JokeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JokeMultiPicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JokePictureCardView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UGCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ChannelListLoader loader;
    private List<UserState> items;
    private Context context;
    /**
     * A set, so rebinding the same holder adds it once. Holders are kept until
     * onDetachedFromRecyclerView clears it.
     */
    private Set<RecyclerView.ViewHolder> multiPicHolders = new HashSet<>(20);

    public UGCAdapter(ChannelListLoader loader, Context context) {
        this.loader = loader;
		// items and getItemCount read this one reference, so a new list object returned later by
		// the loader is not seen here.
		this.items = loader.getJokeList();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType values are ItemType ordinals from getItemViewType. Any other value falls
        // through to a text card.
        if (viewType == ItemType.ITEM_TYPE_IMAGE.ordinal()) {
            return new PictureCardHolder(new JokePictureCardView(context), context);
        } else if (viewType == ItemType.ITEM_TYPE_MULTI_IMAGE.ordinal()) {
            return new MultiPicCardHolder(new JokeMultiPicCardView(context, false), context);
        }
        return new TextCardHolder(new JokeCardView(context), context);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Resets requesters on every remembered multi-picture card, then empties the set so the
        // holders are not kept.
        for (RecyclerView.ViewHolder holder : multiPicHolders) {
            if (holder instanceof MultiPicCardHolder) {
                ((JokeMultiPicCardView) holder.itemView).initRequesters();
            }
        }
        multiPicHolders.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders made by onCreateViewHolder are all BaseCardHolder subclasses. On each bind the
        // data source is set before the item data.
        if (holder instanceof UGCAdapter.BaseCardHolder) {
            if (holder instanceof UGCAdapter.MultiPicCardHolder) {
                multiPicHolders.add(holder);
            }
            ((BaseCardHolder) holder).cardView.setDataSource(loader, 33);
            ((BaseCardHolder) holder).cardView.setItemDataWithJokeCard(items.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        UserState userState = items.get(position);
        // Example: cardType 11 gives the image type, 12 gives the multi-image type, and any other
        // value gives text.
        return userState.cardType == 11 ?
                ItemType.ITEM_TYPE_IMAGE.ordinal() :
                (userState.cardType == 12 ?
                        ItemType.ITEM_TYPE_MULTI_IMAGE.ordinal() : ItemType.ITEM_TYPE_TEXT.ordinal());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycling resets the card's requesters but leaves the holder in multiPicHolders.
        if (holder != null && holder.itemView instanceof JokeMultiPicCardView) {
            ((JokeMultiPicCardView) holder.itemView).initRequesters();
        }
    }

    /**
     * Sizes each card to the full screen width with wrap-content height. The view is kept as
     * cardView only when it is an AbstractJokeCardView; otherwise cardView stays null.
     */
    static class BaseCardHolder<T extends AbstractJokeCardView> extends RecyclerView.ViewHolder {
        T cardView;

        BaseCardHolder(View itemView, Context context){
            super(itemView);
            // The width is read from the default display each time a holder is created.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            itemView.setLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT));
            if (itemView instanceof AbstractJokeCardView) {
                // Unchecked cast; each subclass passes a view of the matching type.
                this.cardView = (T) itemView;
            }
        }
    }

    static class TextCardHolder extends BaseCardHolder<JokeCardView>{
        TextCardHolder(JokeCardView itemView, Context context) {
            super(itemView, context);
        }
    }

    static class MultiPicCardHolder extends BaseCardHolder<JokeMultiPicCardView>{
        MultiPicCardHolder(JokeMultiPicCardView itemView, Context context) {
            super(itemView, context);
        }
    }

    static class PictureCardHolder extends BaseCardHolder<JokePictureCardView>{
        PictureCardHolder(JokePictureCardView itemView, Context context) {
            super(itemView, context);
        }
    }

    /**
     * getItemViewType and onCreateViewHolder both use these ordinals, so they agree whatever the
     * order of the constants.
     */
    enum ItemType {
        ITEM_TYPE_IMAGE, ITEM_TYPE_MULTI_IMAGE, ITEM_TYPE_TEXT
    }
}
