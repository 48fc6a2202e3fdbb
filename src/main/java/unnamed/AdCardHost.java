package unnamed;

/**
 * A news list that shows ad cards, and so hears when they are seen and tapped.
 */
public interface AdCardHost extends AdActionListener {
}
