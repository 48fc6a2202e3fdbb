/*
 * Keeps the full favorites list plus a filtered copy for display, filtering by one tag or by item
 * type each time items are applied. Filters chosen through setTagFilter or setTypeFilter take
 * effect only on the next setItems call. Row view types come from each visible item's type, but
 * only HUACI gets its own layout; every other type uses the news layout. After each refresh the
 * visible count is pushed to the counter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 收藏页面的Adapter。
 * <p>
 * 负责管理Items，执行过滤规则，刷新数据。初始化几个ViewHolder。
 */
public class FavoritesAdapter extends RecyclerView.Adapter {
	/**
	 * 原始的收藏列表。
	 * <p>
	 * 从items中筛选item，存放在visibleItems中
	 */
	private ArrayList<NewsItem4> items = new ArrayList<>();

	/**
	 * 按类型或标签过滤后的列表，用于显示。
	 */
	private ArrayList<NewsItem4> visibleItems = new ArrayList<>();

	/**
	 * Picks which filter applyItems uses; whichever setter was called last wins.
	 */
	private boolean filterByTag = false;
	private String tagFilter = null;
	/**
	 * Type filter code: 1 video, 2 audio, 3 gallery, 4 joke, and any other value means news.
	 */
	private int typeFilter = 0;
	private TagsBinder tagsBinder;
	private FavoriteCounter counter;
	private FavoritesCallback host;

	public FavoritesAdapter(ArrayList<NewsItem4> items, TagsBinder tagsBinder, FavoriteCounter counter, FavoritesCallback host) {
		// Stable ids are declared, and getItemId returns the position itself as the id.
		setHasStableIds(true);
		this.tagsBinder = tagsBinder;
		this.counter = counter;
		this.host = host;
		// The counter is assigned before this call because the first filter pass already updates
		// it.
		applyItems(items);
	}

	public void setItems(ArrayList<NewsItem4> items) {
		applyItems(items);
	}

	public void setTagFilter(String tag) {
		// Only records the tag; visibleItems stays the same until setItems runs again.
		this.tagFilter = tag;
		filterByTag = true;
	}

	public void setTypeFilter(int type) {
		// Switches back to type filtering, which also applies only on the next setItems.
		this.typeFilter = type;
		filterByTag = false;
	}

	public ArrayList<NewsItem4> getVisibleItems() {
		return visibleItems;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds for every holder from this adapter, because createHolder only makes
		// FavoriteViewHolder subclasses.
		bindHolder((FavoriteViewHolder) holder,position);
	}

	public FavoriteViewHolder createHolder(ViewGroup parent, int viewType) {
		FavoriteViewHolder holder;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		switch (viewType) {
			// View type 7 (HUACI) gets the huaci layout in VideoFavoriteViewHolder; types 1 to 6
			// all fall through to the news layout.
			case 7:
				FavoritesByGroupHuaciBinding huaciBinding =
						FavoritesByGroupHuaciBinding.inflate(inflater, parent, false);
				holder = new VideoFavoriteViewHolder(huaciBinding,tagsBinder,host);
				break;
			default:
				FavoritesByGroupNormalNewsBinding newsBinding =
						FavoritesByGroupNormalNewsBinding.inflate(inflater, parent, false);
				holder = new NewsFavoriteViewHolder(newsBinding,tagsBinder,host);
				break;
		}

		return holder;
	}

	public void bindHolder(FavoriteViewHolder holder, int position) {
		// A holder of neither subclass is left unbound.
		if (holder instanceof NewsFavoriteViewHolder) {
			((NewsFavoriteViewHolder) holder).bind(visibleItems.get(position));
		} else if (holder instanceof VideoFavoriteViewHolder) {
			((VideoFavoriteViewHolder) holder).bind(visibleItems.get(position));
		}
	}

	@Override
	public int getItemCount() {
		return visibleItems.size();
	}

	@Override
	public long getItemId(int position) {
		// Because the position is the id, after filtering the same id can refer to a different
		// item.
		return position;
	}

	private void applyItems(ArrayList<NewsItem4> newItems) {
		// A null list is ignored: the items, the filter result and the counter all keep their
		// previous state.
		if (newItems != null) {
			if (items.size() != 0) {
				items.clear();
			}
			// The elements are copied into the adapter's own list, so later changes to the
			// caller's list do not reach items.
			items.addAll(newItems);
			visibleItems.clear();

			if (filterByTag) {
				for (NewsItem4 item : items) {
					// Items whose tags list is null never pass the tag filter.
					if (item.tags != null && item.tags.contains(tagFilter)) {
						visibleItems.add(item);
					}
				}
			} else {
				// Unrecognized codes, including the default 0, keep NEWS, and BEAUTY and HUACI
				// items never pass the type filter. For example, typeFilter 3 keeps only GALLERY
				// items.
				NewsItem4.ItemType filterType = NewsItem4.ItemType.NEWS;
				switch (typeFilter) {
					case 1:
						filterType = NewsItem4.ItemType.VIDEO;
						break;
					case 2:
						filterType = NewsItem4.ItemType.AUDIO;
						break;
					case 3:
						filterType = NewsItem4.ItemType.GALLERY;
						break;
					case 4:
						filterType = NewsItem4.ItemType.JOKE;
						break;
				}
				for (NewsItem4 item : items) {
					if (item.type == filterType) {
						visibleItems.add(item);
					}
				}
			}

			// Both branches set the counter to the visible size and redraw the whole list. For
			// example, 5 items with 2 videos and typeFilter 1 give a count of 2.
			if (visibleItems.size() == 0) {
				counter.setCount(0);
				notifyDataSetChanged();
			} else {
				counter.setCount(visibleItems.size());
				notifyDataSetChanged();
			}
		}
	}

	//region ViewType
	@Override
	public int getItemViewType(int position) {
		int viewType;
		// Unknown types fall back to 1, the news row.
		switch (visibleItems.get(position).type) {
			case NEWS:
				viewType = 1;
				break;
			case VIDEO:
				viewType = 2;
				break;
			case AUDIO:
				viewType = 3;
				break;
			case GALLERY:
				viewType = 4;
				break;
			case JOKE:
				viewType = 5;
				break;
			case BEAUTY:
				viewType = 6;
				break;
			case HUACI:
				viewType = 7;
				break;
			default:
				viewType = 1;// Default to News
				break;
		}
		return viewType;
	}

}
