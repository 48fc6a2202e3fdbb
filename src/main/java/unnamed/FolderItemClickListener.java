/*
 * Item-click handler for the folder popup's list that marks the tapped folder in the adapter and
 * then reports it to the popup's listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FolderItemClickListener
    implements AdapterView.OnItemClickListener
{

    final FolderPopupWindow popup;

    FolderItemClickListener(FolderPopupWindow folderpopupwindow)
    {
        popup = folderpopupwindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // With no listener set, a tap changes nothing, not even the check mark.
        if (popup.listener != null)
        {
            // Updated before the listener runs, because the listener may dismiss the popup; the
            // URL holds the folder path.
            popup.adapter.setSelectedFolder(((DownloadItem)popup.adapter.getItem(i)).getUrl());
            popup.listener.onFolderSelected((DownloadItem)popup.adapter.getItem(i));
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
