/*
 * Keeps the feedback text box to at most 100 characters and shows a live "n/100" counter.
 * onTextChanged stores the current text, and afterTextChanged reads the cursor, updates the
 * counter and trims the character just typed once the count passes 100.
 */
package com.ixrelor.nonferrous.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class CharLimitWatcher implements TextWatcher {

    CharSequence text;// 输入的内容
    int selectionStart;
    int selectionEnd;

    final IdeaBackActivity activity;

    CharLimitWatcher(IdeaBackActivity activity) {
        this.activity = activity;
        text = null;
        selectionStart = 0;
        selectionEnd = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        activity.contentNumText.setText(s);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s;
    }


    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.contentEdit.getSelectionStart();
        selectionEnd = activity.contentEdit.getSelectionEnd();
        // The counter uses the length from onTextChanged, so at this point it can briefly show
        // 101/100 before the trim below runs.
        activity.contentNumText.setText(text.length() + "/100");
        if (text.length() > 100) {
            // This removes the character just before the cursor through the selection end. For
            // example, typing a 101st character at the end gives selectionStart 101, so
            // delete(100, 101) removes it.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            // Setting the trimmed text fires this watcher again, but with 100 characters the trim
            // does not repeat, and the saved cursor is then put back.
            activity.contentEdit.setText(s);
            activity.contentEdit.setSelection(tempSelection);
        }
    }
}
