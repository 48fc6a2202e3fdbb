package unnamed;

/**
 * Marks an Activity over which PushPopupManager shows a push message's popup at once.
 */
public interface PushPopupHost {
}
