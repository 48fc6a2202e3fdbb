/*
 * Completes a pending adapter action. On success it removes the item at the stored position from
 * the adapter; on failure it shows the error toast for code 700.
 */
package unnamed;

class PositionActionListener implements PendingAction.Callback {
    final AppManageAdapter manager;
    final int position;

    PositionActionListener(AppManageAdapter adapter, int i) {
        this.manager = adapter;
        this.position = i;
    }

    @Override
    public void onSuccess() {
        this.manager.removeItem(this.position);
    }

    @Override
    public void onFailure() {
        ToastUtil.showErrorCode(700);
    }
}
