/*
 * Background task that makes sure a channel cover file exists locally, downloading it from the
 * given URL to the given path only when needed.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.ChannelSubscribeBaseCardView;

import java.io.File;

public class ChannelCoverDownloader implements Runnable {
	final ChannelSubscribeBaseCardView view;
	final String path;
	final String url;

	public ChannelCoverDownloader(ChannelSubscribeBaseCardView channelSubscribeBaseCardView, String path, String url) {
		this.view = channelSubscribeBaseCardView;
		this.path = path;
		this.url = url;
	}

	@Override
	public void run() {
		// An existing file at the path is kept, so a cover that is already on disk is never
		// downloaded again.
		if(!new File(path).exists()) {
			new FileDownloadTask().download(url, path, false);
		}
	}
}
