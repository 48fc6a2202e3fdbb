/*
 * List adapter for purchased audio records. The base class calls createViewHolder and
 * bindViewHolder, which forward to newHolder and bindItem, and bindItem fills a holder from the
 * record at that position. addItems appends records and refreshes the list, while clear empties it
 * under a private lock.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class PurchaseRecordAdapter extends ArrayItemAdapter<EcAudioCard, SimpleViewHolder> {

    private final Object lock = new Object();

    @Override
    protected SimpleViewHolder createViewHolder(View view, int i)
    {
        return newHolder(view, i);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder simpleviewholder, int i)
    {
        // The cast holds because every holder this adapter creates comes from newHolder.
        bindItem((PurchaseRecordViewHolder)simpleviewholder, i);
    }

    public PurchaseRecordAdapter(Context context, int i) {
        super(context, i);
    }

    protected PurchaseRecordViewHolder newHolder(View view, int i)
    {
        return new PurchaseRecordViewHolder(view);
    }

    protected void bindItem(PurchaseRecordViewHolder purchaserecordviewholder, int i)
    {
        EcAudioCard ecaudiocard = items.get(i);
        purchaserecordviewholder.cover.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        purchaserecordviewholder.cover.setCustomizedImageSize(180, 240);
        // Image URLs that start with the plain http: prefix pass true as the third argument; any
        // other URL, including one starting with https:, passes false.
        if(ecaudiocard.imageUrl.startsWith("http:"))
        {
            purchaserecordviewholder.cover.setImageUrl(ecaudiocard.imageUrl, 5, true);
        } else
        {
            purchaserecordviewholder.cover.setImageUrl(ecaudiocard.imageUrl, 5, false);
        }
        purchaserecordviewholder.title.setText(ecaudiocard.title);
        purchaserecordviewholder.briefInfo.setText(ecaudiocard.summary);
        purchaserecordviewholder.purchaseDate.setText(ecaudiocard.updateTime);
        purchaserecordviewholder.pricePurchaseRecord.setText(ecaudiocard.priceText);
        // The first row hides its top separator and every other row shows it; both cases are set
        // because holders may be reused for other positions.
        if(i == 0)
        {
            purchaserecordviewholder.sepLineTop.setVisibility(View.GONE);
        } else
        {
            purchaserecordviewholder.sepLineTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the records in order, then notifies once after the whole batch rather than once per
     * item.
     */
    public void addItems(List<EcAudioCard> list)
    {
        for(EcAudioCard ecaudiocard : list)
        {
            items.add(ecaudiocard);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears under lock but sends no change notification, so callers refresh the view themselves.
     */
    @Override
    public void clear() {
        synchronized (lock){
            items.clear();
        }
    }
}
