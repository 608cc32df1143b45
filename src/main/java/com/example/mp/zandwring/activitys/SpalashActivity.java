/*
 * Runs the launch screen: it shows the app version and an ad image from the server, counts down
 * about five seconds, then logs in again with details saved in PrefUtils. A successful login opens
 * MainActivity; a failed one, or missing saved details, opens LoginActivity. A Timer thread drives
 * the countdown but posts each tick to the UI thread. The same login decision is reached from
 * three places: the end of the countdown, a tap on the countdown text, and onRestart after an ad
 * tap. The open flag decides which of these makes it, and each one that logs in calls loginPost.
 */
package com.example.mp.zandwring.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mp.zandwring.R;
import com.example.mp.zandwring.beans.AdvertisementBoy;
import com.example.mp.zandwring.beans.LoginBoy;
import com.example.mp.zandwring.net.BaseObserver;
import com.example.mp.zandwring.net.CMBoy;
import com.example.mp.zandwring.net.NetClient;
import com.example.mp.zandwring.net.WhenTheError;
import com.example.mp.zandwring.util.Common;
import com.example.mp.zandwring.util.DIYDialog;
import com.example.mp.zandwring.util.PrefUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SpalashActivity extends AppCompatActivity {

    // 由 SpalashActivity_ViewBinding 绑定
    ImageView imAd;
    TextView tvTimer;
    TextView tvVercode;
    private int phase =0;
    /**
     * Null until the ad request succeeds, so an ad tap before then does nothing.
     */
    private AdvertisementBoy advertisement;
    private Context context = this;
    /**
     * Decremented before it is shown and then tested for below zero, so starting from 4 the text
     * reads 3, 2, 1, 0, and the fifth tick, about five seconds after init, ends the countdown.
     */
    private int recLen = 4;//跳过倒计时提示5秒
    /**
     * One Timer per activity; once cancelled it cannot schedule again, so the countdown cannot
     * restart after a skip or its last tick.
     */
    private Timer timer = new Timer();

    /**
     * Cleared in onStop and never set back to true in this class, so an ad response that arrives
     * after the screen was hidden is not drawn.
     */
    boolean visible = true;//状态
    /**
     * Set only by an ad tap; while true, the last tick of the countdown skips the login and
     * onRestart performs it instead.
     */
    boolean open = false;//是否已经点击进行检测
    /**
     * Created in init and handed to the login observer along with the progress display that
     * loginPost starts.
     */
    DIYDialog diyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested before the layout is set; the check below runs init only when the
        // current configuration is already portrait, so an instance created in landscape starts no
        // countdown and no ad request.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //隐藏statusBar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Assigns imAd, tvTimer and tvVercode and routes their clicks to onViewClicked; init uses
        // these views, so binding must come first.
        ButterKnife.bind(this);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            init();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks so none posts login or navigation after the screen is destroyed,
        // and ends the Timer's thread.
        if(task!=null)
            task.cancel();
        timer.cancel();
        super.onDestroy();
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Ticks run on the Timer's own thread, so the view updates and any navigation are
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    recLen--;
                    tvTimer.setText("跳过" + recLen);
                    if (recLen < 0) {
                        // Stops further ticks, so the countdown reaches the login decision below
                        // at most once.
                        timer.cancel();
                        tvTimer.setVisibility(View.GONE);//倒计时到0隐藏字体
                        if(!open) {
                            String username = PrefUtils.getString(SpalashActivity.this, "username", "");
                            String password = PrefUtils.getString(SpalashActivity.this, "password", "");
                            // isotherlogin 0 means username/password login. Otherwise it logs in
                            // by openid, and opens LoginActivity when none is stored.
                            if (PrefUtils.getInt(SpalashActivity.this, "isotherlogin", 0) == 0) {
                                // Both saved fields must be non-empty to try a password login; if
                                // either is missing, the user goes to LoginActivity.
                                if (username != null && !username.equals("") && password != null && !password.equals("")) {
                                    loginPost(username, password);
                                } else {
                                    Intent intent = new Intent(SpalashActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                if (!PrefUtils.getString(SpalashActivity.this, "openid", "").equals("")) {
                                    // The empty arguments are ignored, since for this login type
                                    // loginPost reads the stored username and openid itself.
                                    loginPost("", "");
                                } else {
                                    startActivity(new Intent(SpalashActivity.this, LoginActivity.class));
                                    finish();
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Runs when the user comes back. After an ad tap, which leaves the login to this method, it
     * repeats the countdown's login decision; otherwise the running countdown still makes it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!open) {
            return;
        }
        String username = PrefUtils.getString(SpalashActivity.this, "username", "");
        String password = PrefUtils.getString(SpalashActivity.this, "password", "");
        if (PrefUtils.getInt(SpalashActivity.this, "isotherlogin", 0) == 0) {
            if (username != null && !username.equals("") && password != null && !password.equals("")) {
                loginPost(username, password);
            } else {
                Intent intent = new Intent(SpalashActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            if (!PrefUtils.getString(SpalashActivity.this, "openid", "").equals("")) {
                loginPost("", "");
            } else {
                startActivity(new Intent(SpalashActivity.this, LoginActivity.class));
                finish();
            }
        }
    }

    private void init() {
        // Created before the timer starts, because every login path reached from a tick calls
        // loginPost, which shows this dialog.
        diyDialog = new DIYDialog(this);
        // The first tick comes after one second, then one each second.
        timer.schedule(task, 1000, 1000);//启动定时
        // Receives the parsed ad from getAdvertisement on the main thread.
        ToImg toImg = new ToImg() {
            @Override
            public void onAdvertisementReady(AdvertisementBoy data) {
                advertisement = data;
                // Replaces the server's open mode with "2", so a tap on this ad takes the browser
                // path in onViewClicked.
                advertisement.getData().setOpen("2");
                if(visible) {
                    // Loads with both Glide caches bypassed, so the image is fetched anew on each
                    // launch; skipped once onStop has run.
                    Glide.with(context).load(data.getData().getImgpath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imAd);
                }
            }
        };
        tvVercode.setText("当前版本为："+ Common.getVerName(this));
        getAdvertisement(toImg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        visible = false;
    }

    /**
     * On success it stores the account's expiry time and membership state, then opens
     * MainActivity; on any error it opens LoginActivity. Both outcomes finish this activity.
     */
    public void loginPost(String user,String password) {
        diyDialog.showProgressDialog();//显示progressdialog
        Map<String, String> map = new HashMap<>();
        // The login type is read again here rather than passed in; for type 2 the arguments go
        // unused and the stored username and openid are sent.
        if (PrefUtils.getInt(SpalashActivity.this, "isotherlogin", 0) == 0) {
            map.put("LoginType", "1");
            map.put("UserName", user);
            map.put("PWD", password);
        } else {
            map.put("LoginType", "2");
            map.put("UserName", PrefUtils.getString(SpalashActivity.this, "username", ""));
            map.put("OpenId", PrefUtils.getString(SpalashActivity.this, "openid", ""));
        }
        // Sends the request on an IO thread and delivers the result on the main thread, where the
        // handlers start activities.
        NetClient.getInstances().getTravelApi()
                .postLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CMBoy>("登录", diyDialog) {
                    @Override
                    protected void onHandleSuccess(CMBoy boy, String data) {
                        LoginBoy login = new Gson().fromJson(data, LoginBoy.class);
                        PrefUtils.putString(SpalashActivity.this, "daoqishijian", login.getData().getExpiration_time());//到期时间
                        // Any is_vip value other than "0" is stored as "yes".
                        PrefUtils.putString(SpalashActivity.this, "huiyuan", login.getData().getIs_vip().equals("0") ? "no" : "yes");
                        Intent intent = new Intent(SpalashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    protected void onHandleError(CMBoy boy) {
                        Intent intent = new Intent(SpalashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Requests the ad without a progress dialog; on success it stores the ad's wx value under the
     * key wxkf and hands the parsed ad to toImg.
     */
    private void getAdvertisement(ToImg toImg) {
        NetClient.getInstances().getTravelApi()
                .get_AD()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CMBoy>("广告",null) {
                    @Override
                    protected void onHandleSuccess(CMBoy boy, String data) {
                        AdvertisementBoy bean = new Gson().fromJson(data, AdvertisementBoy.class);
                        PrefUtils.putString(SpalashActivity.this, "wxkf", bean.getData().getWx());
                        phase = 2;
                        if (phase != 4) {
                            toImg.onAdvertisementReady(bean);
                        }
                    }

                    @Override
                    protected void onHandleError(CMBoy boy) {
                        // The bad override is empty, so this screen adds nothing to what whatToDo
                        // does with the error, and the countdown still goes on to the login.
                        new WhenTheError(){
                            @Override
                            protected void bad(String str) {
                            }
                        }.whatToDo(SpalashActivity.this,boy);
                    }
                });
    }

    /**
     * Callback that carries the ad from the network observer to the code in init, which keeps the
     * ad and draws it.
     */
    interface ToImg {
        void onAdvertisementReady(AdvertisementBoy data);
    }

    /**
     * Click handler for both the ad image and the countdown text, routed here by the view binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_ad:
                if(advertisement!=null) {
                    switch (advertisement.getData().getOpen()) {
                        case "2":
                            // Leaves the splash screen in place behind the browser; open stops the
                            // countdown from logging in, and onRestart logs in when the user comes
                            // back.
                            open = true;
                            phase = 2;
                            Uri httpUri = Uri.parse(advertisement.getData().getUrl());
                            startActivity(new Intent(Intent.ACTION_VIEW, httpUri));
                            break;
                        case "3":
                            open = true;
                            phase = 3;
                            // Shows the url inside the app and finishes this screen without a
                            // login; with open set, a tick that fires before onDestroy only hides
                            // the countdown.
                            Intent intent = new Intent(SpalashActivity.this, AdvertisementActivity.class);
                            intent.putExtra("url", advertisement.getData().getUrl());
                            startActivity(intent);
                            finish();
                            break;
                    }
                }
                break;
            case R.id.tv_timer:
                // Skipping stops the countdown so it does not log in as well. As in the
                // countdown, a missing openid here opens LoginActivity.
                timer.cancel();
                String username = PrefUtils.getString(SpalashActivity.this, "username", "");
                String password = PrefUtils.getString(SpalashActivity.this, "password", "");
                if (PrefUtils.getInt(SpalashActivity.this, "isotherlogin", 0) == 0) {
                    if (username != null && !username.equals("") && password != null && !password.equals("")) {
                        loginPost(username, password);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }else {
                    if (!PrefUtils.getString(SpalashActivity.this, "openid", "").equals("")) {
                        loginPost("", "");
                    }else {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }
}
