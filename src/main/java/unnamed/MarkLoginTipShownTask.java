/*
 * Runnable that, when run, sets the boolean preference login_tip_dialog_showed to true on the
 * given AppPreferences.
 */
package unnamed;

class MarkLoginTipShownTask implements Runnable {

    final AppPreferences target;

    MarkLoginTipShownTask(AppPreferences target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.putBoolean("login_tip_dialog_showed", true);
    }
}
