/*
 * Maps each GroupType ordinal to a fixed case number (CREATE_GROUP_HINT 1, TO_BE_CREATED_GROUP 2,
 * USER_GROUP 3), so a switch over that enum can branch on these numbers whatever the constants'
 * declaration order.
 */
package unnamed;

import com.wellatro.news.ui.widgets.dialog.ChooseGroupForChannelDialog;

public class ChooseGroupTypeSwitchMap {

  // Ordinal lookup table for switches over GroupType.
  public static final int[] $SwitchMap$com$wellatro$news$ui$widgets$dialog$ChooseGroupForChannelDialog$GroupType =
          new int[ChooseGroupForChannelDialog.GroupType.values().length];

  static {
    // Each entry is set in its own try, so a constant missing at run time leaves its slot at 0
    // while the others are still filled.
    try {
      $SwitchMap$com$wellatro$news$ui$widgets$dialog$ChooseGroupForChannelDialog$GroupType[ChooseGroupForChannelDialog.GroupType.CREATE_GROUP_HINT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellatro$news$ui$widgets$dialog$ChooseGroupForChannelDialog$GroupType[ChooseGroupForChannelDialog.GroupType.TO_BE_CREATED_GROUP.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellatro$news$ui$widgets$dialog$ChooseGroupForChannelDialog$GroupType[ChooseGroupForChannelDialog.GroupType.USER_GROUP.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }

  public ChooseGroupTypeSwitchMap() {
    super();
  }
}
