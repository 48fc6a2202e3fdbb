/*
 * One article image: its URL, measured size when known, state and type code.
 */
package unnamed;

import java.io.Serializable;

public class ArticleImage implements Serializable {
    public ImageSize size = null;
    public String url;
    public int state = 0;
    public int type = 0;
}
