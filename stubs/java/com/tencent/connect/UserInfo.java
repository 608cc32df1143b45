// Stand-in for the QQ SDK (not served by any registry): the signed-in account's profile, from
// what the sign-in stand-in (com.tencent.tauth.Tencent) keeps for this device.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final Context context;
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.context = context.getApplicationContext();
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (!token.isSessionValid()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(100030, "not signed in", null));
                }
            });
            return;
        }
        // Only ret and a locally stored nickname are answered; the QQ SDK fetches the profile from
        // QQ's server, with fields such as gender and avatar urls.
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("nickname", context.getSharedPreferences(Tencent.PREFS, Context.MODE_PRIVATE)
                    .getString("nickname", "QQ用户"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
    }
}
