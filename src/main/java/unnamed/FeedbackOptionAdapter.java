/*
 * Grid adapter for feedback reasons, where each cell toggles a check icon. Checked state is kept
 * per position in checkedStates because cells are recycled. bindOption redraws a cell from that
 * array, and the click listener installed by the constructor flips both the array entry and the
 * visible holder. collectReasons later copies the checked texts out, moving the "other" option
 * into the otherChecked flag instead. Clicks on the last cell are also forwarded to an optional
 * content listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

public class FeedbackOptionAdapter extends BaseAdapter {
    private Context context;
    private List<String> options;
    /**
     * Holds one entry per option: 1 means checked and 0 means unchecked. It is sized once from the
     * list, so the options list must not change length afterwards.
     */
    private int[] checkedStates;
    /**
     * Set to true only inside collectReasons and never reset to false here.
     */
    private boolean otherChecked = false;
    private GridView gridView;
    private OptionItemClickListener itemClickListener;

    public interface FeedbackContentClickListener {
        void contentClick(View view);
    }

    /**
     * Optional. While it is null, a click on the last option only toggles that option.
     */
    private FeedbackContentClickListener contentClickListener;

    public FeedbackOptionAdapter(Context context, List<String> options, GridView grid) {
        this.context = context;
        this.options = options;
        this.checkedStates = new int[options.size()];
        this.gridView = grid;
        itemClickListener = new OptionItemClickListener();
        // Installing the listener here replaces any item-click listener already set on the grid.
        gridView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        OptionViewHolder holder;
        // Reuses a recycled cell and its holder when one is available. The tag is what links a
        // view to its holder for getHolder and toggleOption.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.feedback_doc_item_layout, parent, false);
            holder = new OptionViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (OptionViewHolder) view.getTag();
        }

        bindOption(holder, position);
        return view;
    }

    private void bindOption(OptionViewHolder holder, int position) {
        String option = options.get(position);
        holder.text.setText(option);
        holder.reason = option;
        // Takes the state from checkedStates rather than from the recycled holder, so a reused
        // cell cannot show another position's check.
        holder.checked = checkedStates[position] == 1;
        if (holder.checked) {
            holder.icon.setImageResource(SkinManager.getInstance().getSelectedCheckIcon());
        } else {
            holder.icon.setImageResource(R.drawable.check);
        }
    }

    /**
     * Returns null for a null view or for a view whose tag is not an OptionViewHolder.
     */
    private OptionViewHolder getHolder(View view) {
        if (view != null) {
            Object holder = view.getTag();
            if (holder instanceof OptionViewHolder) {
                return (OptionViewHolder) holder;
            }
        }
        return null;
    }

    public boolean isChecked(View view) {
        OptionViewHolder holder = getHolder(view);
        return holder != null && holder.checked;
    }

    public boolean isOtherOption(View view) {
        OptionViewHolder holder = getHolder(view);
        // Recognises the "other" option by comparing its text with the feedback_option11 string,
        // not by its position.
        return holder != null && TextUtils.equals(holder.reason, context.getString(R.string.feedback_option11));
    }

    public boolean isOtherChecked() {
        return otherChecked;
    }

    /**
     * The view must carry an OptionViewHolder tag. isChecked treats a missing holder as unchecked,
     * but the casts below would throw.
     */
    private void toggleOption(View view, int position) {
        boolean checked = !isChecked(view);
        ((OptionViewHolder) view.getTag()).checked = checked;
        checkedStates[position] = checked ? 1 : 0;
        if (checked) {
            ((OptionViewHolder) view.getTag()).icon.setImageResource(SkinManager.getInstance().getSelectedCheckIcon());
        } else {
            ((OptionViewHolder) view.getTag()).icon.setImageResource(R.drawable.check);
        }
    }

    public void setContentClickListener(FeedbackContentClickListener listener) {
        contentClickListener = listener;
    }

    /**
     * Appends the checked options to the list in position order, but the feedback_option11 entry
     * sets otherChecked instead of being added. For example, options [A, B, other] with states [1,
     * 0, 1] add only A and set otherChecked. The list is not cleared first.
     */
    public void collectReasons(List<String> list) {
        for (int i = 0; i < checkedStates.length; i++) {
            if (checkedStates[i] == 1) {
                String reason = options.get(i);
                if (TextUtils.equals(reason, context.getString(R.string.feedback_option11))) {
                    otherChecked = true;
                } else {
                    list.add(reason);
                }
            }
        }
    }

    static class OptionViewHolder {
        ImageView icon;
        YdTextView text;
        boolean checked = false;
        String reason;

        OptionViewHolder(View view) {
            icon = view.findViewById(R.id.option_icon);
            text = view.findViewById(R.id.option_reason);
        }
    }

    @NBSInstrumented
    class OptionItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // Both branches toggle the cell. For the last position, contentClickListener is also
            // called. For example, with five options a click at position 4 toggles the cell and
            // then calls contentClick.
            if (position != options.size() - 1) {
                toggleOption(view, position);
            } else {
                toggleOption(view, position);
                if (contentClickListener != null) {
                    contentClickListener.contentClick(view);
                }
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
