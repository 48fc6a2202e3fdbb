/*
 * Maps the ordinal of each HybridSettingActivity.ItemType constant to a small case number.
 */
package unnamed;

import com.wellatro.news.test.HybridSettingActivity;

/**
 * Maps the item types of HybridSettingActivity to switch case indices.
 */
public class HybridSettingSwitchMap {

    /**
     * Sized to the number of enum constants. Text gets 1, Color gets 2, Button gets 3, and any
     * other constant keeps 0.
     */
    public static final int[] $SwitchMap$com$wellatro$news$test$HybridSettingActivity$ItemType = new int[HybridSettingActivity.ItemType.values().length];

    static {
        // A NoSuchFieldError here leaves that slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$wellatro$news$test$HybridSettingActivity$ItemType[HybridSettingActivity.ItemType.Text.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$wellatro$news$test$HybridSettingActivity$ItemType[HybridSettingActivity.ItemType.Color.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$wellatro$news$test$HybridSettingActivity$ItemType[HybridSettingActivity.ItemType.Button.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
