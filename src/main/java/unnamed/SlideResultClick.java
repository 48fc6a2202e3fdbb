/*
 * Click handler that returns the current slide index to the calling activity under
 * "key_slide_index" and finishes the slide screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.SlideViewActivity;

@NBSInstrumented
public class SlideResultClick implements View.OnClickListener {

    final SlideViewActivity.ImagePagerAdapter holder;

    public SlideResultClick(SlideViewActivity.ImagePagerAdapter adapter) {
        holder = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("key_slide_index", SlideViewActivity
                .getSlideIndex(holder.activity));
        intent.putExtras(bundle);
        // -1 is Activity.RESULT_OK, set before finish so the caller receives the bundle.
        holder.activity.setResult(-1, intent);
        holder.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
