/*
 * Handles the end of a nickname submission from NicknameEditActivity: it clears the submitting
 * flag and hides the progress view. On a successful call it either shows an approval notice and
 * leaves the screen, or shows the server's error.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.NicknameEditActivity;

public class NicknameChangeCallback implements TaskListener {
   final NicknameEditActivity activity;

   public NicknameChangeCallback(NicknameEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTaskFinished(Task task) {
      NicknameEditActivity.setSubmitting(this.activity, false);
      NicknameEditActivity.getProgressView(this.activity).setVisibility(View.GONE);
      // The finished task is assumed to be a SetNicknameRequest.
      SetNicknameRequest request = (SetNicknameRequest)task;
      // A failed request result falls through with no message.
      if(request.getResult().isSuccessful()) {
         if(request.getApiResult().isSuccessful()) {
            ToastUtil.show(R.string.nickname_wait_for_approval, true);
            this.activity.onBackPressed();
         } else {
            // An API failure shows the server message, or a generic retry text when that message
            // is empty.
            String message = request.getApiResult().getMessage();
            if(!TextUtils.isEmpty(message)) {
               ToastUtil.show(message, false);
            } else {
               ToastUtil.show(R.string.operation_fail_retry, false);
            }
         }
      }

   }

   @Override
   public void onCancel() {
      NicknameEditActivity.setSubmitting(this.activity, false);
   }
}
