/*
 * Construction starts a document request for the url at once. When the request succeeds,
 * WebTaskCallback replaces requestParams with the first returned document and binds it into the
 * WebViewCard. Until then, or after a failure, requestParams holds only the url.
 */
package unnamed;

import com.wellatro.news.ui.content.web.YdContentWebView;

public class WebContentLoader{ 
    NewsItem2 requestParams;
    final WebViewCard jsBridge;
    
    public WebContentLoader(String url,YdContentWebView contentWebView){
    	requestParams = new NewsItem2();
        requestParams.url = url;
        jsBridge = new WebViewCard(contentWebView,null);
        startRequest();
    }
    
    private void startRequest() {
        DocContentRequest pullTask = new DocContentRequest(new WebTaskCallback(this));
        pullTask.startsWithDigit(requestParams.url);
        pullTask.setBottomChannels(true);
        pullTask.setRelatedDocs(true);
        pullTask.dispatch();
    }
}
