/*
 * Base holder for favorite rows, keeping the row's binding and tag binder beside the root view it
 * hands to the base holder.
 */
package unnamed;

public class FavoriteViewHolder extends PlaceholderViewHolder {
    private ViewBinding activity;
    private TagsBinder binder;

    public FavoriteViewHolder(ViewBinding binding, TagsBinder binder) {
        super(binding.getRoot());
        this.activity = binding;
        this.binder = binder;
    }


}
