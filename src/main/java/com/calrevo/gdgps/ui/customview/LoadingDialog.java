/*
 * The layout is set in the constructor, so mMessage is found at once and setMessage works any time
 * after construction, whether or not the dialog is showing.
 */
package com.calrevo.gdgps.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calrevo.gdgps.R;

/**
 * A small progress dialog with an optional message.
 */
public class LoadingDialog extends Dialog {
    private final TextView mMessage;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_loading);
        mMessage = findViewById(R.id.tv_loading_msg);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }
}
