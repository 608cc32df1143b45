/*
 * Drives sign-in by password, QQ or WeChat, and every path ends in one postLogin request whose
 * body depends on the isotherlogin flag set by the last click. Password login goes straight from
 * the button through isPhonenum to postLogin. QQ login runs through the Tencent SDK:
 * onActivityResult hands the result to the stored listener, which saves the token, fetches the
 * nickname, writes openid and username to preferences and then calls postLogin. WeChat only sends
 * an auth request here, and an "otherLoginSuccess" EventBus event triggers postLogin. A successful
 * response stores login and membership details in preferences and replaces this screen with
 * MainActivity.
 */
package com.example.mp.zandwring.activitys;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.mp.zandwring.R;
import com.example.mp.zandwring.adapters.QQAdapter;
import com.example.mp.zandwring.application.MainApplication;
import com.example.mp.zandwring.beans.AdvertisementBoy;
import com.example.mp.zandwring.beans.LoginBoy;
import com.example.mp.zandwring.net.BaseObserver;
import com.example.mp.zandwring.net.CMBoy;
import com.example.mp.zandwring.net.NetClient;
import com.example.mp.zandwring.net.WhenTheError;
import com.example.mp.zandwring.util.DIYDialog;
import com.example.mp.zandwring.util.MessageEvent;
import com.example.mp.zandwring.util.PrefUtils;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {


    /**
     * These view fields are filled by LoginActivity_ViewBinding during ButterKnife.bind in
     * onCreate, so they are null before that call and init must run after it.
     */
    EditText edUsenameLa;
    EditText edPwdLa;
    CheckBox loginRemenberLa;
    Button btnLoginLa;
    TextView tvForgetLa;
    TextView tvRegLa;
    RecyclerView rvLa;
    /**
     * Created in init; postLogin shows its progress dialog and passes the same instance to
     * BaseObserver for the request.
     */
    DIYDialog diyDialog;
    RecyclerView.LayoutManager layoutManager;
    QQAdapter qqAdapter;
    /**
     * Replaced by a new instance on every wxLogin call.
     */
    private IWXAPI api;

    public static final String SCOPE_ALL = "all";
    /**
     * 0 means password login and 1 means QQ or WeChat. It is set on click and read both when the
     * request body is built and again in the success callback, so a click that lands before the
     * response arrives changes how the result is stored.
     */
    int isotherlogin = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // This registration must be paired with the unregister in onDestroy, otherwise the bus
        // keeps a reference to the destroyed activity and goes on delivering events to it.
        EventBus.getDefault().register(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // init runs only when the configuration is already portrait. The orientation request above
        // can recreate the activity in portrait, and that new instance then does the setup.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            init();
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // 更新界面
        runOnUiThread(new Runnable() {
            public void run() {

                switch (event.title) {

                    case "otherLoginSuccess":
                        // Passing true stores the remember flag. isotherlogin keeps its value from
                        // the last click, normally 1 after the QQ or WeChat image, so the body is
                        // built from the stored username and openid.
                        postLogin(true);
                        break;

                }
            }
        });
    }

    /**
     * Kept in a field because onActivityResult must give this same listener to
     * Tencent.onActivityResultData; it stays null until QQlogin has run.
     */
    BaseUiListener listener;

    /**
     * QQ登录：会话无效时通过腾讯SDK发起授权登录
     */
    public void QQlogin() {
        // 第二个参数为权限范围，"all" 表示全部权限；第三个参数为结果监听器
        listener = new BaseUiListener();
        // When the session is already valid, no login is started and this method does nothing
        // more.
        if (!MainApplication.mTencent.isSessionValid()) {
            MainApplication.mTencent.login(this, SCOPE_ALL, listener);
        }
    }


    /**
     * Registers the app with WeChat and sends an auth request. If the WeChat client is not
     * installed, it shows a toast and returns before any request. Nothing here waits for a reply,
     * and no login request is sent from this method.
     */
    public void wxLogin() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            Toast.makeText(LoginActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        api.sendReq(req);
    }

    /**
     * QQ授权结果监听，成功后保存令牌并获取用户信息
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            try {
                //返回数据为JSON格式
                JSONObject obj = (JSONObject) response;
                // Only ret 0 goes on; any other ret is ignored without a message, and a missing
                // key ends up in the catch. The openid and token must be set on mTencent before
                // getUserInfo, because getUserInfo builds its QQToken from them.
                if (obj.getInt("ret") == 0) {
                    String openID = obj.getString("openid");
                    String accessToken = obj.getString("access_token");
                    String expires = obj.getString("expires_in");
                    MainApplication.mTencent.setOpenId(openID);
                    MainApplication.mTencent.setAccessToken(accessToken, expires);
                    getUserInfo();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError e) {
        }

    }


    /**
     * Depends on the bound views. It pre-fills the username from preferences and moves the cursor
     * to its end (a stored "alice" gives selection 5). The remember box always starts checked,
     * whatever was saved. It then starts the getQQ request.
     */
    private void init() {
        diyDialog = new DIYDialog(this);
        layoutManager = new LinearLayoutManager(this);
        qqAdapter = new QQAdapter();
        rvLa.setLayoutManager(layoutManager);
        rvLa.setAdapter(qqAdapter);
        loginRemenberLa.setChecked(true);
        edUsenameLa.setText(PrefUtils.getString(this, "username", ""));
        edUsenameLa.setSelection(PrefUtils.getString(this, "username", "").length());
        getQQ();
    }

    //点击事件
    public void onViewClicked(View view) {

        // The three login branches set isotherlogin before anything else, so postLogin and its
        // callback pick the matching body and storage path.
        switch (view.getId()) {
            case R.id.btn_login_la:
                isotherlogin = 0;
                // The string returned by isMobileNO is itself the decision that isPhonenum acts
                // on.
                isPhonenum(isMobileNO(edUsenameLa.getText().toString()));
                break;

            case R.id.img_qqlogin:
                isotherlogin = 1;
                QQlogin();
                break;

            case R.id.img_wxlogin:
                isotherlogin = 1;
                wxLogin();
                break;

            case R.id.tv_forget_la:
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;

            case R.id.tv_reg_la:
                startActivity(new Intent(LoginActivity.this, RegActivity.class));
                break;
        }

    }


    /**
     * Shows the progress dialog and saves the remember flag. It then sends LoginType "1" with the
     * typed username and password, or "2" with username and openid read from preferences, on an io
     * thread, and handles the result on the main thread.
     */
    private void postLogin(boolean remenber) {
        diyDialog.showProgressDialog();
        if (remenber) {
            PrefUtils.putBoolean(this, "login_remenber", true);
        } else {
            PrefUtils.putBoolean(this, "login_remenber", false);
        }
        Map<String, String> body = new HashMap<>();
        // For type 2 the values are read from preferences with an empty default, so getUserInfo or
        // another writer must have stored them before this call.
        if (isotherlogin == 0) {
            body.put("LoginType", "1");
            body.put("UserName", edUsenameLa.getText().toString());
            body.put("PWD", edPwdLa.getText().toString());
        } else {
            body.put("LoginType", "2");
            body.put("UserName", PrefUtils.getString(this, "username", ""));
            body.put("OpenId", PrefUtils.getString(this, "openid", ""));
        }
        NetClient.getInstances().getTravelApi().postLogin(body)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新
                .subscribe(new BaseObserver("登录", diyDialog) {
                    @Override
                    protected void onHandleSuccess(CMBoy result, String data) {
                        LoginBoy login = new Gson().fromJson(data, LoginBoy.class);
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        // isotherlogin and the username box are read when the response arrives,
                        // not when the request was sent.
                        if (isotherlogin == 0) {
                            PrefUtils.putInt(LoginActivity.this, "isotherlogin", 0);
                            PrefUtils.putString(LoginActivity.this, "username", edUsenameLa.getText().toString());
                            // The flag checked here is the one written at the start of this
                            // method, so the password is saved only when the remember argument was
                            // true.
                            if (PrefUtils.getBoolean(LoginActivity.this, "login_remenber", false)) {
                                PrefUtils.putString(LoginActivity.this, "password", edPwdLa.getText().toString());
                            }
                        } else {
                            PrefUtils.putInt(LoginActivity.this, "isotherlogin", 1);
                        }
                        PrefUtils.putString(LoginActivity.this, "daoqishijian", login.getData().getExpiration_time());
                        // An is_vip of "0" is stored as "no"; any other value, for example "1", is
                        // stored as "yes".
                        PrefUtils.putString(LoginActivity.this, "huiyuan", login.getData().getIs_vip().equals("0") ? "no" : "yes");
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen, so Back from MainActivity does not
                        // return here.
                        finish();
                    }

                    @Override
                    protected void onHandleError(CMBoy result) {
                        new WhenTheError() {
                            @Override
                            protected void bad(String msg) {
                            }
                        }.whatToDo(LoginActivity.this, result);
                    }
                });


    }


    /**
     * Fetches advertisement data and puts its qq2 list into the recycler list. A null list leaves
     * the adapter unchanged. It passes null where postLogin passes the dialog.
     */
    private void getQQ() {
        NetClient.getInstances().getTravelApi().get_AD()
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新
                .subscribe(new BaseObserver("广告", null) {
                    @Override
                    protected void onHandleSuccess(CMBoy result, String data) {
                        AdvertisementBoy advertisement = new Gson().fromJson(data, AdvertisementBoy.class);
                        if (advertisement.getData().getQq2() != null) {
                            qqAdapter.setNewData(advertisement.getData().getQq2());
                        }
                    }

                    @Override
                    protected void onHandleError(CMBoy result) {
                        new WhenTheError() {
                            @Override
                            protected void bad(String msg) {
                            }
                        }.whatToDo(LoginActivity.this, result);
                    }
                });
    }


    /**
     * 手机号校验（当前不做校验，始终通过）
     * @param str 用户名
     * @return 通过时返回 "ok"，否则返回提示信息
     */
    public static String isMobileNO(String str) {

        return "ok";
    }

    /**
     * "ok" is the pass value. Any other string becomes the toast text, and no request is sent.
     */
    private void isPhonenum(String phonenum) {
        if (phonenum.equals("ok")) {
            postLogin(loginRemenberLa.isChecked());
        } else {
            Toast.makeText(this, phonenum, Toast.LENGTH_SHORT).show();

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the SDK result to the stored listener, whose BaseUiListener callbacks then run.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }


    /**
     * 授权成功后获取QQ用户信息，保存昵称后登录
     */
    private void getUserInfo() {
        // The token comes from the openid and access token set in BaseUiListener.onComplete.
        QQToken qqToken = MainApplication.mTencent.getQQToken();
        UserInfo info = new UserInfo(this, qqToken);
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                try {
                    // The openid and nickname are written before postLogin(true) because the type
                    // 2 body reads both keys from preferences. A response without "nickname"
                    // throws JSONException, so no login is sent.
                    PrefUtils.putString(LoginActivity.this, "openid", MainApplication.mTencent.getOpenId());
                    String nickname = ((JSONObject) response).getString("nickname");
                    PrefUtils.putString(LoginActivity.this, "username", nickname);
                    postLogin(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(UiError error) {
            }
        });
    }


}
