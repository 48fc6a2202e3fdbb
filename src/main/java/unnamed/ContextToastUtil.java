package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast from the given context, for callers that hold their own context.
 */
public class ContextToastUtil {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
