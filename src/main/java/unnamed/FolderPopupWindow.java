/*
 * Popup that lists the scanned image folders at full screen width and most of the screen height.
 * The constructor measures the screen, inflates the list, sets up focus and dismissal on outside
 * touches, and then fills the list. A tap goes through FolderItemClickListener to the listener
 * given to setOnFolderSelectedListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wellatro.news.R;

import java.util.List;

public class FolderPopupWindow extends PopupWindow
{
    public static interface OnFolderSelectedListener
    {

        public abstract void onFolderSelected(DownloadItem downloaditem);
    }


    /**
     * Package-visible so FolderItemClickListener can update the selection and call the listener.
     */
    FolderPopupAdapter adapter;
    OnFolderSelectedListener listener;
    private Context context;
    private List folders;
    private int height;
    private ListView listView;
    private String selectedFolder;
    private int width;

    public FolderPopupWindow(Context context, List list, String s)
    {
        this.context = context;
        // Must come after the context assignment and before setWidth and setHeight, which read the
        // measured size.
        initSize();
        listView = (ListView)LayoutInflater.from(context).inflate(R.layout.popupwindow_gallerywall, null);
        folders = list;
        selectedFolder = s;
        setContentView(listView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new OutsideTouchListener(this));
        // Runs last because it reads folders and selectedFolder, which are assigned above.
        initList();
    }

    private void initList()
    {
        adapter = new FolderPopupAdapter(context, R.layout.item_gallerywall_popup, selectedFolder);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FolderItemClickListener(this));
        adapter.replaceItems(folders);
    }

    private void initSize()
    {
        // The string "window" is the window manager service name.
        Object obj = (WindowManager)context.getSystemService("window");
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) (obj)).getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        // Popup takes 70% of the screen height
        height = (int)((double)displaymetrics.heightPixels * 0.7D);
    }

    public void setOnFolderSelectedListener(OnFolderSelectedListener onfolderselectedlistener)
    {
        listener = onfolderselectedlistener;
    }


}
