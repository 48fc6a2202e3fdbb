package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of a web search for the keyword, shown as a card: up to three results, and a link to
 * all of them. isWeb shows the results page itself instead.
 */
public class ExternalSearchData extends NewsItem2 {
    public String keyword;
    public String moreLink;
    public boolean isWeb = false;
    public List<Item> items = new ArrayList<Item>();

    /** A page the card links to. */
    public static class Link {
        public String url;
    }

    /** One search result: its title, a snippet and the site it is on. */
    public static class Item extends Link {
        public String type;
        public String link;
        public String title;
        public String content;
        public String source;
    }
}
