/*
 * Runnable that keeps a skin type id given at construction and, when run, writes it as the string
 * preference last_normal_manual_skin_type_id on the given AppPreferences.
 */
package unnamed;

class SetLastNormalManualSkinTypeTask implements Runnable {

    final AppPreferences target;

    final String lastNormalManualSkinTypeId;

    SetLastNormalManualSkinTypeTask(AppPreferences target, String lastNormalManualSkinTypeId) {
        this.target = target;
        this.lastNormalManualSkinTypeId = lastNormalManualSkinTypeId;
    }

    @Override
    public void run() {
        target.putString("last_normal_manual_skin_type_id", lastNormalManualSkinTypeId);
    }
}
