/*
 * Finishes a widget content update from an API JSON result. The service parses the content into a
 * count and is told the update finished with that count. Only when at least one item was parsed
 * does it call notifyContentChanged and updateWidgets. An error ends the update with a count of 0.
 */
package unnamed;

import com.wellatro.news.widget.WidgetContentUpdateService;

import org.json.JSONObject;

public class WidgetUpdateCallback implements UserApi.JsonCallback {
    final WidgetContentUpdateService service;

    public WidgetUpdateCallback(WidgetContentUpdateService service) {
        this.service = service;
    }

    @Override
    public void onResult(int status, JSONObject json) {
        final WidgetContentUpdateService service = this.service;
        int count = WidgetContentUpdateService.parseContent(service, json);
        WidgetContentUpdateService.onUpdateFinished(service, count);
        if(count > 0) {
            WidgetContentUpdateService.notifyContentChanged(service);
            WidgetContentUpdateService.updateWidgets(service);
        }
    }

    @Override
    public void onError(int errorCode, String errorDescription) {
        final WidgetContentUpdateService service = this.service;
        WidgetContentUpdateService.onUpdateFinished(service, 0);

    }
}
