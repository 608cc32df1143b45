/*
 * Shows a price fetched from the server and lets the user pick payment type 1 or 2 by tapping one
 * of two rows. After a confirmation dialog it posts that choice with the user's identity to get a
 * signed order, then hands the order to WXPayUtils or MyALipayUtils according to the returned
 * pay_type. The view fields are filled through ButterKnife.bind, which must run before init so the
 * price callback finds tvMoneyPa. The activity stays registered with EventBus for its whole life,
 * and a PlayFinish event stores "huiyuan" = "yes" and closes the screen. aliOrwx is the state
 * shared between the click handler and the sign request.
 */
package com.example.mp.zandwring.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.mp.zandwring.R;
import com.example.mp.zandwring.alipays.MyALipayUtils;
import com.example.mp.zandwring.beans.AliOrWXBean;
import com.example.mp.zandwring.beans.PriceBean;
import com.example.mp.zandwring.beans.WXBean;
import com.example.mp.zandwring.net.BaseObserver;
import com.example.mp.zandwring.net.CMBoy;
import com.example.mp.zandwring.net.NetClient;
import com.example.mp.zandwring.util.DIYDialog;
import com.example.mp.zandwring.util.MessageEvent;
import com.example.mp.zandwring.util.PrefUtils;
import com.example.mp.zandwring.wxpays.WXPayUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayActivity extends AppCompatActivity {

    LinearLayout llBackPa;
    TextView tvMoneyPa;
    ImageView wxgou;
    LinearLayout llWx;
    ImageView zfbgou;
    LinearLayout llZfb;
    Button btPayPa;
    DIYDialog diyDialog;
    /**
     * Payment type sent as PayType: 1 (the default) after the ll_wx row is tapped, 2 after the
     * ll_zfb row.
     */
    int aliOrwx=1;
    String money="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events only reach a living instance.
        EventBus.getDefault().register(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // init runs only when the current configuration is already portrait, so an instance still
        // in landscape after the orientation request sends no price request.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            init();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void init() {
        diyDialog=new DIYDialog(this);
        priceGet();
    }

    /**
     * Only events titled PlayFinish do anything: the "huiyuan" preference is set to "yes" and the
     * activity finishes. Other titles fall through the switch.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        switch (event.title) {
            case "PlayFinish":
                PrefUtils.putString(this,"huiyuan","yes");
                finish();
                break;
        }
    }

    private void postAlipaysign() {
        Map<String, String> map = new HashMap<>();
        map.put("PayType", aliOrwx+ "");
        // isotherlogin defaults to 0 when unset, so such a user is sent as UserType 1 with the
        // stored username. Any other value sends UserType 2 with the stored openid.
        if (PrefUtils.getInt(this,"isotherlogin",0)==0) {
            map.put("UserType","1");
            map.put("UserName",PrefUtils.getString(this,"username",""));
        } else {
            map.put("UserType","2");
            map.put("UserName",PrefUtils.getString(this,"openid",""));
        }
        NetClient.getInstances().getTravelApi()
                .postSig(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CMBoy>("加签") {
                    @Override
                    protected void onHandleSuccess(CMBoy boy, String js) {
                        // The reply is parsed twice: first as AliOrWXBean only to read pay_type,
                        // then for type "1" again as WXBean to get the WeChat fields. A pay_type
                        // other than "1" or "2" matches no case and nothing further happens.
                        AliOrWXBean order = new Gson().fromJson(js.trim(), AliOrWXBean.class);
                        switch (order.getData().getPay_type()) {
                            case "1":
                                WXBean wxBean = new Gson().fromJson(js, WXBean.class);
                                WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
                                builder.setAppId(wxBean.getData().getAppid())
                                        .setPartnerId(wxBean.getData().getPartnerid())
                                        .setPrepayId(wxBean.getData().getPrepayid())
                                        .setPackageValue(wxBean.getData().getPackageX())
                                        .setNonceStr(wxBean.getData().getNoncestr())
                                        .setTimeStamp(wxBean.getData().getTimestamp())
                                        .setSign(wxBean.getData().getSign())
                                        .build().toWXPayNotSign(PayActivity.this);
                                break;
                            case "2":
                                // For type "2" the reply's app_id field is the string passed to
                                // toALiPay as the order info. The builder is given no other
                                // fields.
                                String orderInfo = order.getData().getApp_id();
                                MyALipayUtils.ALiPayBuilder alipayBuilder = new MyALipayUtils.ALiPayBuilder();
                                alipayBuilder.build().toALiPay(PayActivity.this, orderInfo);
                                break;
                        }
                    }

                    @Override
                    protected void onHandleError(CMBoy boy) {

                    }
                });
    }

    /**
     * Reached from the binding's listeners for the four clickable views. The pay button does not
     * post directly but goes through the confirmation dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back_pa:
                finish();
                break;
            case R.id.ll_wx:
                aliOrwx = 1;
                // The selected row's image gets lvgou and the other gets huigou, so the marks
                // always agree with aliOrwx.
                wxgou.setBackgroundDrawable(getResources().getDrawable(R.drawable.lvgou));
                zfbgou.setBackgroundDrawable(getResources().getDrawable(R.drawable.huigou));
                break;
            case R.id.ll_zfb:
                aliOrwx = 2;
                wxgou.setBackgroundDrawable(getResources().getDrawable(R.drawable.huigou));
                zfbgou.setBackgroundDrawable(getResources().getDrawable(R.drawable.lvgou));
                break;
            case R.id.bt_pay_pa:
                showNormalDialog();
                break;
        }
    }
    /**
     * 确认支付对话框。
     */
    private void showNormalDialog(){
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("订单支付");
        normalDialog.setMessage("是否确认支付？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This is the only place the sign request is sent, so no order is
                        // requested unless the user confirms. It reads aliOrwx at the moment of
                        // confirmation.
                        postAlipaysign();
                        dialog.dismiss();
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Called once from init. The result is shown as "¥" followed by the data field, so data 30
     * gives "¥30".
     */
    private void priceGet() {
        NetClient.getInstances().getTravelApi()
                .get_Price()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CMBoy>("价格") {
                    @Override
                    protected void onHandleSuccess(CMBoy boy, String js) {
                        PriceBean price = new Gson().fromJson(js, PriceBean.class);
                        tvMoneyPa.setText("¥"+price.getData());
                    }

                    @Override
                    protected void onHandleError(CMBoy boy) {
                    }
                });

    }
}
