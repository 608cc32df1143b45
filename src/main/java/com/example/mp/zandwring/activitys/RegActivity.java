/*
 * Handles phone registration. One button sends a verification code for the entered number and
 * starts a countdown on the TimeButton. Another checks that the two password fields match, then
 * posts phone, code and password. Both requests run on the io scheduler and report back on the
 * main thread, showing the server message or passing failures to WhenTheError. ButterKnife.bind
 * must come before any TimeButton call because the binding supplies btTomsgReg.
 */
package com.example.mp.zandwring.activitys;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.mp.zandwring.R;
import com.example.mp.zandwring.net.BaseObserver;
import com.example.mp.zandwring.net.CMBoy;
import com.example.mp.zandwring.net.NetClient;
import com.example.mp.zandwring.net.WhenTheError;
import com.example.mp.zandwring.util.DIYDialog;
import com.example.mp.zandwring.views.TimeButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RegActivity extends AppCompatActivity {

    EditText edUsenameReg;
    EditText edYzmReg;
    TimeButton btTomsgReg;
    EditText edPwdReg;
    EditText edYqmReg;
    Button btnRegReg;
    LinearLayout llTologinReg;
    EditText edQrpwdReg;
    DIYDialog diyDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        // The TimeButton gets the saved state here and a matching onDestroy call later. Both need
        // the bound view, so they follow ButterKnife.bind.
        btTomsgReg.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            init();
        }
    }

    @Override
    protected void onDestroy() {
        btTomsgReg.onDestroy();
        super.onDestroy();
    }

    private void init() {
        diyDialog=new DIYDialog(this);
        // Sets the countdown labels and passes 60 * 1000 = 60000 to setLenght.
        btTomsgReg.setTextAfter("秒").setTextBefore("获取验证码").setLenght(60*1000L);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tologin_reg:
                finish();
                break;
            case R.id.btn_reg_reg:
                postReg();
                break;
            case R.id.bt_tomsg_reg:
                // isMobileNO returns "ok" whatever is typed, so every tap starts the countdown and
                // sends the code request.
                isPhonenum(isMobileNO(edUsenameReg.getText().toString()));
                break;
        }
    }


    private void postReg() {
        // The mismatch check runs before the progress dialog is shown, so the early return leaves
        // no dialog to close. Only equality is compared, so two empty fields pass.
        if (!edPwdReg.getText().toString().equals(edQrpwdReg.getText().toString())) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        diyDialog.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("Phone", edUsenameReg.getText().toString());
        map.put("Code", edYzmReg.getText().toString());
        map.put("PWD", edPwdReg.getText().toString());
        NetClient.getInstances().getTravelApi()
                .postReg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CMBoy>("注册",diyDialog) {
                    @Override
                    protected void onHandleSuccess(CMBoy boy, String js) {
                        // The isShowing check keeps endDialog from running on a dialog that is no
                        // longer shown.
                        if (diyDialog.isShowing()) {
                            diyDialog.endDialog();
                        }
                        Toast.makeText(RegActivity.this, boy.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onHandleError(CMBoy boy) {
                        // The anonymous bad callback closes the progress dialog. whatToDo decides
                        // from boy what else happens.
                        new WhenTheError() {
                            @Override
                            protected void bad(String msg) {
                                if (diyDialog.isShowing()) {
                                    diyDialog.endDialog();
                                }
                            }
                        }.whatToDo(RegActivity.this, boy);
                    }
                });
    }


    private void postTomsg() {
        Map<String, String> map = new HashMap<>();
        map.put("Phone", edUsenameReg.getText().toString());
        NetClient.getInstances().getTravelApi()
                .postTomsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CMBoy>("验证码", null) {
                    @Override
                    protected void onHandleSuccess(CMBoy boy, String js) {
                        Toast.makeText(RegActivity.this,boy.getMsg(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onHandleError(CMBoy boy) {
                        new WhenTheError() {
                            @Override
                            protected void bad(String msg) {

                            }
                        }.whatToDo(RegActivity.this, boy);
                    }
                });
    }


    /**
     * type is either "ok" or a message shown as a toast. On "ok" the countdown starts before the
     * request is sent.
     */
    private void isPhonenum(String type) {
        if (type.equals("ok")) {
            btTomsgReg.start();
            postTomsg();
        } else {
            Toast.makeText(this, type, Toast.LENGTH_SHORT).show();
        }
    }


    public static  String isMobileNO(String s) {
        return "ok";
    }
}
