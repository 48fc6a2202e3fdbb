/*
 * Grid adapter for the pictures of one folder that also owns the ordered list of selected
 * pictures. Items are ImageSource entries whose url is a file name inside folderPath. selectedPics
 * holds one ImageRequest per selected picture in tap order, each selected source's index equals
 * its position there, and unselected sources hold -1. Check-area taps go through toggleSelect, and
 * both select and deselect notify the count listener and redraw.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.publishjoke.gallerywall.LargePicSelActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalPicAdapter extends ArrayItemAdapter
{
    public static interface OnSelectCountChangedListener
    {

        public abstract void onCountChanged(int i);
    }


    /**
     * Must be set before binding, because cell paths are built as folderPath + "/" + url.
     */
    private String folderPath;
    private final int maxCount;
    private OnSelectCountChangedListener selectListener;
    /**
     * The initial capacity of 9 is not a limit; the limit is maxCount, checked in toggleSelect.
     */
    private List selectedPics;

    public LocalPicAdapter(Context context, int i, int j)
    {
        super(context, i);
        selectedPics = new ArrayList(9);
        maxCount = j;
    }

    @Override
    protected SimpleViewHolder createViewHolder(View view, int i)
    {
        return newViewHolder(view, i);
    }

    public ImageSource findPicByPath(String s)
    {
        // Linear scan that returns the first item whose url equals s, or null when none matches.
        Iterator iterator = items.iterator();
        ImageSource imagesource;
        while (iterator.hasNext())
        {
            imagesource = (ImageSource)iterator.next();
            if (imagesource.url.equals(s))
            {
                return imagesource;
            }
        }
        return null;
    }

    public ImageRequest findSelectedByPath(String s)
    {
        Iterator iterator = selectedPics.iterator();
        ImageRequest imagerequest;
        while (iterator.hasNext())
        {
            imagerequest = (ImageRequest)iterator.next();
            if (imagerequest.source.url.equals(s))
            {
                return imagerequest;
            }
        }
        return null;
    }

    /**
     * Returns the adapter's own list, so edits made through it skip renumbering, the listener and
     * the redraw.
     */
    public List getSelectedPics()
    {
        return selectedPics;
    }

    protected void bindPicItem(GalleryPicViewHolder gallerypicviewholder, int i)
    {
        final ImageSource source = (ImageSource)items.get(i);
        if (!(folderPath + "/" + source.url).equals(gallerypicviewholder.picImage.getTag()))
        {
            gallerypicviewholder.picImage.setImageResource(R.drawable.guide_pic_default);
        }
        gallerypicviewholder.bindCheckNumber(source.index);
        // Listeners are rebound on every bind so each cell acts on the picture it shows now.
        gallerypicviewholder.checkLayout.setOnClickListener(new CheckClickListener(this, source));
        gallerypicviewholder.picImage.setOnClickListener(new LocalPicClickListener(this, source));
        ImageLoader.getInstance().display(folderPath + "/" + source.url, gallerypicviewholder.picImage);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder simpleviewholder, int i)
    {
        bindPicItem((GalleryPicViewHolder)simpleviewholder, i);
    }

    public void deselect(ImageRequest imagerequest)
    {
        // Reset before removal, so the source counts as unselected even when it is missing from
        // the list.
        imagerequest.source.index = -1;
        if (selectedPics.contains(imagerequest))
        {
            selectedPics.remove(imagerequest);
        } else
        {
            ErrorReport.report("Local Image Data not in List!");
        }
        // Renumber the remaining selections
        for (int i = 0; i < selectedPics.size(); i++)
        {
            ((ImageRequest)selectedPics.get(i)).source.index = i;
        }

        // Example: selections A, B and C at 0, 1 and 2 with B removed leave A at 0 and C at 1.
        if (selectListener != null)
        {
            selectListener.onCountChanged(selectedPics.size());
        }
        notifyDataSetChanged();
    }

    protected GalleryPicViewHolder newViewHolder(View view, int i)
    {
        return new GalleryPicViewHolder(view);
    }

    void openLargePicSelect(ImageSource imagesource)
    {
        int i = selectedPics.size();
        // Do not count the picture itself if it is already selected
        if (imagesource.index != -1)
        {
            i--;
        }
        // 513 is the request code; example: with 3 pictures selected, tapping one of them passes 2
        // and tapping an unselected one passes 3.
        LargePicSelActivity.launch((Activity)context, 513, folderPath, imagesource, i, maxCount);
    }

    public void select(ImageSource imagesource)
    {
        // The size before adding is the new zero-based position: with 2 already selected, the
        // picture gets index 2 and shows "3".
        imagesource.index = selectedPics.size();
        selectedPics.add(new ImageRequest(imagesource, folderPath));
        if (selectListener != null)
        {
            selectListener.onCountChanged(selectedPics.size());
        }
        notifyDataSetChanged();
    }

    public void setFolderPath(String s)
    {
        folderPath = s;
    }

    public void setSelectListener(OnSelectCountChangedListener onselectcountchangedlistener)
    {
        selectListener = onselectcountchangedlistener;
    }

    void toggleSelect(ImageSource imagesource)
    {
        if (imagesource.index == -1)
        {
            // Example: with maxCount 9 and 9 selected, the toast shows 9 and the selection stays
            // as it is.
            if (selectedPics.size() < maxCount)
            {
                select(imagesource);
            } else
            {
                ToastUtil.show(String.format(context.getResources().getString(R.string.gallerywall_selectpic_maxselectnum), new Object[] {
                    Integer.valueOf(maxCount)
                }), false);
            }
        } else
        {
            deselect(findSelectedByPath(imagesource.url));
        }
    }
}
