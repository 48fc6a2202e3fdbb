/*
 * No-op listener that the reset-password fragment uses as its detached-state sentinel.
 */
package unnamed;

final class EmptyChangePasswordListener implements MobileResetPasswordFragment.OnChangePasswordListener {
    @Override
    public void onChangePassword(boolean success, String token) {
    }
}
