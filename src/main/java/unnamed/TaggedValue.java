/*
 * Pairs an int index with a value, compared on both, with cloning routed through deepCopy.
 */
package unnamed;

public class TaggedValue<T> implements Cloneable {
    public int index = -1;
    public T value;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return deepCopy();
    }

    public TaggedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public boolean equals(Object object) {
        // Only the exact same class counts, so a subclass instance never equals a TaggedValue.
        // Null values match only null; otherwise value.equals decides.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TaggedValue that = (TaggedValue) object;
        return index == that.index && (value != null ? value.equals(that.value) : that.value == null);
    }

    /**
     * Makes a field-by-field clone first, then replaces a UserInfo2 value with its copy(); any
     * other value stays shared with the original.
     */
    public TaggedValue deepCopy() throws CloneNotSupportedException {
        TaggedValue obj = null;
        try {
            obj = (TaggedValue) super.clone();
            if (obj.value instanceof UserInfo2) {
                obj.value = ((UserInfo2) value).copy();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return obj;
    }
}
