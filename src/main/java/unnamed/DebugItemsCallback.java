package unnamed;

/**
 * The same callback carries both results and failures; implementers tell them apart from the data.
 */
public interface DebugItemsCallback<T> {

    /**
     * this could be a result of one handling
     * or could be failure message
     *
     * @param data
     */
    void onResult(T data);

}
