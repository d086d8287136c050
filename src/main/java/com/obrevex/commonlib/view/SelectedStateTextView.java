/*
 * A TextView that passes each call to setSelected on to one optional callback, after the framework
 * has applied the new state.
 */
package com.obrevex.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SelectedStateTextView  extends TextView {
    public OnSelectedChangeCallback selectedChangeCallback;
    public SelectedStateTextView(Context context) {
        super(context);
    }

    public SelectedStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedStateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectedStateTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /**
     * Replaces any earlier callback; passing null turns reporting off.
     */
    public void setOnSelectedChangeCallback(OnSelectedChangeCallback callback) {
        selectedChangeCallback= callback;
    }
    public interface OnSelectedChangeCallback {
        void onSelectedChanged(boolean isSelected);
    }
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selectedChangeCallback != null) {
            selectedChangeCallback.onSelectedChanged(selected);
        }
    }
}
