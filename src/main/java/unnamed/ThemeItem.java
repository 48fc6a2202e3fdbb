package unnamed;

/**
 * A theme channel in the hot or my-themes list, with whether the reader has it selected.
 */
public class ThemeItem {
    private Channel channel;
    private boolean selected;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
