package unnamed;

/**
 * An adapter that shows items of type Data; the recycler adapters declare their data type with
 * it.
 */
public interface ItemDataListener<Data> extends ViewHolderItemClickListener<Data> {
}
