/*
 * Builds a dialog with a title, a message and optional confirm and cancel buttons through a fluent
 * Builder. create() inflates one layout, fills its texts, wires each button only when both its
 * label and its listener were given, and adds the layout as content of a dialog using the
 * DialogTheme style. A button tap forwards to the DialogInterface listener with the built dialog
 * and BUTTON_POSITIVE or BUTTON_NEGATIVE. The handler does not dismiss the dialog itself, so the
 * listener must close it when needed.
 */
package com.jalromex.module_base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalromex.module_base.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Setters only store values and return the builder for chaining; nothing is inflated until
     * create() is called.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;

        private String confirm_btnText;
        private android.content.DialogInterface.OnClickListener confirm_btnClickListener;

        private String cancel_btnText;
        private android.content.DialogInterface.OnClickListener cancel_btnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String confirm_btnText, android.content.DialogInterface.OnClickListener confirm_btnClickListener) {
            this.confirm_btnText = confirm_btnText;
            this.confirm_btnClickListener = confirm_btnClickListener;
            return this;
        }

        public Builder setNegativeButton(String cancel_btnText, android.content.DialogInterface.OnClickListener cancel_btnClickListener) {
            this.cancel_btnText = cancel_btnText;
            this.cancel_btnClickListener = cancel_btnClickListener;
            return this;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog is created before the handlers so they can capture it as final and pass
            // it as the DialogInterface argument.
            final CustomDialog dialog = new CustomDialog(context, R.style.DialogTheme);
            // Inflated with no parent; addContentView below attaches it to the dialog window.
            View layout = inflater.inflate(R.layout.layout_custom_dialog, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // set the confirm button
            if (confirm_btnText != null) {
                ((TextView) layout.findViewById(R.id.confirm_btn)).setText(confirm_btnText);
                // A label without a listener shows the text but sets no handler, so the tap does
                // nothing; a null label keeps the layout's own text.
                if (confirm_btnClickListener != null) {
                    ((TextView) layout.findViewById(R.id.confirm_btn)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            // set the cancel button
            if (cancel_btnText != null) {
                ((TextView) layout.findViewById(R.id.cancel_btn)).setText(cancel_btnText);
                // The cancel button follows the same rule, reporting BUTTON_NEGATIVE instead.
                if (cancel_btnClickListener != null) {
                    ((TextView) layout.findViewById(R.id.cancel_btn)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            }
            // The content fills the dialog's width while its height wraps the content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
