package com.wellatro.nightmode.widget;

import android.widget.EditText;

public class YdEditText extends EditText {
}
