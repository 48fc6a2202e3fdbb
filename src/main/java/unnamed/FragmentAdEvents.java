/*
 * Binds an ad overlay controller to a GloryChannelFragment, giving the fragment's activity as host
 * context and frag_content as container.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.R;

class FragmentAdEvents extends AdOverlayController {
    final GloryChannelFragment fragment;

    FragmentAdEvents(GloryChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Context getHostContext() {
        return this.fragment.getActivity();
    }

    @Override
    public int getContainerId() {
        return R.id.frag_content;
    }
}
