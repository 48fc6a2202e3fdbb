/*
 * Sends the cached account's user id, as text, through ConfigUtils from a daemon thread after a
 * guest login succeeds.
 */
package unnamed;

class ReportUserIdTask implements Runnable {

    final GuestLoginCallback owner;

    ReportUserIdTask(GuestLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ConfigUtils.reportUserId(String.valueOf(GlobalDataCache.getInstance().getAccount().userId));
    }
}
