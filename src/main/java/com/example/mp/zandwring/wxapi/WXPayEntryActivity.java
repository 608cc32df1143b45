/*
 * Receives WeChat's reply to a payment sent through WXPayUtils. onCreate hands the intent to the
 * WeChat API, which dispatches the reply to onResp, and the activity then finishes. Only pay
 * replies count: success is broadcast over EventBus, and any other error code shows a toast
 * instead.
 */
package com.example.mp.zandwring.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.example.mp.zandwring.util.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a payment: paid posts "PlayFinish", anything else says it failed.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created without an app id; here it only decodes the reply in the intent.
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies of other command types are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new MessageEvent("PlayFinish", "支付成功"));
            } else {
                // Every non-OK code lands here, cancel included, since only ERR_OK is told apart;
                // no event is posted, so subscribers hear nothing of the failure.
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
