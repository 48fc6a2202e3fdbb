/*
 * One cell of the app-management grid: a channel group, a kind (a NORMAL app or the ADDITION
 * tile), and a red-dot flag where 0 hides the dot and any other value shows it.
 */
package unnamed;

public class AppItem {
    public ChannelGroup3 group;
    public ItemType type;
    public int redDot;

    public AppItem(ChannelGroup3 group, ItemType type) {
        this.group = group;
        this.type = type;
    }

    public AppItem(ChannelGroup3 group, ItemType type, int redDot) {
        this.group = group;
        this.type = type;
        this.redDot = redDot;
    }

    /**
     * Items built from a bare group start with the red dot shown (1).
     */
    public static AppItem fromGroup(ChannelGroup3 group) {
        return new AppItem(group, ItemType.NORMAL, 1);
    }

    /**
     * Both equals and hashCode include redDot. So two items with the same group and type stop
     * being equal once one dot is cleared. The adapter uses hashCode as the item id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        AppItem appItem = (AppItem) o;

        if (redDot != appItem.redDot) {
            return false;
        }
        if (group != null ? !group.equals(appItem.group) : appItem.group != null) {
            return false;
        }
        return type == appItem.type;
    }

    @Override
    public int hashCode() {
        int result = group != null ? group.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + redDot;
        return result;
    }

    public enum ItemType {
        NORMAL, ADDITION
    }
}
