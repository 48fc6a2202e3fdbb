package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

/**
 * Shows the app's short messages, on the UI thread, through one toast that each new message
 * replaces. The success flag tells a confirmation from a failure; both show the text alone.
 */
public class ToastUtil {
    private static Toast toast;

    /**
     * CommonBusinessModule.init calls this once the application has started.
     */
    public static void init() {
        toast = Toast.makeText(HipuApplication.getInstanceApplication(), "", Toast.LENGTH_SHORT);
    }

    public static void show(int resId, boolean success) {
        show(HipuApplication.getInstanceApplication().getString(resId), success);
    }

    /**
     * An empty message shows nothing. A message from another thread is handed to the UI thread.
     */
    public static void show(final String message, final boolean success) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(message, success);
                }
            });
            return;
        }
        toast.setText(message);
        toast.show();
    }

    /**
     * For the server's error codes above 699, which have no text of their own.
     */
    public static void showErrorCode(int code) {
        Context context = HipuApplication.getInstanceApplication();
        show(context.getString(R.string.core_toast_error_code, code), false);
    }

    public static void showDefaultError() {
        show(R.string.core_toast_default_error, false);
    }

    public static void showNetworkError() {
        show(R.string.core_toast_network_error, false);
    }

    public static void cancel() {
        toast.cancel();
    }
}
