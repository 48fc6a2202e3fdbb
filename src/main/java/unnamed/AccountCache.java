package unnamed;

/**
 * The stored account, under the name the user-data reset clears it by.
 */
public class AccountCache {
    public static void clear() {
        Account2.clearStoredAccount();
    }
}
