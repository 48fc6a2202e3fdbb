package unnamed;

import java.io.Serializable;

/**
 * A feed item shown in a detail style of its own; style picks how the detail page lays it out.
 */
public class ExposableItem extends NewsItem2 implements Serializable {
    public int style;
}
