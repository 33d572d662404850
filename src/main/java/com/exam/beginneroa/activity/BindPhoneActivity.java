/*
 * Two-step phone change: the user first verifies the current number with a code, then enters and
 * verifies a new one. The current step is kept as the tag on the phone field (1 = old number, 2 =
 * new number) and sent to the server as type "1" or "2". requestSuccess moves from step 1 to step
 * 2 by clearing the inputs and resetting the code button, and closes the screen after step 2. A
 * Handler-driven runnable counts the resend label down from 60 seconds after each code is sent.
 */
package com.exam.beginneroa.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.bean.BindPhoneParam;
import com.exam.beginneroa.bean.VerifyCodeParam;
import com.exam.beginneroa.utils.Tools;

public class BindPhoneActivity extends BaseImplActivity {

    private EditText edit_bind_phone;
    private EditText edit_bind_verifyCode;
    private TextView tv_bind_phone;
    private TextView tv_get_code;
    /**
     * Seconds left in the resend countdown; resetVerifyCode sets it back to 60.
     */
    private int count = 60;

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void getVerifyCodeSuccess(String msg) {
        super.getVerifyCodeSuccess(msg);
        dismissProgressDialog();
        // Posting with no delay makes the first tick show 59 at once; each later tick runs one
        // second after the previous one.
        timeHandler.post(runnable);
    }

    @Override
    public void requestSuccess(String msg) {
        super.requestSuccess(msg);
        dismissProgressDialog();
        // The tag is the step set in initView; an unset tag would make this unboxing cast throw.
        int tag = (int)edit_bind_phone.getTag();
        if (tag == 1) { // 验证初始号码成功
            showToast("验证成功，请输入新手机号",Gravity.CENTER);
            edit_bind_phone.setTag(2);
            edit_bind_phone.setHint("请输入新手机号");
            edit_bind_phone.setText("");
            edit_bind_verifyCode.setText("");
            tv_bind_phone.setText("更换");
            // Stops any running countdown so the new number can request its own code straight
            // away.
            resetVerifyCode();
        } else if (tag == 2) {
            showToast(msg,Gravity.CENTER);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        timeHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void resetVerifyCode() {
        // Removing the callback first keeps a pending tick from overwriting the restored label.
        timeHandler.removeCallbacks(runnable);
        tv_get_code.setText("获取验证码");
        tv_get_code.setEnabled(true);
        count = 60;
    }

    @Override
    protected void initListener() {
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = edit_bind_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号", Gravity.CENTER);
                    return;
                }
                // A number that fails RegexUtils.isMobileSimple stops here, before any progress
                // dialog or request.
                if (!RegexUtils.isMobileSimple(phone)) {
                    showToast("请输入正确的手机号", Gravity.CENTER);
                    return;
                }
                showProgressDialog();
                mPresenter.getVerifyCode(Tools.getInstance().getUserToken(),new VerifyCodeParam(phone));
            }
        });
        tv_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = edit_bind_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号", Gravity.CENTER);
                    return;
                }
                if (!RegexUtils.isMobileSimple(phone)) {
                    showToast("请输入正确的手机号", Gravity.CENTER);
                    return;
                }
                String verifyCode = edit_bind_verifyCode.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请输入验证码", Gravity.CENTER);
                    return;
                }
                showProgressDialog();
                // Both steps use the same number and code fields; only the type string sent with
                // them differs.
                int tag = (int)edit_bind_phone.getTag();
                if (tag == 1) { // 验证旧手机
                    mPresenter.changeBindPhone(Tools.getInstance().getUserToken(),new BindPhoneParam(phone,verifyCode,"1"));
                } else if (tag == 2) { // 绑定新手机号码
                    mPresenter.changeBindPhone(Tools.getInstance().getUserToken(),new BindPhoneParam(phone,verifyCode,"2"));
                }
            }
        });
    }

    @Override
    protected void initView() {
        edit_bind_phone = findViewById(R.id.edit_bind_phone);
        edit_bind_verifyCode = findViewById(R.id.edit_bind_verifyCode);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_bind_phone = findViewById(R.id.tv_bind_phone);
        // Starts in step 1, verifying the current number.
        edit_bind_phone.setTag(1);
    }

    /**
     * Created during field initialisation on the main thread, so its callbacks run where views may
     * be updated.
     */
    private Handler timeHandler = new Handler();

    private Runnable runnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // Example: from 60 the label shows 59, 58 and so on down to "0秒重新发送" over sixty ticks,
            // one second apart. The next tick finds count 0 and restores 获取验证码 through
            // resetVerifyCode.
            if (count == 0) {
                resetVerifyCode();
            } else {
                count-=1;
                tv_get_code.setText(count+"秒重新发送");
                tv_get_code.setEnabled(false);
                timeHandler.postDelayed(this,1000);
            }
        }
    };
}
