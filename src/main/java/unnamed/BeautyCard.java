package unnamed;

/**
 * A picture card: one picture of an article with its size, so the card can keep its shape
 * while the picture loads.
 */
public class BeautyCard extends ArticleItem {
    public String name;
    public int width;
    public int height;
    public String interestId;

    /**
     * Takes the article's ids, title and pictures; withFirstImage makes its first picture the
     * card's.
     */
    public void setData(NewsItem2 item, boolean withFirstImage) {
        docId = item.docId;
        id = item.id;
        impId = item.impId;
        logMeta = item.logMeta;
        channelId = item.channelId;
        title = item.title;
        name = item.title;
        url = item.url;
        if (item instanceof ArticleItem) {
            imageUrls.addAll(((ArticleItem) item).imageUrls);
        }
        imageUrl = withFirstImage && !imageUrls.isEmpty() ? imageUrls.get(0) : item.imageUrl;
    }
}
