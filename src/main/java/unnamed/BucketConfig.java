package unnamed;

/**
 * The switches of the experiment bucket the account is in (AccountManager2). Like the account's
 * own experiment switches, they stay off while no bucket configuration has been received.
 */
public class BucketConfig {
    private static final BucketConfig INSTANCE = new BucketConfig();

    public static BucketConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The new list style (narrower side padding, the _ns layouts).
     */
    public boolean isNewStyleEnabled() {
        return false;
    }

    public boolean isSplashInterestEnabled() {
        return false;
    }
}
