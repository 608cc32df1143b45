/*
 * Toasts the failed answer's msg with the given context, then calls bad with the same text, so
 * subclasses act after the user has been told.
 */
package com.example.mp.zandwring.net;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a failed answer's message to the user, then lets the caller tidy up in bad(msg).
 */
public abstract class WhenTheError {

    public void whatToDo(Context context, CMBoy boy) {
        String msg = boy.getMsg();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        bad(msg);
    }

    protected abstract void bad(String msg);
}
