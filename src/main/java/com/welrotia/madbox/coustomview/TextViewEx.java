/*
 * A TextView that, when built from XML attributes, reads one font string from its TextViewEx
 * styleable and applies a Typeface. AppUtils.getTypefaceIndex turns that string into a slot
 * number, and AppUtils.getTypeface returns the Typeface for that slot. The single-argument
 * constructor skips this step and keeps the inherited typeface.
 */
package com.welrotia.madbox.coustomview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.util.AppUtils;

public class TextViewEx extends TextView{

    public TextViewEx(Context context) {
        super(context);
    }

    public TextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewEx);
        // When the attribute is absent, getString returns null, so getTypefaceIndex throws on
        // contains(). The catch below then leaves the inherited typeface in place.
        String customFont = a.getString(0);
        // The string is read out before recycle, because the TypedArray must not be used after it
        // is recycled.
        a.recycle();
        try {
            setTypeface(AppUtils.getTypeface(AppUtils.getTypefaceIndex(customFont)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
