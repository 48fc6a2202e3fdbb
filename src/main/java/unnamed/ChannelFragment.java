package unnamed;

import android.os.Bundle;

public class ChannelFragment extends ToolbarFragment {
    protected String sourceName = "undefined";

    public String channelId = null;
    public String channelName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copies the channel id and name at creation. Later changes in the module are not picked
        // up.
        channelId = CommonBusinessModule.getInstance().channelId;
        channelName = CommonBusinessModule.getInstance().channelName;
    }
}
