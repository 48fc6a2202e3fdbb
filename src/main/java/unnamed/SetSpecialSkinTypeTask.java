/*
 * Runnable that keeps a string given at construction and, when run, writes it to the
 * special_skin_type preference on the given AppPreferences.
 */
package unnamed;

class SetSpecialSkinTypeTask implements Runnable {

    final AppPreferences target;

    final String specialSkinType;

    SetSpecialSkinTypeTask(AppPreferences target, String specialSkinType) {
        this.target = target;
        this.specialSkinType = specialSkinType;
    }

    @Override
    public void run() {
        target.putString("special_skin_type", specialSkinType);
    }
}
