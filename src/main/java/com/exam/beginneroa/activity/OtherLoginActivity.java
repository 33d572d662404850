/*
 * Signs the user in with a phone number and SMS code, or binds that phone to the current account
 * when the isBind extra is set. The verify-code button sends a code request. On success, a
 * Runnable on timeHandler ticks once per second from 60 and keeps the button disabled until
 * resetVerifyCode. The login button checks the agreement box, the phone format and the code, then
 * calls phoneLogin or loginAndBindPhone. Their success callbacks save data through Tools and open
 * MainActivity. initView also builds the agreement text with two tappable ranges that open the
 * agreement screens.
 */
package com.exam.beginneroa.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.bean.PhoneLoginParam;
import com.exam.beginneroa.bean.UserBean;
import com.exam.beginneroa.bean.VerifyCodeParam;
import com.exam.beginneroa.utils.EngineStartAct;
import com.exam.beginneroa.utils.Tools;

/**
 * 其他登录方式
 */
public class OtherLoginActivity extends BaseImplActivity {


    private TextView tv_login_phone;
    private EditText edit_login_phone;
    private EditText edit_login_input_code;
    private TextView tv_get_verifycode;
    private TextView tv_other_go_wechat;
    /**
     * Seconds left on the resend countdown; resetVerifyCode sets it back to 60.
     */
    private int count=60;
    private Handler timeHandler=new Handler();
    /**
     * Read once from the launching intent; true sends the bind request instead of the plain login.
     */
    private boolean isBind;
    private CheckBox checkbox_login_other;
    private TextView tv_check_other_content;
    /**
     * Each run decrements count, shows it and reschedules itself one second later. Example: posted
     * at 60, it shows 59 at once, reaches 0 after 59 more ticks, and the following tick re-enables
     * the button, about 60 seconds in all.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            if(count==0){
                resetVerifyCode();
            }else{
                count--;
                tv_get_verifycode.setText(count+"秒重新发送");
                tv_get_verifycode.setEnabled(false);
                timeHandler.postDelayed(this,1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initIntentData() {
        isBind=getIntent().getBooleanExtra("isBind",false);
    }

    @Override
    protected void initListener() {
        tv_get_verifycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the phone is checked here; the agreement box is not required to request a
                // code.
                String phoneStr=edit_login_phone.getText().toString().trim();
                if(TextUtils.isEmpty(phoneStr)){
                    showToast("请输入手机号",Gravity.CENTER);
                    return;
                }
                // Rejects text that RegexUtils.isMobileSimple does not accept as a mobile number,
                // before any dialog or request.
                if(!RegexUtils.isMobileSimple(phoneStr)){
                    showToast("请输入正确的手机号",Gravity.CENTER);
                    return;
                }
                showProgressDialog();
                mPresenter.getVerifyCode(Tools.getInstance().getUserToken(),new VerifyCodeParam(phoneStr));
            }
        });

        tv_login_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order (agreement, phone, code), and the first failure shows its
                // toast and stops before any request.
                if(!checkbox_login_other.isChecked()){
                    showToast("请勾选同意隐私政策和用户协议",Gravity.CENTER);
                    return;
                }
                String phoneStr=edit_login_phone.getText().toString().trim();
                if(TextUtils.isEmpty(phoneStr)){
                    showToast("请输入手机号",Gravity.CENTER);
                    return;
                }
                if(!RegexUtils.isMobileSimple(phoneStr)){
                    showToast("请输入正确的手机号",Gravity.CENTER);
                    return;
                }
                String verifycodeStr=edit_login_input_code.getText().toString().trim();
                if(TextUtils.isEmpty(verifycodeStr)){
                    showToast("请输入验证码",Gravity.CENTER);
                    return;
                }
                showProgressDialog();
                // Both calls take the same token and phone and code pair; only the success
                // callback differs, loginAndBindPhoneSuccess for binding and phoneLoginSuccess for login.
                if(isBind){
                    mPresenter.loginAndBindPhone(Tools.getInstance().getUserToken(),new PhoneLoginParam(phoneStr,verifycodeStr));
                }else{
                    mPresenter.phoneLogin(Tools.getInstance().getUserToken(),new PhoneLoginParam(phoneStr,verifycodeStr));
                }

            }
        });

        tv_other_go_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens LoginActivity and finishes this one, so it does not remain on the back
                // stack.
                Intent wxIntent=new Intent(OtherLoginActivity.this, LoginActivity.class);
                startActivity(wxIntent);
                finish();
            }
        });
    }

    @Override
    public void phoneLoginSuccess(UserBean userBean) {
        super.phoneLoginSuccess(userBean);
        dismissProgressDialog();
        // A null user leaves the user on this screen with the dialog dismissed and nothing saved.
        if(userBean!=null){
            Tools.getInstance().loginSuccess(OtherLoginActivity.this,userBean);
            Intent intent=new Intent(OtherLoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void loginAndBindPhoneSuccess(String msg) {
        super.loginAndBindPhoneSuccess(msg);
        dismissProgressDialog();
        // The phone is read again from the input field at success time, not from the value
        // submitted.
        Tools.getInstance().updateUserPhoneToSp(OtherLoginActivity.this,edit_login_phone.getText().toString().trim());
        Intent intent=new Intent(OtherLoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void getVerifyCodeSuccess(String msg) {
        super.getVerifyCodeSuccess(msg);
        dismissProgressDialog();
        // Starts the countdown immediately, so the button shows 59 and is disabled without waiting
        // a second.
        timeHandler.post(runnable);
    }

    @Override
    protected void onDestroy() {
        timeHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void resetVerifyCode(){
        // Removing pending callbacks stops the loop, and count returns to 60 for the next request.
        timeHandler.removeCallbacks(runnable);
        tv_get_verifycode.setText("获取验证码");
        tv_get_verifycode.setEnabled(true);
        count=60;
    }

    private void initAgreementContent(){
        SpannableStringBuilder ssb=new SpannableStringBuilder();
        // The two bracketed titles in this text must stay at the character positions used by
        // setSpan below.
        ssb.append("登录即代表您已阅读并同意《用户协议》与《隐私协议》");
        ClickableSpan userClickSpan=new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ((TextView) view).setHighlightColor(getResources().getColor(R.color.transparent));
                // The user-agreement span passes 0 and the privacy span passes 1 to the same
                // starter.
                new EngineStartAct().startToAgreeemntAct(OtherLoginActivity.this,0);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Colors the tappable text and removes the default link underline.
                ds.setColor(Color.parseColor("#F5ECC8"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privateClickSpan=new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ((TextView) view).setHighlightColor(getResources().getColor(R.color.transparent));
                new EngineStartAct().startToAgreeemntAct(OtherLoginActivity.this,1);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#F5ECC8"));
                ds.setUnderlineText(false);
            }
        };

        // End indices are exclusive: 12 to 18 covers characters 12 through 17, the first bracketed
        // title, and 19 to 25 covers the second; any change to the sentence requires moving these
        // numbers.
        ssb.setSpan(userClickSpan,12,18,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privateClickSpan,19,25, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the spans would still be drawn but would never receive taps.
        tv_check_other_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_check_other_content.setText(ssb);
    }

    @Override
    protected void initView() {
        edit_login_phone=findViewById(R.id.edit_login_phone);
        edit_login_input_code=findViewById(R.id.edit_login_input_code);
        tv_get_verifycode=findViewById(R.id.tv_get_verifycode);
        tv_login_phone=findViewById(R.id.tv_login_phone);
        tv_other_go_wechat=findViewById(R.id.tv_other_go_wechat);
        checkbox_login_other=findViewById(R.id.checkbox_login_other);
        tv_check_other_content=findViewById(R.id.tv_check_other_content);

        initAgreementContent();

    }



    @Override
    public int getLayout(){
        return R.layout.activity_other_login;
    }
}
