/*
 * Welcome page of the user guide showing a splash image, a loading spinner, and error text with
 * settings and retry buttons. The host activity drives it: setLoading toggles the spinner,
 * showError and showGuestError set a message and decide which button to reveal, and
 * showSplashImage shows the splash or, if the view is not built yet, sets a flag that onCreateView
 * reads. A settings tap opens system settings; a tap on the top layer or retry button asks the
 * activity to create a guest again, guarded by the retrying flag so one retry runs until an error
 * call resets it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.UserGuideActivity;

@NBSInstrumented
public class GuideWelcomeFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = GuideWelcomeFragment.class.getSimpleName();

    AbstractLoginTask presenter = null;
    View topLayer = null;
    View rootView = null;
    UserGuideActivity guideActivity = null;
    ProgressBar progressBar = null;
    TextView errorText = null;
    ImageView splashImage = null;
    /**
     * Set by showSplashImage before the view exists; onCreateView then makes the splash visible.
     */
    boolean showSplash = false;
    Button settingsButton = null;
    Button retryButton = null;
    /**
     * True while a retry is pending; taps are ignored until showError or showGuestError is called
     * with false.
     */
    boolean retrying = false;
    /**
     * Set in onDetach, cleared in onAttach, and returned by applyToolbarPadding.
     */
    boolean detached = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // sourceName is inherited; it is set again each time the view is created.
        sourceName = "uiWelcome";
        rootView = inflater.inflate(R.layout.guide_welcome_layout, container, false);
        topLayer = rootView.findViewById(R.id.top_layer);
        topLayer.setOnClickListener(this);
        // The cast assumes the host is a UserGuideActivity; any other host throws
        // ClassCastException here.
        guideActivity = (UserGuideActivity)getActivity();
        // The error text and spinner ids come from a different R class than the rest of this
        // layout.
        errorText = (TextView)rootView.findViewById(com.wellatro.ad.R.id.errorMsg);
        progressBar = (ProgressBar)rootView.findViewById(com.wellatro.ad.R.id.progress);

        splashImage = (ImageView)rootView.findViewById(R.id.defaultSplash);
        // Applies a splash request made before the view existed; the global splashDisabled setting
        // overrides it.
        if(showSplash && !AppConfig.splashDisabled)
            splashImage.setVisibility(View.VISIBLE);

        settingsButton = (Button)rootView.findViewById(R.id.btnSet);
        settingsButton.setOnClickListener(this);
        // Both buttons start invisible; only the error methods reveal them.
        settingsButton.setVisibility(View.INVISIBLE);

        retryButton = (Button)rootView.findViewById(R.id.btnTryAgain);
        retryButton.setOnClickListener(this);
        retryButton.setVisibility(View.INVISIBLE);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("AdvertisementLog", "Welcome Fragment onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("AdvertisementLog", "Welcome Fragment onStop");
    }


    public void setLoading(boolean isLoading)
    {
        // The spinner is null until onCreateView runs, so earlier calls do nothing.
        if(progressBar != null) {
            if(isLoading)
                progressBar.setVisibility(View.VISIBLE);
            else
                progressBar.setVisibility(View.GONE);
        }
    }
    public void showError(String errorMsg, int retryVisible, boolean isRetrying)
    {
        // Calls made before the view exists are dropped, not remembered as showSplashImage does.
        if(rootView == null)
            return;

        if(errorText != null)
        {
            errorText.setText(errorMsg);
            // retryVisible is a View visibility constant such as VISIBLE or GONE, applied to the
            // error text.
            errorText.setVisibility(retryVisible);
        }
        retrying = isRetrying;
        // Both buttons are hidden first, so afterwards at most the one matching the message is
        // visible.
        settingsButton.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.INVISIBLE);

        // Only a message beginning with this fixed prefix reveals the settings button.
        if(errorMsg.startsWith("无网络链接"))
        {
            if(settingsButton != null)
                settingsButton.setVisibility(View.VISIBLE);
        }
    }

    public void showGuestError(String errorMsg, int retryVisible, boolean isRetrying){
        if(rootView == null)
            return;

        if(errorText != null)
        {
            errorText.setText(errorMsg);
            errorText.setVisibility(retryVisible);
        }
        retrying = isRetrying;
        settingsButton.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.INVISIBLE);

        // isAdded() guards getString, which needs an attached context; only the guest retry
        // message, compared ignoring case, reveals the retry button.
        if(isAdded() && errorMsg.equalsIgnoreCase(getString(R.string.guest_login_try_again)))
        {
            if(retryButton != null)
                retryButton.setVisibility(View.VISIBLE);
        }
    }

    public void showSplashImage(){

        if(AppConfig.splashDisabled)
            return;

        // Without a view the request is stored for onCreateView to apply.
        if(rootView!=null){
            rootView.findViewById(R.id.defaultSplash).setVisibility(View.VISIBLE);
        }else
            showSplash = true;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(v.getId() == R.id.btnSet)
        {
            Intent intent = new Intent();
            // From API 14 the generic settings action is used; older versions open the wireless
            // settings screen by explicit class name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                intent.setAction("android.settings.SETTINGS");
            }
            else {
                intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
            }
            getActivity().startActivity(intent);
        }
        else if(v.getId() == R.id.top_layer || v.getId() == R.id.btnTryAgain)
        {
            // Repeat taps are ignored while a retry is already under way.
            if(!retrying) {

                retrying = true;
                settingsButton.setVisibility(View.INVISIBLE);
                retryButton.setVisibility(View.INVISIBLE);
                errorText.setVisibility(View.INVISIBLE);
                // If the fragment has no activity the retry call is skipped.
                if(getActivity() != null )
                    ((UserGuideActivity)getActivity()).retryCreateGuest();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public boolean applyToolbarPadding(){
        // Returns true only between onDetach and the next onAttach.
        return detached;
    }

    @Override
    public void onDetach() {
        detached = true;
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        detached = false;
        super.onAttach(context);
    }
}
