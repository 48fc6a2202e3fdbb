/*
 * Lookup table from the ContentType enum's ordinals to fixed branch numbers: Image maps to 1 and
 * Text to 2. The array is sized to the enum, so every ordinal is a valid index, and slots without
 * a mapping stay 0.
 */
package unnamed;

import com.wellatro.ad.ui.feed.test.InternalFloaingAdActivity;

public class AdTypeSwitchMap {
    // 枚举序号到 switch 分支的映射
    public static final int[] $SwitchMap$com$wellatro$ad$ui$feed$test$InternalFloaingAdActivity$ContentType = new int[InternalFloaingAdActivity.ContentType.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time (NoSuchFieldError) skips
        // only that entry instead of failing class initialization.
        try {
            $SwitchMap$com$wellatro$ad$ui$feed$test$InternalFloaingAdActivity$ContentType[InternalFloaingAdActivity.ContentType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wellatro$ad$ui$feed$test$InternalFloaingAdActivity$ContentType[InternalFloaingAdActivity.ContentType.Text.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
