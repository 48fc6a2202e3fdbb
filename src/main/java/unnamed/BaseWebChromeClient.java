package unnamed;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * The app's web chrome client: logs the page's console under its tag, and declares the file
 * chooser call that web views before Android 5.0 make, which subclasses answer.
 */
public class BaseWebChromeClient extends WebChromeClient {
    protected final String tag;

    public BaseWebChromeClient(String tag) {
        this.tag = tag;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadMsg.onReceiveValue(null);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null) {
            LogHelper.logVerbose(tag, consoleMessage.message() + " (" + consoleMessage.sourceId() + ":"
                    + consoleMessage.lineNumber() + ")");
        }
        return super.onConsoleMessage(consoleMessage);
    }
}
