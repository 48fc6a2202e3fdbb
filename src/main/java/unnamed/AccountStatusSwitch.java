package unnamed;

/**
 * The switch for the account-status and server-bucket (GSLB) look-ups of UserApi. They stay off
 * until the setting "account_status_enabled" is turned on.
 */
public class AccountStatusSwitch {
    private static final AccountStatusSwitch instance = new AccountStatusSwitch();

    public static AccountStatusSwitch getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return PrefStorage.getBoolean("account_status_enabled", false);
    }
}
