package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import java.util.List;

@NBSInstrumented
class CategoryNextClickListener implements View.OnClickListener {
    final CategoryChooseFragment fragment;

    CategoryNextClickListener(CategoryChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        List<WeMediaCategoryItem> selectedItems = fragment.adapter.selectedItems;
        // With nothing selected, a toast asks for at least one category. Exit is traced before the
        // early return to keep the calls paired.
        if (selectedItems == null || selectedItems.size() < 1) {
            ToastUtil.show(R.string.select_at_least_one_category, false);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        fragment.saveSelection(fragment.buildSelectionJson(selectedItems));
        // Next and selection are both disabled before the host gets the list, so the screen cannot
        // submit again.
        fragment.disableNext();
        fragment.disableSelection();
        fragment.host.onFinishChooseCategory(selectedItems);
        NBSEventTraceEngine.onClickEventExit();
    }
}
