package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Shows a custom view through the Toast's internal mTN object, reached by reflection. Its window
 * takes width, height, flags and animation from createParams.
 */
public abstract class ToastPopup implements PushPopup {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int duration;
    private int gravity = -1;
    private boolean shown = false;
    private Toast toast;
    private Object transientNotification;
    private Method showMethod;
    private Method showWithBinderMethod;
    private Method hideMethod;
    private WindowManager.LayoutParams tnParams;
    private Object tnHandler;
    private WindowManager windowManager;
    private Runnable hideRunnable = new ToastHideRunnable(this);
    private Object notificationManager;

    protected abstract View createView(Context context);

    private View view;
    private WindowParams params;
    private Context context;

    protected abstract WindowParams createParams();

    @Override
    public void show(Context context) {
        this.context = context;
        toast = new Toast(this.context);
        view = createView(context);
        params = createParams();
        // createParams must not return null here; its gravity goes straight to the toast.
        setGravity(params.gravity, 0, 0);
        showToast(duration);
    }

    private void showToast(int duration) {
        // Calling show again while shown does nothing.
        if (!shown) {
            toast.setView(view);
            // If the hook fails, nothing is shown and no timeout is scheduled.
            if (hookTransientNotification()) {
                if (notificationManager == null) {
                    // Looked up once and reused across shows.
                    notificationManager = ReflectUtils.asInterface("android.app.INotificationManager$Stub", ReflectUtils.Services.getService(Context.NOTIFICATION_SERVICE));
                }

                try {
                    Object pkgName = ReflectUtils.invokeMethod(ContextUtils.getApplicationContext(), "getOpPackageName", new Class[0], new Object[0]);
                    Method eqm = notificationManager.getClass().getMethod("enqueueToast", String.class, ReflectUtils.forName("android.app.ITransientNotification"), int.class);
                    eqm.invoke(notificationManager, pkgName, transientNotification, 1);
                    shown = true;
                    return;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }

                if (duration > 0) {
                    handler.postDelayed(hideRunnable, duration * 1000);
                }
            }
        }
    }

    /**
     * Does nothing unless shown. It clears toast, so the next show builds a new one.
     */
    final void hideToast() {
        if (shown) {
            try {
                hideMethod.invoke(transientNotification);
            } catch (Exception e) {
                e.printStackTrace();
            }
            toast = null;
            shown = false;
        }
    }

    public void dismiss() {
        // Cancels any pending hideRunnable before hiding.
        handler.removeCallbacksAndMessages(null);
        hideToast();
    }

    @Override
    public void setDuration(int time) {
        duration = time;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        // Valid only after show has created the toast; before that, toast is null.
        toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    /**
     * Returns false if any required member is missing. Both show variants are optional; hide is
     * required.
     */
    private boolean hookTransientNotification() {
        boolean hook = false;
        try {
            //获得mTN对象
            Field tnField = toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            transientNotification = tnField.get(toast);

            try {
                showMethod = transientNotification.getClass().getMethod("show");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                showWithBinderMethod = transientNotification.getClass().getMethod("show", IBinder.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            hideMethod = transientNotification.getClass().getMethod("hide");

            //获得tn里面的mParams
            Field tnParamsField = transientNotification.getClass().getDeclaredField("mParams");
            tnParamsField.setAccessible(true);
            tnParams = (WindowManager.LayoutParams) tnParamsField.get(transientNotification);
            tnHandler = ReflectUtils.getFieldValue(transientNotification, "mHandler");

            // Relies on params, which show sets before showToast runs this hook.
            tnParams.width = params.width;
            tnParams.height = params.height;
            tnParams.flags = params.flags;
            // -1 keeps the toast's own animation.
            if (params.windowAnimations != -1) {
                tnParams.windowAnimations = params.windowAnimations;
            }
            Field nextViewField = transientNotification.getClass().getDeclaredField("mNextView");
            nextViewField.setAccessible(true);
            // mNextView is set directly to the view passed to setView.
            nextViewField.set(transientNotification, toast.getView());
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            hook = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hook;
    }
}
