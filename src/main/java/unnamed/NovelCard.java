package unnamed;

/**
 * A novel's page: the book it shows (NovelBookViewHolder's row under the content).
 */
public class NovelCard extends NewsItem2 {
    public NovelInfo info;

    public static class NovelInfo {
        public String uuid;
        public String coverUrl;
        public String title;
        public String author;
        public String readCount;
    }
}
