/*
 * Drives the password reset screen. The SMS button starts its countdown and posts the phone number
 * to the SMS endpoint. The reset button shows a progress dialog and posts phone, code and new
 * password to the reset endpoint. Both requests go through post, which runs them on an IO thread,
 * comes back to the main thread and lets BaseObserver close the dialog and turn the answer into a
 * toast. ButterKnife.bind fills the view fields through ForgetPasswordActivity_ViewBinding, and
 * TimeButton's onCreate and onDestroy carry the countdown across visits to this screen.
 */
package com.example.mp.zandwring.activitys;

import android.content.pm.ActivityInfo;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a new password: phone, SMS code and the new password, posted to the server's reset.
 */
public class ForgetPasswordActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind fills this field in onCreate; it is null before that.
     */
    EditText edUsenameFp;
    EditText edYzmFp;
    TimeButton btTomsgFp;
    EditText edPwdFp;
    Button btnResetFp;
    LinearLayout llBackFp;
    /**
     * One dialog serves every reset request; it is created once in onCreate.
     */
    DIYDialog diyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // This must follow setContentView, because the binding searches the decor view for the
        // views.
        ButterKnife.bind(this);
        // Resumes an SMS countdown left over from an earlier visit to this screen.
        btTomsgFp.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        diyDialog = new DIYDialog(this);
        btTomsgFp.setTextAfter("秒").setTextBefore("获取验证码").setLenght(60 * 1000L);
    }

    @Override
    protected void onDestroy() {
        // Stores the countdown's remaining time before the screen goes, so the next onCreate can
        // resume it.
        btTomsgFp.onDestroy();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back_fp:
                finish();
                break;
            case R.id.btn_reset_fp:
                // BaseObserver closes the dialog when the answer or the error arrives.
                diyDialog.showProgressDialog();
                Map<String, String> map = phone();
                map.put("Code", edYzmFp.getText().toString());
                map.put("PWD", edPwdFp.getText().toString());
                post(NetClient.getInstances().getTravelApi().postForget(map), "重置密码", diyDialog);
                break;
            case R.id.bt_tomsg_fp:
                // The countdown starts before the request, so the button stays disabled even if
                // sending fails.
                btTomsgFp.start();
                post(NetClient.getInstances().getTravelApi().postTomsg(phone()), "验证码", null);
                break;
        }
    }

    /**
     * Builds a fresh map each time, so the reset request's extra keys never leak into an SMS
     * request.
     */
    private Map<String, String> phone() {
        Map<String, String> map = new HashMap<>();
        map.put("Phone", edUsenameFp.getText().toString());
        return map;
    }

    /** Toasts the server's msg, or the error through WhenTheError. */
    private void post(Observable<CMBoy> request, String name, DIYDialog dialog) {
        // subscribeOn moves the call onto an IO thread, and observeOn brings the answer back so
        // the toasts run on the main thread.
        request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CMBoy>(name, dialog) {
                    @Override
                    protected void onHandleSuccess(CMBoy boy, String js) {
                        Toast.makeText(ForgetPasswordActivity.this, boy.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onHandleError(CMBoy boy) {
                        new WhenTheError() {
                            @Override
                            protected void bad(String msg) {
                            }
                        }.whatToDo(ForgetPasswordActivity.this, boy);
                    }
                });
    }
}
