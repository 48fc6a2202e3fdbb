package unnamed;

public interface ViewHolderItemClickListener<T> {

    /**
     * Receives the clicked item and the holder that showed it.
     */
    void onItemClick(T data, ItemViewHolder holder);
}
