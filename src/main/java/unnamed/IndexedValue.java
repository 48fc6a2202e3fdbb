/*
 * Pairs a value with an int index; the only constructor always overwrites the -1 default.
 */
package unnamed;

public class IndexedValue<T> {
    public int index = -1;
    public T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }
}
