/*
 * Handles the page's file-upload requests and also drives the fragment's progress bar and
 * geolocation prompts. Each upload path first stores the WebView's callback in the fragment. It
 * then builds a camera intent that writes to a fresh file under DCIM and records that path in the
 * fragment. Last, it starts a chooser that offers the camera beside a content picker. Results come
 * back to the fragment's onActivityResult under request code 997 for the openFileChooser overloads
 * and 100 for onShowFileChooser.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.wellatro.news.R;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.io.File;

public class FileChooserChromeClient extends BaseWebChromeClient {
    final YdWebViewFragment fragment;

    public FileChooserChromeClient(YdWebViewFragment fragment, String name) {
        super(name);
        this.fragment = fragment;
    }

    // Open file chooser
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // The callback is stored before launching so that it is in place when the result returns;
        // this overload and the three-argument one ask the picker for images only.
        YdWebViewFragment.setUploadCallback(this.fragment, uploadMsg);
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        // createCameraIntent runs on every chooser launch and overwrites the fragment's file path,
        // so the saved path always belongs to the most recent chooser.
        Intent new_intent = this.createChooserIntent(new Intent[]{this.createCameraIntent()});
        // The picker goes in as the chooser's main intent and the camera in INITIAL_INTENTS, so
        // the chooser lists both.
        new_intent.putExtra("android.intent.extra.INTENT", i);
        this.fragment.startActivityForResult(new_intent, 997);
    }

    // Open file chooser
    public void openFileChooser(ValueCallback uploadMsg, String accept_type) {
        YdWebViewFragment.setUploadCallback(this.fragment, uploadMsg);
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        // accept_type is not consulted here; this overload asks the picker for any type.
        i.setType("*/*");
        Intent new_intent = this.createChooserIntent(new Intent[]{this.createCameraIntent()});
        new_intent.putExtra("android.intent.extra.INTENT", i);
        this.fragment.startActivityForResult(new_intent, 997);
    }

    // Open file chooser
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String accept_type, String capture) {
        YdWebViewFragment.setUploadCallback(this.fragment, uploadMsg);
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        Intent new_intent = this.createChooserIntent(new Intent[]{this.createCameraIntent()});
        new_intent.putExtra("android.intent.extra.INTENT", i);
        this.fragment.startActivityForResult(new_intent, 997);
    }

    // Wrap the given intents in a chooser.
    private Intent createChooserIntent(Intent[] intents) {
        Intent result = new Intent("android.intent.action.CHOOSER");
        result.putExtra("android.intent.extra.INITIAL_INTENTS", intents);
        result.putExtra("android.intent.extra.TITLE", this.fragment.getString(R.string.select_operation));
        return result;
    }

    // Create camera intent.
    // So that we can open camera.
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Photos go to a browser-photos folder under the public DCIM directory; mkdirs creates any
        // missing parents and does nothing if the folder exists.
        File tmp_storage_file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "browser-photos");
        tmp_storage_file.mkdirs();
        // The file name is the current time in milliseconds plus .jpg, e.g.
        // DCIM/browser-photos/<millis>.jpg. The path is kept in the fragment because, with an
        // output extra, the camera writes the full image to that file instead of returning it.
        YdWebViewFragment.setFilePath(this.fragment, tmp_storage_file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg");
        cameraIntent.putExtra("output", Uri.fromFile(new File(YdWebViewFragment.getFilePath(this.fragment))));
        return cameraIntent;
    }

    // Callback for Android 5.0+
    @Override
    @TargetApi(value = 21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // A callback still pending from an earlier chooser is answered with null first, cancelling
        // that request, so the fragment holds at most one callback.
        if(this.fragment.filePathCallback != null) {
            this.fragment.filePathCallback.onReceiveValue(null);
            this.fragment.filePathCallback = null;
        }

        this.fragment.filePathCallback = filePathCallback;
        Intent intent = this.createChooserIntent(new Intent[]{this.createCameraIntent()});
        // createIntent supplies the platform's picker for this request's parameters, and it
        // becomes the chooser's main intent.
        intent.putExtra("android.intent.extra.INTENT", fileChooserParams.createIntent());
        try {
            this.fragment.startActivityForResult(intent, 100);
        }
        catch(ActivityNotFoundException e) {
            // When nothing handles the chooser, the callback is dropped and the user sees a toast.
            // Returning false tells the WebView no chooser was shown.
            this.fragment.filePathCallback = null;
            ContextToastUtil.show(this.fragment.getActivity(), this.fragment.getString(R.string.select_operation_failed));
            return false;
        }

        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Once the fragment marks the page finished, later progress events no longer touch the
        // bar.
        if(!YdWebViewFragment.isPageFinished(this.fragment)) {
            YdWebViewFragment.getProgressBar(this.fragment).setProgress(newProgress);
            // The bar hides above 98, that is at 99 or 100, without waiting for onPageFinished.
            if(newProgress > 98) {
                YdWebViewFragment.getProgressBar(this.fragment).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Ask the user whether the origin may use geolocation, without remembering the choice.
        final String requestOrigin = origin;
        final GeolocationPermissions.Callback permissionCallback = callback;
        // With no attached activity no dialog can be built, so the request is denied at once.
        if(this.fragment.getActivity() == null) {
            permissionCallback.invoke(requestOrigin, false, false);
            return;
        }
        String message = String.format("\u662f\u5426\u5141\u8bb8%s\u83b7\u53d6\u60a8\u7684\u4f4d\u7f6e\uff1f", requestOrigin);
        SimpleDialog dialog = new SimpleDialog.SimpleDialogBuilder().setLeftText("\u53d6\u6d88").setRightText("\u786e\u5b9a").setMessage(message).setListener(new SimpleDialog.SimpleDialogListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                permissionCallback.invoke(requestOrigin, false, false);
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                // Only the right button grants access; the left one denies it.
                permissionCallback.invoke(requestOrigin, true, false);
                dialog.dismiss();
            }
        }).build(this.fragment.getActivity());
        dialog.show();
    }
}
