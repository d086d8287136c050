/*
 * Keeps a SelectedStateTextView's text in step with its selected state. bind shows the right
 * string for the current state at once, then registers a callback that swaps between the two
 * strings on each change.
 */
package com.obrevex.commonlib.utils;

import com.obrevex.commonlib.view.SelectedStateTextView;

public class StateTextUtils {
    public SelectedStateTextView textView;
    public String unselectedText,selectedText;
    public void bind(SelectedStateTextView textView, String unselectedText, String selectedText) {
        this.textView = textView;
        this.unselectedText = unselectedText;
        this.selectedText = selectedText;
        this.textView.setText(this.textView.isSelected()?this.selectedText:this.unselectedText);
        // The callback reads the fields when it fires, not the values passed to bind. So changing
        // selectedText or unselectedText later changes what the next toggle shows.
        this.textView.setOnSelectedChangeCallback(new SelectedStateTextView.OnSelectedChangeCallback() {
            @Override
            public void onSelectedChanged(boolean isSelected) {
                StateTextUtils.this.textView.setText(isSelected?StateTextUtils.this.selectedText:StateTextUtils.this.unselectedText);
            }
        });
    }
}
