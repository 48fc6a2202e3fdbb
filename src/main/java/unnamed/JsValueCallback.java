/*
 * Receives the result of a WebView JavaScript evaluation and hands it, as a string, to a handler
 * as a message's obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.webkit.ValueCallback;

import com.wellatro.news.ui.content.ObservableWebView;

public class JsValueCallback implements ValueCallback<Object> {

	final ObservableWebView view;
	final Handler handler;

	public JsValueCallback(ObservableWebView observableWebView, Handler resultHandler) {
		view = observableWebView;
		handler = resultHandler;
	}

	@Override
	public void onReceiveValue(Object obj) {
		// The result must be a String or null; any other type throws ClassCastException here.
		String answersHeight = (String) obj;
		postResult(answersHeight);
	}

	public void postResult(String webHeightQueryResult) {
		Message msg = handler.obtainMessage();
		msg.obj = webHeightQueryResult;
		// dispatchMessage handles the message at once on the calling thread, not through the
		// handler's queue.
		handler.dispatchMessage(msg);
	}
}
