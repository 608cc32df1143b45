/*
 * Hands a prepay order that the server signed to the installed WeChat app. Callers fill a
 * WXPayBuilder with the order fields, call build, then toWXPayNotSign; the fields are copied
 * unchanged into a PayReq, so they must match exactly what the server signed. The outcome arrives
 * in WXPayEntryActivity, not back in this class.
 */
package com.example.mp.zandwring.wxpays;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands an order that the server signed to WeChat. WeChat answers in wxapi.WXPayEntryActivity.
 */
public class WXPayUtils {

    /**
     * Kept by reference: changing the builder after build changes what a later toWXPayNotSign
     * sends.
     */
    private final WXPayBuilder builder;

    /**
     * Private, so instances come only from WXPayBuilder.build().
     */
    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /** Sends the signed PayReq; the signature comes from the server. */
    public void toWXPayNotSign(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // The app id is registered before anything else; with WeChat missing, the method shows a
        // toast and returns without sending a request.
        api.registerApp(builder.appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each field is passed on exactly as set, null included; nothing is checked or signed on
        // the device.
        PayReq request = new PayReq();
        request.appId = builder.appId;
        request.partnerId = builder.partnerId;
        request.prepayId = builder.prepayId;
        request.packageValue = builder.packageValue;
        request.nonceStr = builder.nonceStr;
        request.timeStamp = builder.timeStamp;
        request.sign = builder.sign;
        api.sendReq(request);
    }

    /**
     * Fluent builder: each setter stores one field and returns this, and any field never set stays
     * null.
     */
    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        /**
         * The new WXPayUtils holds this builder itself, not a snapshot of its fields.
         */
        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
