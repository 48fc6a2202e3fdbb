/*
 * Chooses the share message class for an item and pairs the item with the given channel.
 */
package unnamed;

public class ShareItemWrapperFactory {
    /**
     * The first matching instanceof wins, so order matters. VideoCard2 is checked inside the
     * NewsItem2 branch so it wins over plain news items. A Channel item is wrapped alone, without
     * the channel argument. An existing BaseShareMessage gets the channel and is returned as is.
     * Any other type, including null, gives null.
     */
    public static BaseShareMessage wrap(Object o, Channel channel) {
        BaseShareMessage baseShareMessage = null;
        if (o instanceof Channel) {
            baseShareMessage = new MultiPlatformShareMessage((Channel) o);
        } else if (o instanceof Joke) {
            baseShareMessage = new JokeShareContent((Joke) o, channel);
        } else if (o instanceof BeautyCard) {
            baseShareMessage = new BeautyShareContent((BeautyCard) o, channel);
        } else if (o instanceof AudioDoc) {
            baseShareMessage = new WeChatShareMessage((AudioDoc) o, channel);
        } else if (o instanceof Article) {
            baseShareMessage = new WellatroShareMedia((Article) o, channel);
        } else if (o instanceof NewsItem2) {
            if (o instanceof VideoCard2) {
                baseShareMessage = new WeixinShareMedia((VideoCard2) o, channel);
            } else {
                baseShareMessage = new ArticleShareContent((NewsItem2) o, channel);
            }
        } else if (o instanceof ShareImageItem) {
            baseShareMessage = new ImageShareContent((ShareImageItem) o, channel);
        } else if (o instanceof BaseShareMessage) {
            ((BaseShareMessage) o).setParams(channel);
            baseShareMessage = (BaseShareMessage) o;
        }
        return baseShareMessage;
    }
}
