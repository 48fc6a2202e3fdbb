/*
 * Runnable that keeps a boolean given at construction and, when run, writes it to the
 * special_skin_enable preference of the given AppPreferences.
 */
package unnamed;

class SetSpecialSkinEnableTask implements Runnable {

    final AppPreferences target;

    final boolean specialSkinEnable;

    SetSpecialSkinEnableTask(AppPreferences target, boolean specialSkinEnable) {
        this.target = target;
        this.specialSkinEnable = specialSkinEnable;
    }

    @Override
    public void run() {
        target.putBoolean("special_skin_enable", specialSkinEnable);
    }
}
