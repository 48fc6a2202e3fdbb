package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A microblog post; displayType 65 shows it with pictures.
 */
public class WeiboCard extends NewsItem2 {
    public int displayType;
    public String profileImageUrl;
    public List<String> imageUrls = new ArrayList<>();
    public String logSource;
    public String logExtra;
}
