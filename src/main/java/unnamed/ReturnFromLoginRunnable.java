/*
 * Runs one second after the login screen is cancelled, to see whether the account got signed in
 * anyway. If it did, a sync starts when no sync time is recorded, and the empty state is refreshed
 * while the activity is live. At log level 2 or below, both outcomes are logged.
 */
package unnamed;

class ReturnFromLoginRunnable implements Runnable {
    final RefreshCallback owner;

    ReturnFromLoginRunnable(RefreshCallback resultcallback) {
        owner = resultcallback;
    }

    public void run() {
        if (!GlobalDataCache.getInstance().getAccount().isGuest()) {
            if (FavoriteSyncTask.getSyncTime(owner.owner.currentType) <= 0L) {
                owner.owner.startSync();
            }
            if (LogHelper.getLevel() <= 2) {
                LogHelper.logError("LocalDBListFragment", " \u4ece\u767b\u5f55\u9875\u9762\u5feb\u901f\u56de\u6765,\u5e76\u4e14\u767b\u5f55\u6210\u529f\u4e86");
            }
            if (owner.owner.getActivity() != null && !owner.owner.getActivity().isFinishing()) {
                owner.owner.updateEmptyState();
            }
        } else if (LogHelper.getLevel() <= 2) {
            LogHelper.logError("LocalDBListFragment", " \u4ece\u767b\u5f55\u9875\u9762\u5feb\u901f\u56de\u6765,\u5728 ls \u5185\u767b\u5f55\u5931\u8d25");
        }
    }
}
