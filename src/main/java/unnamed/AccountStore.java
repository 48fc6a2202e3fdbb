package unnamed;

/**
 * The account listener's side of a reset: clear() tells it the account is gone.
 */
public class AccountStore {
    public static void clear() {
        Account2.notifyLogout();
    }
}
