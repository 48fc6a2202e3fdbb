/*
 * Gates calls from page JavaScript into native bridge methods. checkPermission finds the calling
 * bridge method from the thread's stack trace and asks checkAccess, throwing IllegalStateException
 * on denial. pushCallStack records method names with timestamps in one static stack shared by
 * every instance, which the page drains through _getCallStack.
 */
package unnamed;

import android.util.Pair;
import android.webkit.JavascriptInterface;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class SecureJsBridge {
    /**
     * Static, so records from all bridges land in the same stack; only _getCallStack empties it.
     */
    private static final Stack<Pair<Long, String>> callStack = new Stack<>();
    protected WebContentController webHost;
    /**
     * When false, checkAccess allows every method without looking at the host.
     */
    private boolean securityEnabled = true;

    public abstract void onInit();

    protected boolean checkAccess( String methodName) {
        boolean ret = true;
        if (!securityEnabled) {
            LogHelper.logVerbose("Security", "Security check disabled");
            return true;
        }
        if (this.webHost != null) {
            JsAccessDecider deciders = JsSecurityCenter.getInstance().getDecider();
            // Local file pages and trusted hosts skip the per-method check
            if ((this.webHost.webView.getURL() == null || !"file".equals(this.webHost.webView.getURL().getProtocol()))
                    && !deciders.isTrustedHost(this.webHost)) {
                // Otherwise deeplink is refused without asking the decider, and any other method
                // needs the decider's approval for this host.
                ret = isAllowedMethod(methodName) && deciders.canAccess(this.webHost, methodName);
            }
        } else {
            // With no host to judge, the call is denied.
            ret = false;
        }
        if (!ret) {
            StringBuilder strDebugInfo = new StringBuilder();
            if (this.webHost != null) {
                strDebugInfo.append("host:");
                strDebugInfo.append(this.webHost.webView.getHost());
                strDebugInfo.append(", ");
            }
            strDebugInfo.append("Cannot access method:");
            strDebugInfo.append(methodName);
            LogHelper.logInfo("Security", strDebugInfo.toString());
            // Internal builds also show the denial as a toast, which needs the host's context.
            if (CommonBusinessModule.getInstance().isInternalBuild() && this.webHost != null) {
                ContextToastUtil.show(this.webHost.webView.getContext(), strDebugInfo.toString());
            }
        }
        return ret;
    }

    protected void checkPermission() {
        if (!checkAccess(currentMethodName())) {
            throw new IllegalStateException("没有调用权限");
        }
    }

    public void setSecurityEnabled(boolean securityEnabled) {
        this.securityEnabled = securityEnabled;
    }

    public boolean isSecurityBypassed() {
        return false;
    }

    @JavascriptInterface
    public String _getCallStack() {
        JSONArray array = new JSONArray();
        // Popping yields entries newest first and leaves the stack empty, so a second call right
        // after returns an empty array.
        while (!callStack.empty()) {
            Pair<Long, String> item = (Pair) callStack.pop();
            JSONObject obj = new JSONObject();
            try {
                obj.put("time", item.first);
                obj.put("method", item.second);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(obj);
        }
        if (array instanceof JSONArray) {
            return NBSJSONArrayInstrumentation.toString(array);
        }
        return array.toString();
    }

    protected void pushCallStack(String methodName) {
        callStack.push(new Pair(Long.valueOf(System.currentTimeMillis()), methodName));
    }

    // Name of the first bridge method found on the current call stack
    private String currentMethodName() {
        // Frames run innermost first, so this finds the nearest WebJsBridge or NewsJsBridge
        // method; frames declared in this class do not match. With no match the name is empty.
        for (StackTraceElement el : Thread.currentThread().getStackTrace()) {
            if (WebJsBridge.class.getName().equals(el.getClassName()) || NewsJsBridge.class.getName().equals(el.getClassName())) {
                return el.getMethodName();
            }
        }
        return "";
    }

    private boolean isAllowedMethod(String strMethod) {
        return !"deeplink".equals(strMethod);
    }
}
