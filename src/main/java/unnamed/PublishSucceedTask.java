/*
 * Runnable that calls the page's JavaScript function HB_onPublishSucceed by loading a built JS
 * call into the topic web view.
 */
package unnamed;

import com.wellatro.news.ui.content.TopicWebActivity;

public class PublishSucceedTask implements Runnable{

	final TopicWebActivity activity;

	public PublishSucceedTask(TopicWebActivity topicWebActivity) {
		activity = topicWebActivity;
	}

	@Override
	public void run() {
		activity.webView.getWebView().loadUrl(
				(new JsCallBuilder()).setFunction("HB_onPublishSucceed").build());
	}
}
