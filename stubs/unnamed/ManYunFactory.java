/*
 * Stand-in for the ManYun analytics SDK's entry point, which no registry serves: one session per
 * process, that sends nothing anywhere.
 */
package unnamed;

public class ManYunFactory {
    private static final ManYunSession session = new ManYunSession();

    public static ManYunSession getInstance() {
        return session;
    }
}
