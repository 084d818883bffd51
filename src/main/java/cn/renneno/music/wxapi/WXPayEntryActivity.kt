/*
 * Receives the WeChat SDK's callback intent in both onCreate and onNewIntent and passes it to
 * handleIntent with this activity as the handler. The activity closes as soon as a response has
 * been turned into a pay result.
 */
package cn.renneno.music.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.renneno.music.pay.WxPayManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat opens this screen with the answer to a WxPayManager payment: 1 (paid) or -1 (failed) goes to
 * WxPayManager.payResult, where the order screens check the order with the server.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest callback.
        setIntent(intent)
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Only errCode 0 counts as paid; a cancel and every other code map to -1.
        WxPayManager.payResult.value = if (resp.errCode == 0) 1 else -1
        finish()
    }
}
