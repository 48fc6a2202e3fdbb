/*
 * Runnable that parses a JSON message received by the web search card's script interface and
 * dispatches on its type. setHeight and openWebView go to the card's handlers, and every other
 * type is ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.ui.newslist.cardWidgets.QihuWebCardView;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class QihuWebJsonTask implements Runnable {
        final QihuWebCardView.SearchJsInterface host;
        final String payload;

        public QihuWebJsonTask(QihuWebCardView.SearchJsInterface host, String payload) {
            this.host = host;
            this.payload = payload;
        }

        @Override
        public void run() {
            // A null or empty payload is skipped without parsing.
            if (!TextUtils.isEmpty(payload)) {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(payload);
                    // A missing type becomes "default", which falls through to the no-op branch,
                    // as do clickEvent and share.
                    String type = jsonObject.optString("type", "default");
                    switch (type) {
                        case "clickEvent":
                            break;
                        case "setHeight":
                            QihuWebCardView.handleHeight(host.cardView, jsonObject);
                            break;
                        case "openWebView":
                            QihuWebCardView.handleOpenUrl(host.cardView, jsonObject);
                            break;
                        case "share":
                            break;
                        default:
                            break;
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
