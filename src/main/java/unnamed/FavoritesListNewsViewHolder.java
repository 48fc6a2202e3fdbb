package unnamed;

/**
 * Holder for every view type except 7. Handler and presenter are fixed at creation; each bind only
 * changes the item.
 */
public class FavoritesListNewsViewHolder extends BaseFavoriteViewHolder{


    NewsItemBinding binding;

    public FavoritesListNewsViewHolder(NewsItemBinding b, FavoritesActionPresenter listener, FavoritesListPresenter presenter) {
        super(b, listener);
        this.binding = b;
        this.binding.setHandler(listener);
        this.binding.setPresenter(presenter);
    }

    public void bindItem(NewsItem4 item){
        binding.setItem(item);
        binding.executePendingBindings();
    }

}
