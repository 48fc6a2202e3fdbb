package unnamed;

/**
 * Base holder that keeps the item binding and tags binder for subclasses.
 */
public class FavoriteViewHolder extends PlaceholderViewHolder {
    private ItemBinding activity;
    private TagsBinder binder;

    public FavoriteViewHolder(ItemBinding binding, TagsBinder binder) {
        super(binding.getContext());
        this.activity = binding;
        this.binder = binder;
    }


}
