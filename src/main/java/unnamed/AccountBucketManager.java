package unnamed;

/**
 * The signed-in account's kind and the experiment bucket it is in. The account is the one
 * GlobalDataCache holds; the bucket is kept across starts, set from the test page, and dropped
 * when another account signs in. Features that an experiment switches on stay off while no bucket
 * configuration has been received.
 */
public class AccountBucketManager {
    private static final String KEY_BUCKET = "experiment_bucket";
    private static final AccountBucketManager instance = new AccountBucketManager();

    public static AccountBucketManager getInstance() {
        return instance;
    }

    private Account2 account() {
        return GlobalDataCache.getInstance().getAccount();
    }

    /** A guest is an account made for the device, without sign-in. */
    public boolean isGuest() {
        Account2 account = account();
        return account == null || account.isGuest();
    }

    public boolean isGuestAccount() {
        return isGuest();
    }

    /** No account has been created yet (no user id). */
    public boolean isTempAccount() {
        Account2 account = account();
        return account == null || account.userId < 0;
    }

    public boolean isLoggedIn() {
        return !isGuest();
    }

    public int getBucketId() {
        return PrefStorage.getInt(KEY_BUCKET);
    }

    public void setBucket(int bucket) {
        PrefStorage.putInt(KEY_BUCKET, bucket);
    }

    /** A new account starts outside any bucket until the next configuration. */
    public void reset() {
        PrefStorage.putInt(KEY_BUCKET, 0);
    }

    public boolean isDebugMode() {
        return AppConfig.isDebug || AppConfig.getInstance().isDebug();
    }

    public boolean isSplashEnabled() {
        return false;
    }

    public int getSplashType() {
        return 0;
    }

    public int getSplashUiType() {
        return 0;
    }

    public boolean isInterestEnabled() {
        return false;
    }

    /** The bucket's newer list style (card paddings); off in the standard bucket. */
    public boolean isNewStyleEnabled() {
        return false;
    }

    /** Whether the interest screens are fetched ahead at start; off in the standard bucket. */
    public boolean isSplashInterestEnabled() {
        return false;
    }

    public boolean isGloryEnabled() {
        return false;
    }

    public boolean isWemediaEnabled() {
        return false;
    }

    public boolean isBadgeBucketEnabled() {
        return false;
    }

    /** The related-news layout of the bucket: 0 is the standard list. */
    public int getDisplayMode() {
        return 0;
    }
}
