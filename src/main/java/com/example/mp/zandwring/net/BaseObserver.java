/*
 * Receives one server answer from a Retrofit Observable. onNext and onError both close the
 * optional progress dialog first. onNext then splits answers by code, and onError wraps a failed
 * request in an envelope, so callers handle both kinds of failure in one onHandleError.
 */
package com.example.mp.zandwring.net;

import com.example.mp.zandwring.util.DIYDialog;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Ends the request's progress dialog, then hands a success answer (code 200) with its JSON to
 * onHandleSuccess, and a failure answer or a failed request to onHandleError.
 */
public abstract class BaseObserver<T extends CMBoy> implements Observer<T> {

    private final String name;
    private final DIYDialog diyDialog;

    public BaseObserver(String name) {
        this(name, null);
    }

    public BaseObserver(String name, DIYDialog diyDialog) {
        this.name = name;
        this.diyDialog = diyDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        endDialog();
        if (t.getCode() == CMBoy.SUCCESS) {
            // The whole envelope is written back to JSON so the caller can read it again into a
            // bean with its own data type.
            onHandleSuccess(t, new Gson().toJson(t));
        } else {
            onHandleError(t);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable e) {
        endDialog();
        // Code -1 never equals SUCCESS, and the message names the request given to the
        // constructor.
        onHandleError((T) new CMBoy(-1, name + "失败，请检查网络"));
    }

    @Override
    public void onComplete() {
    }

    private void endDialog() {
        if (diyDialog != null && diyDialog.isShowing()) {
            diyDialog.endDialog();
        }
    }

    protected abstract void onHandleSuccess(T t, String json);

    protected abstract void onHandleError(T t);
}
