package unnamed;

/**
 * The switch for the account-status and server-bucket (GSLB) look-ups of UserApi. They stay off
 * until the setting "account_status_enabled" is turned on.
 */
public class AccountManager3 {
    private static final AccountManager3 instance = new AccountManager3();

    public static AccountManager3 getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return PrefStorage.getBoolean("account_status_enabled", false);
    }
}
