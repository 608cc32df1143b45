/*
 * Receives WeChat's reply to a sign-in request. onCreate passes the launching intent to the WeChat
 * API, which dispatches the reply to onResp on this object, and the activity finishes after that
 * dispatch. A successful SendAuth reply stores the openid in preferences and broadcasts it over
 * EventBus.
 */
package com.example.mp.zandwring.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.example.mp.zandwring.util.MessageEvent;
import com.example.mp.zandwring.util.PrefUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to the sign-in request: on success the openid is stored and LoginActivity is
 * told "otherLoginSuccess"; a refusal or cancel just closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent decodes the reply carried by the intent and calls onReq or onResp here;
        // finish() comes after it, so the activity closes once the reply has been handled.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests started by WeChat are ignored; only replies are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type or error code falls through, leaving the stored openid as it was
        // and posting nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Stored before the event is posted, so a subscriber that reads the "openid"
            // preference on the event already sees the new value.
            PrefUtils.putString(this, "openid", resp.openId);
            EventBus.getDefault().post(new MessageEvent("otherLoginSuccess", resp.openId));
        }
    }
}
