package unnamed;

/**
 * The formats the image host can send. The prefix starts the size parameter of the image URL that
 * ImageUrlUtil.buildImageUrl writes, e.g. "type=webp_" + "212x142&".
 */
public enum ImageUrlFormat {
    JPEG("type=jpg_"),
    WEBP("type=webp_"),
    PNG("type=png_");

    public final String queryPrefix;

    ImageUrlFormat(String queryPrefix) {
        this.queryPrefix = queryPrefix;
    }
}
