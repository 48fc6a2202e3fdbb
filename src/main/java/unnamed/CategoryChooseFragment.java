/*
 * Shows categories parsed from a JSON string argument in a four-column grid and lets the user
 * select some before moving on. newInstance stores the JSON in the arguments and onCreate reads it
 * back. onCreateView calls applyToolbarPadding to find and set up the grid, the next button and
 * the header. It then builds a CategoryAdapter, which parses the JSON and starts with the next
 * button disabled. buildSelectionJson turns a selection into a JSON array string, and
 * saveSelection reports a string as a widget click and an analytics event.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@NBSInstrumented
public class CategoryChooseFragment extends BaseChooseFragment<WeMediaCategoryItem, CategoryViewHolder> implements BackHandler {

    /**
     * Raw category JSON from the arguments; it stays null when no arguments were set.
     */
    private String json;

    public static CategoryChooseFragment newInstance(String json) {
        Bundle args = new Bundle();
        args.putString("json", json);
        CategoryChooseFragment fragment = new CategoryChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            json = bundle.getString("json");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment with the activity on every resume, but only when the activity
        // implements FragmentSelectionListener.
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_choose, container, false);
        // Must run before the adapter is built, because it assigns recyclerView and nextButton,
        // which the CategoryAdapter constructor and the next two lines use.
        applyToolbarPadding();
        adapter = new CategoryAdapter(this, recyclerView, json);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public boolean handleBack() {
        // Returns false, so the back press is not consumed here.
        return false;
    }

    @Override
    protected void applyToolbarPadding() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.category_grid);
        // Four spans, matching the spanCount that GridSpacingDecoration uses for its right-edge
        // offset.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setAutoMeasureEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        // The starting tag is "enable", so SelectionHandler accepts taps at once.
        recyclerView.setTag("enable");
        nextButton = (TextView) rootView.findViewById(R.id.next_step);
        nextButton.setOnClickListener(new CategoryNextClickListener(this));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootView.findViewById(R.id.header).getLayoutParams();
        // The header width is the shorter screen side and its height keeps a 1080:207 ratio; a
        // width of 720 gives 720 / 1080 * 207 = 138 after truncation.
        params.width = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        params.height = (int) (params.width / 1080f * 207f);
        rootView.findViewById(R.id.header).setLayoutParams(params);
    }

    final void saveSelection(String json) {
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(Page.PageWemediaChooseClass)
                .setWord(json)
                .send();
        AnalyticsHelper.trackEvent(getContext(), "seletedYidianhaoCategory");
    }

    String buildSelectionJson(List<WeMediaCategoryItem> selection) {
        String json;
        // A null or empty list yields an empty string, not "[]". If every item is skipped for a
        // null or empty name, the result is "[]".
        if (selection == null || selection.size() == 0) {
            json = "";
        } else {
            JSONArray jsonArray = new JSONArray();
            for (WeMediaCategoryItem item : selection) {
                if (item != null && !TextUtils.isEmpty(item.getName())) {
                    jsonArray.put(item.toJson());
                }
            }
            // jsonArray is always a JSONArray here, so the string comes from
            // NBSJSONArrayInstrumentation.toString.
            json = !(jsonArray instanceof JSONArray) ? jsonArray.toString() : NBSJSONArrayInstrumentation.toString(jsonArray);
        }
        return json;
    }

    @NBSInstrumented
    public static class CategoryAdapter extends BaseChooseAdapter<WeMediaCategoryItem, CategoryViewHolder> {
        public CategoryAdapter(CategoryChooseFragment fragment, RecyclerView recyclerView, String json) {
            super(fragment, recyclerView, json);
            // Runs after super, when nextButton is already assigned; nothing is selected yet, so
            // next starts disabled.
            this.fragment.disableNext();
        }

        @Override
        protected void loadItems(String json) {
            // Both lists are created before parsing, so getItemCount and contains work even when
            // the JSON fails to parse.
            selectedItems = new ArrayList<>();
            items = new ArrayList<>();
            try {
                // An empty array leaves items empty. A JSONException is printed, and items keeps
                // whatever was added before the failure.
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(json);
                if (jsonArray.length() == 0) {
                    return;
                }
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    items.add(WeMediaCategoryItem.fromJson(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public CategoryViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_wellatro_hao_category, parent, false);
            return new CategoryViewHolder(itemView, selectionListener);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }
    }

    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int horizontalSpacing;
        private int verticalSpacing;

        public GridSpacingDecoration() {
            super();
            Resources res = HipuApplication.getInstanceApplication().getResources();

            float minWidth = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
            // The horizontal gap is the shorter screen side minus four item widths and both side
            // paddings, split over four. For example, (1080 - 4*200 - 2*30) / 4 = 55.
            horizontalSpacing = (int) ((minWidth - 4 * res.getDimension(R.dimen.wellatro_hao_category_width)
                    - 2 * res.getDimension(R.dimen.news_list_padding_left)) / 4);
            verticalSpacing = (int) res.getDimension(R.dimen.wellatro_hao_category_vertical_space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildAdapterPosition returns -1 for a view with no adapter position, and (-1 + 1)
            // % 4 is 0, so such a view also gets the right offset.
            int position = parent.getChildAdapterPosition(view); // item position
            int spanCount = 4;
            // Only the last column (positions 3, 7, 11, …) gets a right offset. Every item gets
            // half the gap on its left; 55 / 2 gives 27 in integer division.
            if ((position + 1) % spanCount == 0) {
                outRect.right = horizontalSpacing / 2;
            }

            outRect.bottom = verticalSpacing;
            outRect.left = horizontalSpacing / 2;
        }
    }
}
