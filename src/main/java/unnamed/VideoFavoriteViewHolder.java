/*
 * Row holder for the huaci layout, which the adapter uses for HUACI items; the handler and host
 * are bound once, and each bind sets the item immediately.
 */
package unnamed;

public class VideoFavoriteViewHolder extends FavoriteViewHolder {
    FavoritesByGroupHuaciBinding binding;

    public VideoFavoriteViewHolder(FavoritesByGroupHuaciBinding binding, TagsBinder tagsBinder, FavoritesCallback host) {
        super(binding, tagsBinder);
        this.binding = binding;
        binding.setHandler(tagsBinder);
        binding.setCallback(host);
    }

    public void bind(NewsItem4 item){
        binding.setItem(item);
        binding.executePendingBindings();
    }
}
