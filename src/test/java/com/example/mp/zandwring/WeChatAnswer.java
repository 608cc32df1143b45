/*
 * Builds the intent a wxapi entry activity receives from WeChat: the response's fields come from
 * toBundle, plus the message extras handleIntent reads. The checksum is computed from the same
 * content, sdkVersion and package as the other extras, so all four must change together.
 */
package com.example.mp.zandwring;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

/** WeChat's answer to a wxapi activity, as the SDK's handleIntent reads it. */
final class WeChatAnswer {

    static Intent to(Class<?> entryActivity, BaseResp resp) {
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 638058496;
        return new Intent(RuntimeEnvironment.getApplication(), entryActivity).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }
}
