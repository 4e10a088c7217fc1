/*
 * Limits the message input to maxLength characters and shows the remaining count in countView.
 */
package com.alnedor.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class MessageTextWatcher implements TextWatcher {
    final MessageActivity activity;

    MessageTextWatcher(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        Editable editable = activity.reasonInput.getText();
        int selEndIndex = Selection.getSelectionEnd(editable);
        String str = editable.toString();

        // Any overflow puts the cursor at the limit, so a paste in the middle of the text leaves
        // the cursor at the end.
        if (str.length() > activity.maxLength) {
            //字数超过上限时截断，并把光标放到上限处
            selEndIndex = activity.maxLength;
            //新字符串
            String newStr = str.substring(0, selEndIndex);
            // setText fires this watcher again. That pass finds the text at the limit and only
            // updates the count.
            activity.reasonInput.setText(newStr);
            //设置新的光标所在位置
            Selection.setSelection(activity.reasonInput.getText(), selEndIndex);
        }
        // The count is read from the field after any truncation, so an over-long paste shows 0
        // rather than a negative number.
        activity.countView.setText(activity.maxLength - activity.reasonInput.getText().length() + "");
    }
}
