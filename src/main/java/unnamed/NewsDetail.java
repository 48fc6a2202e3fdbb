package unnamed;

/** A document kept with its content, as ChannelUtil.loadNewsDetail gives it. */
public class NewsDetail {
    private final NewsItem3 item;

    public NewsDetail(NewsItem3 item) {
        this.item = item;
    }

    public NewsItem3 getItem() {
        return item;
    }
}
