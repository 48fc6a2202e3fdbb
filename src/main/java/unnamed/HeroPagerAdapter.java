/*
 * Pager adapter with one page per hero group, where each page is a four-column grid of heroes that
 * can be toggled as selected. Selection state lives in the HeroPresenter. A tap toggles it there,
 * updates the tapped cell, and refreshes every other live page's adapter so their check icons
 * agree. All pages share one recycled-view pool, and adapters are tracked through weak references
 * so destroyed pages can be collected. setGroups supplies the data, and pages read groups by
 * position, so positions must stay below getCount.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.Hero;
import com.wellatro.news.data.HeroGroup;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeroPagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.TabIconProvider {

    private final Context context;
    /**
     * Holds which heroes are selected; bindHero reads it and onClick changes it.
     */
    private final HeroPresenter interestStore;
    private final List<HeroGroup> groups = new ArrayList<>();
    /**
     * Taken from the first page created and handed to each later page.
     */
    private RecyclerView.RecycledViewPool recycledPool;
    /**
     * Weak references to each page's adapter, used to refresh other pages after a toggle. Cleared
     * entries are pruned whenever a page is created or a hero is clicked.
     */
    private List<WeakReference<HeroAdapter>> holders = new ArrayList<>();

    public HeroPagerAdapter(Context context, HeroPresenter interestStore) {
        this.context = context;
        this.interestStore = interestStore;
    }

    /**
     * Replaces the groups rather than merging them, and null or empty input leaves zero pages. The
     * elements are copied into this adapter's own list, so later changes to the caller's
     * collection are not seen.
     */
    public void setGroups(Collection<HeroGroup> groups) {
        this.groups.clear();
        if (groups != null && !groups.isEmpty()) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getGroup(position).getName();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object is the RecyclerView returned from instantiateItem, so an identity check
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A new RecyclerView and adapter are built for every page; destroyItem only removes the
        // view from the container.
        RecyclerView recyclerView = new RecyclerView(context);
        GridLayoutManager manager = new GridLayoutManager(context, 4);

        // Lets a detached page give its item views back to the shared pool so other pages can
        // reuse them.
        manager.setRecycleChildrenOnDetach(true);

        recyclerView.setLayoutManager(manager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // All pages share one view pool
        if (recycledPool == null) {
            recycledPool = recyclerView.getRecycledViewPool();
        } else {
            recyclerView.setRecycledViewPool(recycledPool);
        }

        HeroAdapter adapter = new HeroAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setHeroes(getGroup(position).getHero());
        // Dead references are pruned before adding, so the list grows only with live adapters.
        for (int i = holders.size() - 1; i >= 0; --i) {
            if (holders.get(i).get() == null) {
                holders.remove(i);
            }
        }
        holders.add(new WeakReference<>(adapter));
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private HeroGroup getGroup(int position) {
        return groups.get(position);
    }

    /**
     * No tab icons are provided: a null URL and an empty id array.
     */
    @Override
    public String getPageIconUrl(int position) {
        return null;
    }

    @Override
    public int[] getPageIconResIds(int position) {
        return new int[0];
    }

    /**
     * Grid adapter for one page. As an inner class, it and its holders reach the presenter and the
     * shared holders list.
     */
    class HeroAdapter extends RecyclerView.Adapter<HeroAdapter.HeroViewHolder> {

        private final List<Hero> heroes = new ArrayList<>();
        private final LayoutInflater inflater = LayoutInflater.from(context);

        private HeroAdapter() {
        }

        /**
         * Copies the heroes; null or empty input gives an empty page.
         */
        void setHeroes(Collection<Hero> heroes) {
            this.heroes.clear();
            if (heroes != null && !heroes.isEmpty()) {
                this.heroes.addAll(heroes);
            }
            notifyDataSetChanged();
        }

        @Override
        public HeroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder keeps its owning adapter so a click can skip refreshing the page it is
            // on.
            return new HeroViewHolder(inflater.inflate(R.layout.item_interest_glory, parent, false), this);
        }

        @Override
        public void onBindViewHolder(HeroViewHolder holder, int position) {
            holder.bindHero(getHero(position));
        }

        @Override
        public int getItemCount() {
            return heroes.size();
        }

        public Hero getHero(int position) {
            return heroes.get(position);
        }

        @NBSInstrumented
        class HeroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final YdNetworkImageView image;
            private final TextView nameView;
            private final ImageView selectedIcon;
            /**
             * Compared in onClick to skip this page's own adapter during the refresh.
             */
            private final HeroAdapter adapter;

            HeroViewHolder(View itemView, HeroAdapter adapter) {
                super(itemView);

                this.adapter = adapter;

                // The holder itself handles clicks and finds the hero through the item view's tag.
                itemView.setOnClickListener(this);

                image = (YdNetworkImageView) itemView.findViewById(com.wellatro.ad.R.id.image);
                nameView = (TextView) itemView.findViewById(R.id.name);
                selectedIcon = (ImageView) itemView.findViewById(R.id.selected);
            }

            void bindHero(Hero hero) {
                // The tag holds the bound hero, so onClick gets the current hero even after the
                // view is recycled.
                itemView.setTag(hero);
                image.setImageUrl(hero.getImage(), 0, false);
                String name = hero.getName();
                nameView.setText(name);
                // An empty name hides the label entirely.
                nameView.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
                // The check icon reflects the presenter's state at bind time, which is why other
                // pages are rebound after a toggle.
                selectedIcon.setVisibility(interestStore.isSelected(hero) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Hero hero = (Hero) v.getTag();
                // The hero is toggled first and then read back, so the icon shows the presenter's
                // resulting state.
                interestStore.toggleHero(hero);
                selectedIcon.setVisibility(interestStore.isSelected(hero) ? View.VISIBLE : View.GONE);
                // Refresh the other pages so their selection state follows
                for (int i = holders.size() - 1; i >= 0; --i) {
                    HeroAdapter adapter = holders.get(i).get();
                    if (adapter == null) {
                        holders.remove(i);
                    } else {
                        // The tapped page is skipped because its icon was just set directly, so it
                        // needs no full rebind.
                        if (adapter != this.adapter) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    }
}
