/*
 * Shared base for screens where the user picks items from a RecyclerView list and then taps a next
 * button. Subclasses inflate the views and assign recyclerView and nextButton. The adapter parses
 * its items from a JSON string inside its constructor through loadItems. One SelectionHandler,
 * held in selectionListener, updates selectedItems and calls back into the fragment to switch the
 * next button on or off. Selection is gated by the recyclerView tag, which the handler reads
 * before it changes anything.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.List;

public abstract class BaseChooseFragment<T, VH extends BaseChooseViewHolder<T>> extends BaseFragment implements BackHandler {
    protected ChooserCallback host;
    protected BaseChooseAdapter<T, VH> adapter;
    protected RecyclerView recyclerView;
    protected TextView nextButton;

    protected View rootView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity is cast directly, so the hosting activity must implement ChooserCallback or
        // this throws ClassCastException.
        host = (ChooserCallback) getActivity();
    }

    protected abstract void applyToolbarPadding();

    public void disableNext() {
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.shape_solid_radius12_999999);
    }

    public void disableSelection() {
        // SelectionHandler compares this tag with "enable" ignoring case, so any other value makes
        // taps change nothing.
        recyclerView.setTag("disable");
    }

    public void enableNext() {
        nextButton.setEnabled(true);
        nextButton.setBackgroundResource(SkinManager.getInstance().getTertiaryBackground());
    }

    public void enableSelection() {
        recyclerView.setTag("enable");
    }

    public void onSelectionChanged() {
    }

    public abstract static class BaseChooseAdapter<T, VH extends BaseChooseViewHolder<T>> extends RecyclerView.Adapter {
        protected BaseChooseFragment fragment;
        protected RecyclerView recyclerView;
        protected List<T> items;
        public List<T> selectedItems;
        protected LayoutInflater inflater;

        protected SelectionListener selectionListener = new SelectionHandler(this);

        public BaseChooseAdapter(BaseChooseFragment fragment, RecyclerView recyclerView, String json) {
            this.fragment = fragment;
            this.recyclerView = recyclerView;
            this.inflater = LayoutInflater.from(recyclerView.getContext());
            // loadItems runs inside this constructor, before a subclass constructor body, so an
            // override must set items and selectedItems itself.
            loadItems(json);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((VH) holder, position);
        }

        protected abstract void loadItems(String json);

        public void bindItem(VH holder, int position) {
            T item = items.get(position);
            // The checked state comes from selectedItems.contains, which uses equals on T.
            holder.bindItem(item, selectedItems.contains(item), position);
        }

        @Override
        public int getItemCount() {
            // items stays null if loadItems never assigns it, so the count falls back to zero.
            return items == null ? 0 : items.size();
        }

        public interface SelectionListener {
            void onItemSelected(boolean selected, int itemPosition, int position);
        }
    }
}
