package unnamed;

import android.view.View;

/**
 * View 有关的事件监听
 */
class ViewAttachListener implements ViewAttachHost.ViewEventListener {
    final ViewAttachHost host;

    ViewAttachListener(ViewAttachHost host){
        this.host = host;
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void onViewDetached(View view) {
        // Detach handling is posted to the shared handler instead of running inside the callback.
        // It is skipped while the host is disabled.
        if(host.isEnabled()){ ViewAttachHost.handler.post(new ViewDetachedRunnable(this)); }
    }

}
