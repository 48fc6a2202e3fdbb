package unnamed;

/**
 * The news list as the ad cards in it see it: an AdCardHost, so the list adapter hands it to the
 * ad card factory and the cards report exposure and dislike taps to it.
 */
public interface NewsListInterface extends AdCardHost {
}
