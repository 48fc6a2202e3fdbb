/*
 * Holds one page of followers together with the server's more-pages flag.
 */
package unnamed;

import java.util.List;

public class FollowerPage {

    public final List<UserInfo2> users;
    public boolean hasMore;

    public FollowerPage(List<UserInfo2> users, boolean hasMore) {
        this.users = users;
        this.hasMore = hasMore;
    }

}
