/*
 * A Runnable, suited to posting on the UI thread, that shows a toast saying the picture cannot be
 * read.
 */
package unnamed;

import com.wellatro.news.ui.publishjoke.BasePublishActivity;

public class ImageReadErrorTask implements Runnable {
    final BasePublishActivity activity;

    public ImageReadErrorTask(BasePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.show("图片无法读取!", false);
    }
}
