package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A paid audio album as the pay service describes it (pay/resource, read with Gson): its id, its
 * title, whether the reader has bought it, and its programmes.
 */
public class Album implements Serializable {
    /** One programme of the album; publishTime and duration are seconds, written as text. */
    public static class Programme implements Serializable {
        public String title;
        public boolean playable;
        public String publishTime;
        public String duration;
    }

    public String rid;
    public String title;
    public boolean paid;
    public List<Programme> programmes = new ArrayList<>();
}
