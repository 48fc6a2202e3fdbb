package unnamed;

public interface ItemClickListener2<T> {

    /**
     * Receives the clicked item and the holder that showed it.
     */
    void onItemClick(T data, ItemViewHolder holder);
}
