/*
 * Generic list item that pairs a view type code with a data payload, a selection flag, an adapter
 * position and an optional AdType owner. Each public constructor delegates to the private one. An
 * item built with an owner always gets type 1024. The other constructors leave the owner null, and
 * the two-argument one also sets position -1. equals and hashCode read all five fields, so
 * changing data, selected or position alters an item's hash while it sits in a hash-based set or
 * map.
 */
package unnamed;

public class CommentViewItem<E> {
    public final int type;
    public E data;
    public boolean selected;
    public final AdType parent;
    public int position;

    public CommentViewItem(int type, E data) {
        // The position defaults to -1 and the item starts unselected.
        this(type, data, -1, false, null);
    }

    public CommentViewItem(int type, E data, int position) {
        this(type, data, position, false, null);
    }

    public CommentViewItem(AdType owner, E data, int position) {
        this(1024, data, position, false, owner);
    }

    private CommentViewItem(int type, E data, int position, boolean selected, AdType parent) {
        super();
        this.type = type;
        this.data = data;
        this.selected = selected;
        this.parent = parent;
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "CommentViewItem{" +
                "type=" + type +
                ", data=" + data +
                ", position=" + position +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CommentViewItem that = (CommentViewItem) o;

        // parent is compared by reference, while data uses equals. Equal parents are therefore the
        // same object, so their hashCode values agree.
        return type == that.type
                && selected == that.selected
                && (data != null ? data.equals(that.data) : that.data == null)
                && position == that.position
                && parent == that.parent;
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (parent != null ? parent.hashCode() : 0);
        result = 31 * result + position;
        // Adding 1 shifts every hash by the same amount, so equal items still hash alike.
        result = result + 1;
        return result;
    }
}
