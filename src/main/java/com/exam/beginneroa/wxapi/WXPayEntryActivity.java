/*
 * Turns the WeChat payment callback into an activity result. onCreate and onNewIntent hand the
 * intent to the SDK, which calls onResp. A payment response with ERR_OK gives RESULT_OK; any other
 * result shows a failure toast and gives RESULT_CANCELED, then the activity finishes.
 */
package com.exam.beginneroa.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.beginneroa.utils.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 《微信》支付回调界面
 */
public class WXPayEntryActivity  extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    private TextView tv_payment_confirm;

    private TextView tv_payment_title;

    private TextView tv_pay_result_alert;
    private TextView tv_pay_result;

    /**
     * 0 means the payment succeeded and 1 means it failed. It is mapped to the activity result in
     * onResp.
     */
    private int reqCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);

    }

    /**
     * Finishes without calling setResult, so the caller gets the default RESULT_CANCELED.
     */
    public void onBackPress(View view) {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.loge("WXPayEntryActivity:"+resp.getType(),"onPayFinish, errCode = " + resp.errCode);
        // 类型5为微信支付
        if (resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                reqCode = 0;

            } else {
                reqCode = 1;
                Toast.makeText(this,"支付失败",Toast.LENGTH_LONG).show();
            }
        }else{
            // A response of any type other than payment also counts as a failure.
            reqCode = 1;
            Toast.makeText(this,"支付失败",Toast.LENGTH_LONG).show();
        }
        setResult(reqCode == 0 ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
