/*
 * Pairs a RecyclerView view-type code with the payload bound to that row.
 */
package unnamed;

public class AdapterItem<T> implements Cloneable {

  public int viewType = -1;
  public T data;

  public AdapterItem(int viewType, T data) {
    this.viewType = viewType;
    this.data = data;
  }

}
