/*
 * Card for template 116: an ActivityHolder with name and phone inputs, a SignUpValidator over them
 * and a sign-up button. It replaces the activity container's click handling with the button's
 * SignUpClickListener and sends input focus changes to the validator. register and unregister
 * attach a night-mode receiver that makes the validator refresh its theme.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellatro.ad.R;

/**
 * 报名条 Template 116
 */
public class SignUpHolder extends ActivityHolder {

    /**
     * These fields are package-private so SignUpClickListener, SignUpFocusListener and
     * SignUpReceiver can reach the inputs and the validator.
     */
    EditText inputName, inputPhone;
    SignUpValidator validator;

    private Button signUpButton;
    /**
     * Field initializers run after the super constructor returns and before the body below, so
     * both listeners exist when the body wires them.
     */
    private BroadcastReceiver broadcastReceiver = new SignUpReceiver(this);
    private View.OnFocusChangeListener focusListener = new SignUpFocusListener(this);

    public SignUpHolder(View view) {
        super(view);

        float scaledSize = FontScale.unscale(12.0f);

        tagEnabled = true;

        this.activityName.setTextSize(scaledSize);

        View manualActivityContainer = view.findViewById(R.id.activity_container);
        // Removes the ActivityClickListener that ActivityHolder's constructor set, so tapping the
        // container no longer opens the ad page.
        manualActivityContainer.setOnClickListener(null);

        inputName = (EditText) view.findViewById(R.id.inputName);
        inputName.setTextSize(scaledSize);

        inputPhone = (EditText) view.findViewById(R.id.inputPhone);
        inputPhone.setTextSize(scaledSize);

        validator = new SignUpValidator(inputName, inputPhone);

        signUpButton = (Button) view.findViewById(R.id.signUp);
        signUpButton.setTextSize(scaledSize);
        signUpButton.setOnClickListener(new SignUpClickListener(this, view));

        inputName.setOnFocusChangeListener(focusListener);
        inputPhone.setOnFocusChangeListener(focusListener);
    }

    @Override
    protected int getTextColor() {
        return itemView.getResources().getColor(R.color.ad_white);
    }

    @Override
    public void bindItem(AdItem item, String pageSource) {
        super.bindItem(item, pageSource);
        // On each bind the tag container's left and right padding are replaced with this
        // dimension, while its top and bottom padding are kept.
        int extraPadding = (int) itemView.getResources().getDimension(R.dimen.ad_template_116_tag_padding);
        tagContainer.setPadding(extraPadding, tagContainer.getPaddingTop(), extraPadding, tagContainer.getPaddingBottom());
        if (!TextUtils.isEmpty(this.item.buttonText)) {
            signUpButton.setText(this.item.buttonText);
        }
    }

    public void register() {
        ReceiverRegistry.registerNightModeReceiver(itemView.getContext(), broadcastReceiver);
    }

    public void unregister() {
        ReceiverRegistry.unregisterNightModeReceiver(itemView.getContext(), broadcastReceiver);
    }
}
