package unnamed;

/**
 * Marks an Activity for which PushPopupManager keeps the latest push message, to show it once a
 * PushPopupHost is in front.
 */
public interface PushPopupPendingHost {
}
