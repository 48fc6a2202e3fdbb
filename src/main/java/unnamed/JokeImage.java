/*
 * One joke image: its URL, measured size if known, and large flag.
 */
package unnamed;

import java.io.Serializable;

public class JokeImage implements Serializable {
    public ImageSize size = null;
    public boolean large = false;
    public String url;
}
