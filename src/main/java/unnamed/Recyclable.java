package unnamed;

/**
 * A list row that frees what it holds when the list recycles it.
 */
public interface Recyclable {
    void recycle();
}
