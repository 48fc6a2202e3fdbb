/*
 * ProfilePresenter whose start only loads user info, skipping the first activity page, and only
 * while the view is alive.
 */
package unnamed;

public class OtherProfilePresenter extends ProfilePresenter {
    public OtherProfilePresenter(ProfileContract.View view, String userId) {
        super(view, userId);
    }

    @Override
    public void start() {
        if (!view.isAlive()) {
            return;
        }

        loadUserInfo();
    }
}
