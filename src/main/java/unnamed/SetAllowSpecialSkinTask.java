/*
 * Runnable that keeps a boolean given at construction and, when run, writes it to the preference
 * allow_set_special_skin_skin on the given AppPreferences.
 */
package unnamed;

class SetAllowSpecialSkinTask implements Runnable {

    final AppPreferences target;

    final boolean allowSetSpecialSkin;

    SetAllowSpecialSkinTask(AppPreferences target, boolean allowSetSpecialSkin) {
        this.target = target;
        this.allowSetSpecialSkin = allowSetSpecialSkin;
    }

    @Override
    public void run() {
        target.putBoolean("allow_set_special_skin_skin", allowSetSpecialSkin);
    }
}
