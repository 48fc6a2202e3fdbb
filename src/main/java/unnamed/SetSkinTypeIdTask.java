/*
 * Runnable that keeps a string given at construction and, when run, writes it to the skin_type_id
 * preference of the given AppPreferences.
 */
package unnamed;

class SetSkinTypeIdTask implements Runnable {

    final AppPreferences target;

    final String skinTypeId;

    SetSkinTypeIdTask(AppPreferences target, String skinTypeId) {
        this.target = target;
        this.skinTypeId = skinTypeId;
    }

    @Override
    public void run() {
        target.putString("skin_type_id", skinTypeId);
    }
}
