package com.wellatro.nightmode.widget;

import android.support.constraint.ConstraintLayout;

public class YdConstraintLayout extends ConstraintLayout {
}
