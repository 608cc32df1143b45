/*
 * Creates one non-cancelable ProgressDialog on the first show and reuses it afterwards. endDialog
 * and isShowing both check for null, so they may run before any show.
 */
package com.example.mp.zandwring.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a request to the server runs.
 */
public class DIYDialog {

    private final Context context;
    private ProgressDialog dialog;

    public DIYDialog(Context context) {
        this.context = context;
    }

    public void showProgressDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            // Not cancelable, so only endDialog closes it.
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    /** Whether the dialog is showing. */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void endDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
