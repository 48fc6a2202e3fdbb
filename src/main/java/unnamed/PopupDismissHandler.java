/*
 * Runs when the tag popup closes. It marks the owner dismissed so later display calls are skipped,
 * then notifies the external listener, if one was given.
 */
package unnamed;

import android.widget.PopupWindow;

class PopupDismissHandler implements PopupWindow.OnDismissListener
  {
  final FavoriteTagPopup owner;
  
  PopupDismissHandler (FavoriteTagPopup Owner)
    {
    owner = Owner;
    }
  
  @Override
  public void onDismiss ()
    {
    owner.popupWindow.dismiss();
    owner.dismissed = true;
    if (owner.dismissListener != null)
      owner.dismissListener.onDismiss();
    }
  }
