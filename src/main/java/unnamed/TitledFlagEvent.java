/*
 * An event describing a titled on/off option, with an optional content text.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class TitledFlagEvent implements IBaseEvent {
    public String title;
    public String content;
    public boolean checked;
    public boolean enabled;
    public boolean disabled = false;

    /**
     * Both constructors keep disabled equal to !enabled; the shorter one leaves content null.
     */
    public TitledFlagEvent(String title, String content, boolean enabled, boolean checked) {
        this.title = title;
        this.content = content;
        this.checked = checked;
        this.enabled = enabled;
        this.disabled = !enabled;
    }

    public TitledFlagEvent(String title, boolean enabled, boolean checked) {
        this.title = title;
        this.checked = checked;
        this.enabled = enabled;
        this.disabled = !enabled;
    }
}
