package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.R;

import java.io.File;
import java.io.IOException;

class ImageDownloadCallback implements DownloadListener2 {
    final SaveImageTask parent;
    final String extension;

    ImageDownloadCallback(SaveImageTask parent, String s) {
        this.parent = parent;
        this.extension = s;
    }

    @Override
    public void onStart(String s, long l, long l1, float f) {
    }

    @Override
    public void onProgress(String s, long l, long l1, float f) {
    }

    @Override
    public void onPause(String s) {
    }

    @Override
    public void onCancel(String s) {
    }

    @Override
    public void onFinish(String s, File file) {
        if (TextUtils.isEmpty(extension)) {
            try {
                String ext = FileUtil2.guessExtension(file.getPath());
                File f = new File(file.getPath() + "." + ext);
                if (file.renameTo(f)) {
                    file = f;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ToastUtil.show(parent.parent.webView.getContext().getString(R.string.save_image_finish, file.getPath()), true);
        parent.parent.webView.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
    }

    @Override
    public void onError(String s, String s1) {
        ToastUtil.show(R.string.sdcard_not_ready, false);
    }
}
