/*
 * Runnable that keeps a boolean given at construction and, when run, writes it to the preference
 * is_manual_chosen_normal_skin_type on the given AppPreferences.
 */
package unnamed;

class SetManualChosenNormalSkinTask implements Runnable {

    final AppPreferences target;

    final boolean manualChosenNormalSkinType;

    SetManualChosenNormalSkinTask(AppPreferences target, boolean manualChosenNormalSkinType) {
        this.target = target;
        this.manualChosenNormalSkinType = manualChosenNormalSkinType;
    }

    @Override
    public void run() {
        target.putBoolean("is_manual_chosen_normal_skin_type", manualChosenNormalSkinType);
    }
}
