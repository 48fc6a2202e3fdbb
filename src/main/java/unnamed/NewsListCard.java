package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of news shown together, such as a special topic: its header and footer come from
 * headerInfo, its news are its children.
 */
public class NewsListCard extends NewsItem2 {
    private final List<NewsItem2> news = new ArrayList<NewsItem2>();

    public List<NewsItem2> getChildren() {
        return news;
    }
}
