/*
 * Runnable that shows a slide's image from its local file once that file exists.
 */
package unnamed;

import com.wellatro.news.ui.content.SlideViewItem;

import java.io.File;

public class ShowImageTask implements Runnable {

	final SlideViewItem.ImageLoadTask item;

	public ShowImageTask(SlideViewItem.ImageLoadTask imageLoadTask) {
		item = imageLoadTask;
	}

	@Override
	public void run() {
		// With a null path or a missing file, nothing changes; fileExists is set to true before
		// the image is shown, never reset to false.
		if (item.slideView.imageFilePath != null
				&& (new File(item.slideView.imageFilePath)).exists()) {
			item.slideView.fileExists = true;
			SlideViewItem.showLocalImage(item.slideView, item.slideView.imageFilePath);
		}
	}
}
