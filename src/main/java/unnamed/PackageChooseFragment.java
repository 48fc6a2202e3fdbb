/*
 * Shows one package of channels, parsed from JSON given at creation, with every item selected at
 * first. The user can deselect items, and the count hint follows through onSelectionChanged.
 * NextStepClickListener hands the selection to the host. On a successful subscription,
 * WellaTroHaoTutorialCallback calls showTutorialFinishDialog, which dims the window and opens the
 * finish dialog. While the view exists, the application flag isInYidianhaoChannel is true.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import unnamed.ActionReporter.ActionBuilder;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialFinishDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@NBSInstrumented
public class PackageChooseFragment extends BaseChooseFragment<Channel, WeMediaChooseViewHolder> implements BackHandler {
    /**
     * Holds the package JSON text read from the arguments, which the adapter uses as its item
     * source.
     */
    private String packageName;
    private TextView countHintView;
    /**
     * The JSON goes into the fragment arguments under "package" so onCreate can read it back,
     * including after the fragment is recreated.
     */
    public static PackageChooseFragment newInstance(String json) {
        Bundle args = new Bundle();
        args.putString("package", json);
        PackageChooseFragment fragment = new PackageChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            packageName = args.getString("package");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // applyToolbarPadding must run before the adapter is built, because it finds recyclerView
        // and countHintView, which the next lines use.
        rootView = inflater.inflate(R.layout.fragment_yidianhao_package_new, container, false);
        applyToolbarPadding();
        adapter = new PackageChooseFragment.ChooseAdapter(PackageChooseFragment.this, recyclerView, packageName);
        recyclerView.setAdapter(adapter);
        // Shows the starting selection count as soon as the adapter exists.
        updateCountHint(adapter.selectedItems.size());
        // Set here and cleared in onDestroyView, so the flag is true only while this view is
        // alive.
        HipuApplication.getInstance().isInYidianhaoChannel = true;
        return rootView;
    }
    @Override
    public void onDestroyView() {
        HipuApplication.getInstance().isInYidianhaoChannel = false;
        // The dialog is dismissed along with the view so that it does not outlive it.
        if (finishDialog != null) {
            finishDialog.dismiss();
            finishDialog = null;
        }
        super.onDestroyView();
    }
    /**
     * Rebuilds the whole hint on each call. The text size and the emphasis colour come from
     * resources.
     */
    private void updateCountHint(int count) {
        TextAppearanceSpan emphsTextAppearance = new TextAppearanceSpan("default", Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.wellatro_hao_package_choose_panel_title_emphs), ColorStateList.valueOf(getResources().getColor(R.color.yidianhao_package_choose_orange)), null);
        countHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.wellatro_hao_package_choose_panel_title));
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format(getString(R.string.selected_count_hint), count));
        // Emphasize the count, which starts at index 2 of the hint text
        ssb.setSpan(emphsTextAppearance, 2, String.valueOf(count).length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        countHintView.setText(ssb);
    }
    @Override
    protected void applyToolbarPadding() {
        // Binds the count hint, the list and the next button from rootView, and attaches
        // NextStepClickListener. rootView must already be inflated.
        countHintView = (TextView) rootView.findViewById(R.id.count_hint);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.category_grid);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setTag("enable");
        nextButton = (TextView) rootView.findViewById(R.id.next_step);
        nextButton.setOnClickListener(new NextStepClickListener(this));
    }
    @Override
    public void onResume() {
        super.onResume();
        // On every resume the fragment registers itself as selected, if the activity implements
        // FragmentSelectionListener.
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
    }
    @Override
    public boolean handleBack() {
        host.onResetCategory();
        return true;
    }
    /**
     * The mask is added at index 0 of the decor view, below its existing children. Its colour
     * depends on night mode.
     */
    private void addDimMask() {
        View mask = new View(getContext());
        int color = NightModePrefs.getInstance().isNightMode() ? getResources().getColor(R.color.yidianhao_package_choose_mask_bg_nt)
                : getResources().getColor(R.color.yidianhao_package_choose_mask_bg);
        mask.setBackgroundColor(color);
        int width = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        int height = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
        decor.addView(mask, 0);
    }
    private WellaTroHaoTutorialFinishDialog finishDialog;
    /**
     * Runs only while the activity is alive and not finishing. Any earlier dialog is dismissed
     * first, so at most one is open. Touches outside do not close it.
     */
    public void showTutorialFinishDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (finishDialog != null) {
                finishDialog.dismiss();
                finishDialog = null;
            }
            addDimMask();
            finishDialog = new WellaTroHaoTutorialFinishDialog(getContext(), new FinishDialogCallback(this));
            finishDialog.show();
            finishDialog.setCanceledOnTouchOutside(false);
        }
    }
    /**
     * Reports the from ids of the selected channels as a JSON array string.
     */
    final void reportNextStep() {
        String channelFromId = buildSelectedIds(adapter.selectedItems);
        new ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(Page.PageWemediaGuidance)
                .setCard(Card.choose_package)
                .setChannelFromId(channelFromId)
                .send();
        AnalyticsHelper.trackEvent(getContext(), "clickYidianhaoSmallPackage");
    }
    @Override
    public void onSelectionChanged() {
        updateCountHint(adapter.selectedItems.size());
    }
    /**
     * For example, two channels with from ids "a" and "b" give ["a","b"]. A null or empty
     * selection gives an empty string.
     */
    private String buildSelectedIds(List<Channel> selectedCategory) {
        String channelFromId = "";
        JSONArray fromIds = new JSONArray();
        if (selectedCategory != null && selectedCategory.size() >= 1) {
            for (int i = 0; i < selectedCategory.size(); i++) {
                Channel item = selectedCategory.get(i);
                fromIds.put(item.fromId);
            }
            channelFromId = NBSJSONArrayInstrumentation.toString(fromIds);
        }
        return channelFromId;
    }
    @NBSInstrumented
    public static class ChooseAdapter extends BaseChooseAdapter {
        public ChooseAdapter(PackageChooseFragment fragment, RecyclerView recyclerView, String json) {
            super(fragment, recyclerView, json);
        }
        @Override
        protected void loadItems(String buf) {
            // Both lists are recreated on each load and share the same Channel objects. Empty JSON
            // leaves both empty. A JSONException midway keeps the channels added before it.
            selectedItems = new ArrayList<>();
            items = new ArrayList<>();
            try {
                JSONArray array = NBSJSONArrayInstrumentation.init(buf);
                if (array.length() == 0) {
                    return;
                }
                int count = array.length();
                // Every item of the package starts out selected
                for (int i = 0; i < count; i++) {
                    Channel channel = Channel.fromJson(array.getJSONObject(i));
                    items.add(channel);
                    selectedItems.add(channel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }
        public WeMediaChooseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates item_wellatro_hao_package and reports selections to this adapter's
            // selection handler.
            View view = inflater.inflate(R.layout.item_wellatro_hao_package, parent, false);
            return new WeMediaChooseViewHolder(view, selectionListener);
        }
    }
}
