package com.wellatro.customwidgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.wellatro.nightmode.widget.YdEditText;

/**
 * A search box that lets its screen see a key (such as Back) before the soft keyboard takes it.
 */
public class CusEditText extends YdEditText {

    public interface OnKeyEventListener {
        boolean onKeyEvent(KeyEvent event);
    }

    private OnKeyEventListener keyEventListener;

    public CusEditText(Context context) {
        super(context);
    }

    public CusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyEventListener(OnKeyEventListener listener) {
        this.keyEventListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyEventListener != null && keyEventListener.onKeyEvent(event)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
