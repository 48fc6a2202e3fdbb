/*
 * Caps a group name at a display length of 8 by trimming the text after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatro.news.ui.widgets.dialog.CreateChannelGroupDialog;

public class NameLengthWatcher implements TextWatcher {

  final CreateChannelGroupDialog dialog;

  public NameLengthWatcher(CreateChannelGroupDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void afterTextChanged(Editable s) {
    int length = StringUtil.getDisplayLength(s);
    // Removes one trailing character per pass and shows a toast each time, until the display
    // length, as StringUtil measures it, is 8 or less.
    while (length > 8) {
      s.delete(s.length() - 1, s.length());
      ToastUtil.show("字数有点长哦!", true);
      length = StringUtil.getDisplayLength(s);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
