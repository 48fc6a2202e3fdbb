package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.search.SearchChannelActivity;

/**
 * Reacts to each edit of the search box. It toggles the clear button, handles typed debug commands
 * and requests suggestions.
 */
public class ChannelSuggestTextWatcher
    implements TextWatcher
{

    final SearchChannelActivity activity;

    public ChannelSuggestTextWatcher(SearchChannelActivity searchchannelactivity)
    {
        activity = searchchannelactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // A non-empty query shows the clear button. An empty or null query sets
        // INVISIBLE, which keeps the button's space in the layout.
        if (charsequence != null && charsequence.length() > 0)
        {
            SearchChannelActivity.getClearButton(activity).setVisibility(View.VISIBLE);
            SearchChannelActivity.onQueryNotEmpty(activity);
            // some typed commands switch on debug features instead of searching
            if (charsequence.toString().equalsIgnoreCase("debug1234report"))
            {
                // Both debug1234 commands turn their mode on in memory and in stored prefs, ignore
                // case, and skip the suggestion request.
                HipuApplication.getInstance().mbInternalReportEnabled = true;
                PrefStorage.putBoolean("enableInternalReport", true);
                ToastUtil.show("\u5185\u90E8\u62A5\u544A\u6A21\u5F0F\u5DF2\u6FC0\u6D3B\uFF0C\u5728\u5206\u4EAB\u754C\u9762\u4E2D\u9009\u62E9\u5185\u90E8\u62A5\u544A", true);
            } else
            if (charsequence.toString().equalsIgnoreCase("debug1234test"))
            {
                CommonBusinessModule.getInstance().setTestUiEnabled(true);
                PrefStorage.putBoolean("enableTestUI", true);
                ToastUtil.show("\u6D4B\u8BD5\u6A21\u5F0F\u5DF2\u6FC0\u6D3B\uFF0C\u8BF7\u67E5\u770BSetting UI", true);
            } else
            {
                // The log commands still fall through to requestSuggestions. Only the YDLOG# pair
                // changes NetworkLogger persistence; the YDLOGOFFLINE# pair changes only the
                // level.
                if (charsequence.toString().equalsIgnoreCase("YDLOG#ON"))
                {
                    LogHelper.setLevel(2);
                    NetworkLogger.getInstance().persistVerbose(true);
                    ToastUtil.show("\u7F51\u7EDC\u65E5\u5FD7\u4E0A\u62A5\u5DF2\u6253\u5F00\uFF0C\u5173\u95ED\u8BF7\u8F93\u5165YDLOG#OFF ", true);
                } else
                if (charsequence.toString().equalsIgnoreCase("YDLOG#OFF"))
                {
                    LogHelper.setLevel(3);
                    NetworkLogger.getInstance().persistVerbose(false);
                    ToastUtil.show("\u7F51\u7EDC\u65E5\u5FD7\u4E0A\u62A5\u5DF2\u5173\u95ED", true);
                } else
                if (charsequence.toString().equalsIgnoreCase("YDLOGOFFLINE#ON"))
                {
                    LogHelper.setLevel(2);
                    ToastUtil.show("\u79BB\u7EBF\u65E5\u5FD7\u5DF2\u6253\u5F00", true);
                } else
                if (charsequence.toString().equalsIgnoreCase("YDLOGOFFLINE#OFF"))
                {
                    LogHelper.setLevel(3);
                    ToastUtil.show("\u79BB\u7EBF\u65E5\u5FD7\u5DF2\u5173\u95ED", true);
                }
                SearchChannelActivity.requestSuggestions(activity, charsequence);
            }
        } else
        {
            SearchChannelActivity.getClearButton(activity).setVisibility(View.INVISIBLE);
            SearchChannelActivity.onQueryEmpty(activity);
            // Empties the shared suggestion list in place and hands it to the adapter with no
            // query.
            SearchChannelActivity.getSuggestChannels(activity).clear();
            SearchChannelActivity.getSuggestAdapter(activity).setData(SearchChannelActivity.getSuggestChannels(activity), null);
            return;
        }
    }
}
