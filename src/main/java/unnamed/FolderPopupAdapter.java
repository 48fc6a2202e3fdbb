/*
 * List adapter for the folder popup. Each item is a DownloadItem carrying a folder path as URL, a
 * cover image path as title and an image count as size, and the row whose URL matches
 * selectedFolder shows the checked icon.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.wellatro.news.R;

public class FolderPopupAdapter extends ArrayItemAdapter
{

    private String selectedFolder;

    public FolderPopupAdapter(Context context, int i, String s)
    {
        super(context, i);
        selectedFolder = s;
    }

    @Override
    protected SimpleViewHolder createViewHolder(View view, int i)
    {
        return newViewHolder(view, i);
    }

    protected void bindFolderItem(FolderViewHolder folderviewholder, int i)
    {
        DownloadItem downloaditem = (DownloadItem)items.get(i);
        // If the cover view's tag is not this folder's cover path, the placeholder is shown first
        // so the view does not keep an earlier image.
        if (!downloaditem.getTitle().equals(folderviewholder.coverImage.getTag()))
        {
            folderviewholder.coverImage.setImageResource(R.drawable.guide_pic_default);
        }
        folderviewholder.folderName.setText(downloaditem.getFileName());
        // selectedFolder must be non-null here, since equals is called on it.
        folderviewholder.setChecked(selectedFolder.equals(downloaditem.getUrl()));
        folderviewholder.setCount(downloaditem.getSize());
        ImageLoader.getInstance().display(downloaditem.getTitle(), folderviewholder.coverImage);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder simpleviewholder, int i)
    {
        bindFolderItem((FolderViewHolder)simpleviewholder, i);
    }

    protected FolderViewHolder newViewHolder(View view, int i)
    {
        return new FolderViewHolder(view);
    }

    public void setSelectedFolder(String s)
    {
        // Redraws only when the path changes; s must be non-null.
        if (!s.equals(selectedFolder))
        {
            selectedFolder = s;
            notifyDataSetChanged();
        }
    }
}
