/*
 * A ProgressDialog with a helper that sets the message and shows the dialog in one call.
 */
package com.gartario.yixi.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public void show(String message) {
        setMessage(message);
        show();
    }

}
