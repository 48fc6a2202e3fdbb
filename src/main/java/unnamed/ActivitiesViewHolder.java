/*
 * Backs a RecyclerView row that shows an activities count with a red dot. The holder hands one
 * ActivityCountBinder to its ActivitiesSource, so each count change from the source updates this
 * row's text and dot. A HideRedPointEvent hides the dot and stops those updates. A TitledFlagEvent
 * with enabled false registers the binder again. Row clicks go to an ActivitiesClickListener built
 * around this holder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivitiesViewHolder extends RecyclerView.ViewHolder {
    ActivitiesSource source;
    YdTextView countText;
    View redPoint;
    /**
     * Made once per holder, so removeListener gets the same instance that addListener was given.
     */
    private CountListener binder = new ActivityCountBinder(this);

    public ActivitiesViewHolder(View itemView, ActivitiesSource source) {
        super(itemView);
        this.source = source;
        countText = (YdTextView) itemView.findViewById(R.id.activities_count);
        redPoint = itemView.findViewById(R.id.activities_red_point);
        // The dot starts hidden and is shown only when the source reports it through the binder.
        redPoint.setVisibility(View.GONE);
        itemView.setOnClickListener(new ActivitiesClickListener(this));
        // With a null source the row never gets count updates, and both event handlers skip the
        // source.
        if (this.source != null) {
            source.addListener(binder);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideRedPointEvent event) {
        if (redPoint != null) {
            redPoint.setVisibility(View.GONE);
        }
        if (source != null) {
            source.removeListener(binder);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitledFlagEvent event) {
        if (event != null && !event.enabled) {
            if (source != null) {
                source.addListener(binder);
            }
        }
    }

    public interface ActivitiesSource {
        void addListener(CountListener listener);

        void removeListener(CountListener listener);

        void onActivitiesClicked();
    }

    public interface CountListener {
        void onCountChanged(String text, boolean showRedPoint);
    }
}
