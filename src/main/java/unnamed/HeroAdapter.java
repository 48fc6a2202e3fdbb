package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.Hero;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.lists.glory.view.MultiHeroCardView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 英雄列表Adapter
 */
public class HeroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The adapter keeps its own list; setHeroes clears and refills it rather than holding on to
     * the caller's collection.
     */
    private final List<Hero> heroes = new ArrayList<>();

    /**
     * Index into heroes of the current pick; it starts at 0, so the first hero is marked by
     * default.
     */
    private int selectedIndex;
    /**
     * Created on the first addSelectionListener call; it holds view holders and outside listeners
     * alike, and nothing in this class removes entries.
     */
    private List<MultiHeroCardView.HeroSelectionListener> selectionListeners;

    public HeroAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setHeroes(Collection<Hero> heroes) {
        this.heroes.clear();
        // A null or empty collection leaves the list empty, so only the add cell is shown.
        if (heroes != null && !heroes.isEmpty()) {
            this.heroes.addAll(heroes);
        }
        // The selection resets to 0 even when the same heroes are passed again.
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return heroes.isEmpty();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 is a hero cell and type 1 is the add cell; any other value falls back to a hero
        // cell.
        switch (viewType) {
            case 0:
                viewHolder = new HeroViewHolder(inflater.inflate(R.layout.item_hero, viewGroup, false));
                break;
            case 1:
                viewHolder = new AddHeroViewHolder(inflater.inflate(R.layout.item_hero_add, viewGroup, false));
                break;
            default:
                viewHolder = new HeroViewHolder(inflater.inflate(R.layout.item_hero, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only hero cells bind data; the add cell's click handling is set up once in its holder.
        switch (getItemViewType(position)) {
            case 0:
                ((HeroViewHolder) holder).bind(position);
                break;
            default:
                // do nothing
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the trailing add cell; with 3 heroes, positions 0 to 2 are heroes and
        // position 3 is the add cell.
        return heroes.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < heroes.size() ? 0 : 1;
    }

    /**
     * Each holder remembers the position it was last bound to and listens for selections, so its
     * mark follows the current pick without a rebind.
     */
    @NBSInstrumented
    class HeroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, MultiHeroCardView.HeroSelectionListener {
        View selectIndicator;
        YdNetworkImageView coverImage;
        private int position;

        HeroViewHolder(View itemView) {
            super(itemView);

            selectIndicator = itemView.findViewById(R.id.select);
            coverImage = (YdNetworkImageView) itemView.findViewById(R.id.header);

            itemView.setOnClickListener(this);
            // Registering here keeps every holder ever created in the listener list; the contains
            // check only stops the same holder from being added twice.
            addSelectionListener(this);
        }

        public void bind(int position) {
            this.position = position;

            // getHero gives null at or past the hero count, and then the views keep whatever they
            // showed before.
            Hero hero = getHero(position);
            if (hero != null) {
                selectIndicator.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
                coverImage.setImageUrl(hero.getImageThumb(), 0, false);
            }
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // The listener is set on itemView, so a click selects only when that root view's id is
            // R.id.root.
            switch (view.getId()) {
                case R.id.root:
                    // Clicking the hero that is already selected does nothing, so listeners are
                    // not told again.
                    if (position == selectedIndex) {
                        break;
                    }
                    selectHero(position);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }

        @Override
        public void onHeroSelected(int index) {
            // Every holder receives each selection and compares its own bound position with the
            // new index.
            selectIndicator.setVisibility(position == index ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The inflated add layout is cast straight to ImageView, so its root view must be an
     * ImageView.
     */
    @NBSInstrumented
    class AddHeroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView icon;

        AddHeroViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView;

            icon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            openHeroManagement();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    public Hero getHero(int position) {
        // Any position at or past the hero count, such as the add cell's, yields null instead of
        // throwing.
        return position < heroes.size() ? heroes.get(position) : null;
    }

    public Hero getSelectedHero() {
        // With an empty list this returns null without reading selectedIndex.
        return heroes.isEmpty() ? null : getHero(selectedIndex);
    }

    private void selectHero(int index) {
        // selectedIndex is set before the listeners run, so a listener that calls getSelectedHero
        // sees the new pick; no notifyDataSetChanged is needed because the holders update
        // themselves.
        selectedIndex = index;

        if (selectionListeners != null && !selectionListeners.isEmpty()) {
            for (MultiHeroCardView.HeroSelectionListener listener : selectionListeners) {
                listener.onHeroSelected(selectedIndex);
            }
        }
    }

    /**
     * The same listener is added only once, as judged by equals.
     */
    public void addSelectionListener(MultiHeroCardView.HeroSelectionListener listener) {
        if (selectionListeners == null) {
            selectionListeners = new ArrayList<>();
        }

        if (!selectionListeners.contains(listener)) {
            selectionListeners.add(listener);
        }
    }

    /**
     * 打开英雄匣子页面
     */
    public void openHeroManagement() {
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        // The page depends on connectivity: when online, the hero page opens with a title and a
        // top toolbar; when offline, a different page opens with no title extra.
        if (NetworkUtil.isConnected()) {
            intent.putExtra("url", "http://m.news-portal.example/hybrid/main/pvpheros");
            intent.putExtra("title", context.getString(R.string.all_heroes));
            intent.putExtra("webview_toolbar_type", "top");
        } else {
            intent.putExtra("url", "http://www.news-portal.example/landing_privacy");
        }

        context.startActivity(intent);

        // The click report with page 126 is sent after the activity starts, whether or not the
        // device was online.
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(126).setCard(Card.GotoHeroManagement).setActionId("hero_management").send();
    }

}
