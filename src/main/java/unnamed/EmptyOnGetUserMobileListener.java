/*
 * A do-nothing listener that MobileInputFragment uses as its "detached" placeholder, checked by
 * identity.
 */
package unnamed;

final class EmptyOnGetUserMobileListener
        implements MobileInputFragment.OnGetUserMobileListener {

    @Override
    public void onGetUserMobile(boolean success, String mobile) {
    }

}
