/*
 * A sign-up form ad card with a large image, a title, name and phone inputs checked by a
 * SignUpValidator, and a button wired to AdTemplate15SubmitListener. A shared focus listener
 * watches both inputs. A FormBroadcastReceiver is registered on attach and unregistered in
 * releaseResources, which the base calls on detach. The static methods give outside code the
 * validator, the inputs and the exposure notification.
 */
package com.wellatro.ad.ui.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdTemplate15SubmitListener;
import unnamed.FontScale;
import unnamed.FormBroadcastReceiver;
import unnamed.FormFocusListener;
import unnamed.ReceiverRegistry;
import unnamed.SignUpValidator;

public class AdCardTemplate15 extends AdBaseCardView {
    private static final String TAG = AdCardTemplate15.class.getSimpleName();

    private YdNetworkImageView largeImageView;
    private EditText nameInput;
    private EditText phoneInput;
    private SignUpValidator formPresenter;

    private Button signUpButton;
    /**
     * Built during field initialization, before the constructor body runs, with this card as its
     * argument.
     */
    private BroadcastReceiver receiver = new FormBroadcastReceiver(this);
    // 表单输入框的焦点监听
    private View.OnFocusChangeListener focusListener = new FormFocusListener(this);
    /**
     * The constructor's context, used for both register and unregister so the calls pair on the
     * same context.
     */
    private Context appContext;

    // accessors used by the form listeners
    public static SignUpValidator getFormPresenter(AdCardTemplate15 template) {
        return template.formPresenter;
    }

    public static void callNotifyItemExposed(AdCardTemplate15 template) {
        template.notifyItemExposed();
    }

    public static EditText getNameInput(AdCardTemplate15 template) {
        return template.nameInput;
    }

    public static EditText getPhoneInput(AdCardTemplate15 template) {
        return template.phoneInput;
    }

    public AdCardTemplate15(Context context) {
        super(context);
        appContext = context;
    }

    public AdCardTemplate15(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context;
    }

    public AdCardTemplate15(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context;
    }


    //load the views
    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            // Set after super.initViews but before updateViews runs, so the tag keeps its layout
            // style.
            tagStyleDisabled = true;
            largeImageView = (YdNetworkImageView) findViewById(R.id.large_image);
            titleView.setTextSize(FontScale.unscale(15.0f));
            float standardSize = FontScale.unscale(13.0f);

            nameInput = (EditText) findViewById(R.id.inputName);
            nameInput.setTextSize(standardSize);
            phoneInput = (EditText) findViewById(R.id.inputPhone);
            phoneInput.setTextSize(standardSize);
            // Built only after both inputs are found, since it takes them as arguments.
            formPresenter = new SignUpValidator(nameInput, phoneInput);

            signUpButton = (Button) findViewById(R.id.signUp);
            signUpButton.setTextSize(standardSize);
            signUpButton.setOnClickListener(new AdTemplate15SubmitListener(this));
            nameInput.setOnFocusChangeListener(focusListener);
            phoneInput.setOnFocusChangeListener(focusListener);
        }
    }

    private void notifyItemExposed() {
        // Passes the card's top within its parent and 200 to the host.
        listHost.onItemExposed(getTop(), 200L);
    }

    @Override
    protected void bindData() {
        if (listHost.isAdDismissed()) {
            // The validator is reset on each bind while isAdDismissed() is true.
            if (formPresenter != null) {
                formPresenter.reset();
            }
            // Only hiding happens here; updateViews runs afterwards and sets the title's final
            // text and visibility from the title or summary.
            if (TextUtils.isEmpty(adCard.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(adCard.title);
            }


            // An empty buttonText keeps the button's existing label.
            if (!TextUtils.isEmpty(adCard.buttonText)) {
                signUpButton.setText(adCard.buttonText);
            }

            String iconUrl = adCard.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                loadImage(largeImageView, iconUrl, 7);
            } else {
                largeImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void releaseResources() {
        // super first unregisters from EventBus and releases the action handler; then the receiver
        // is unregistered.
        super.releaseResources();
        ReceiverRegistry.unregisterNightModeReceiver(appContext, receiver);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on each attach; a later detach unregisters it through releaseResources.
        ReceiverRegistry.registerNightModeReceiver(appContext, receiver);
    }
}
