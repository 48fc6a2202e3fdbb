/*
 * Receives the name confirmed in the create-group dialog and puts a TO_BE_CREATED_GROUP item for
 * it into the adapter's list, at index 1 when the list has more than one item. The item is then
 * marked selected, the list height is updated and the adapter is refreshed. As a result,
 * confirming the choose dialog reports this group with createNew set to true.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.widgets.dialog.ChooseGroupForChannelDialog;
import com.wellatro.news.ui.widgets.dialog.CreateChannelGroupDialog;

public class CreateGroupListener implements CreateChannelGroupDialog.Callback2 {

  final ChooseGroupForChannelDialog.ChannelGroupAdapter groupAdapter;

  public CreateGroupListener(ChooseGroupForChannelDialog.ChannelGroupAdapter groupAdapter) {
    super();
    this.groupAdapter = groupAdapter;
  }

  @Override
  public void onConfirm(String pName) {
    // An empty or null name leaves the list unchanged.
    if (TextUtils.isEmpty(pName)) {
      return;
    }

    int size = groupAdapter.groupItems.size();

    ChooseGroupForChannelDialog.GroupItem toBeCreatedItem = null;
    // With a single item there is no index 1 to check, so the pending item is appended and size
    // grows from 1 to 2.
    if (groupAdapter.groupItems.size() == 1) {
      toBeCreatedItem = groupAdapter.dialog.new GroupItem(pName,
              ChooseGroupForChannelDialog.GroupType.TO_BE_CREATED_GROUP);
      groupAdapter.groupItems.add(toBeCreatedItem);
      size++;
    } else {
      ChooseGroupForChannelDialog.GroupItem firstItem = groupAdapter.groupItems.get(1);
      // Only one pending item is kept: a second confirm renames it instead of adding another.
      if (firstItem.type == ChooseGroupForChannelDialog.GroupType.TO_BE_CREATED_GROUP) {
        groupAdapter.groupItems.get(1).name = pName;
      } else {
        groupAdapter.groupItems.add(1, groupAdapter.dialog.new GroupItem(pName,
                ChooseGroupForChannelDialog.GroupType.TO_BE_CREATED_GROUP));
      }
      toBeCreatedItem = groupAdapter.groupItems.get(1);
    }

    // 更新高度.
    ChooseGroupForChannelDialog.setListHeight(groupAdapter.dialog, size);
    // 直接配置为选中.
    ChooseGroupForChannelDialog.assignSelectedItem(
            groupAdapter, toBeCreatedItem);
    // 刷新.
    groupAdapter.notifyDataSetChanged();
  }

  @Override
  public boolean isValidName(String pNewName) {
    if (TextUtils.isEmpty(pNewName)) {
      return true;
    }

    for (ChooseGroupForChannelDialog.GroupItem item : groupAdapter.groupItems) {
      if (TextUtils.equals(pNewName, item.name)) {
        return true;
      }
    }

    return false;
  }
}
