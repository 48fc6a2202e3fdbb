package unnamed;

/**
 * An item that stands for a media account: the account's channel, and whether its page may be
 * shown.
 */
public interface WeMediaProvider {
    Channel getWeMediaInfo();

    boolean isDisplayEnabled();
}
