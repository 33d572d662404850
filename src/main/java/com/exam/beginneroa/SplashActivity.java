/*
 * Launch screen that decides where the app starts. On first run it shows a privacy consent dialog
 * that cannot be cancelled. Once consent is stored, it calls initUmeng and asks the presenter
 * whether a new version exists. The version reply either opens an update dialog or goes straight
 * to routing. Routing uses the locally stored user to pick the login screen, the phone-binding
 * login screen, or a server check of the account. That check compares the server's isoa value with
 * the stored one, then either logs out or opens the main screen, and every branch finishes this
 * activity after starting the next one.
 */
package com.exam.beginneroa;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.exam.beginneroa.activity.LoginActivity;
import com.exam.beginneroa.activity.MainActivity;
import com.exam.beginneroa.activity.OtherLoginActivity;
import com.exam.beginneroa.bean.NewVersionBean;
import com.exam.beginneroa.bean.NewVersionParam;
import com.exam.beginneroa.bean.UserBean;
import com.exam.beginneroa.bean.UserInfoBean;
import com.exam.beginneroa.listener.OnDialogClickListener;
import com.exam.beginneroa.utils.EngineStartAct;
import com.exam.beginneroa.utils.Tools;
import com.exam.beginneroa.view.TipsDialog;

public class SplashActivity extends BaseImplActivity implements PermissionUtils.SimpleCallback {

    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set only when the update check returns a link; the update dialog's cancel handler reads it
     * later to choose between finishing and continuing.
     */
    private NewVersionBean newVersionBean;

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This handles a launch from the launcher icon (MAIN action with LAUNCHER category) while
        // the app's task already holds other activities. Finishing at once returns the user to the
        // existing task instead of restarting the splash flow on top of it.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action) ) {
                    finish();
                    return;
                }
            }

        }
    }

    /**
     * 载入活体类型
     * **/
    private void addActionLive() {
        BaseApplication.livenessList.clear();
        BaseApplication.livenessList.add(LivenessTypeEnum.Eye);
        BaseApplication.livenessList.add(LivenessTypeEnum.Mouth);
        //HeadUp抬头  HeadDown低头 HeadRight右转 HeadLeft左转
        BaseApplication.livenessList.add(LivenessTypeEnum.HeadRight);
    }

    @Override
    protected void initData() {
        // The stored privacy flag picks the path: false shows the consent dialog, whose agree
        // button later runs the same SDK init and version check; true runs them now.
        if (!Tools.getInstance().getFirstPrivacy(this)) {
            showProtectDialog();
        } else {
            initSDKInstall();
            installVersionUpdate();
        }
    }

    private void initSDKInstall() {
        BaseApplication.getInstance().initUmeng();
    }

    private void installVersionUpdate() {
        // The progress dialog stays up until checkNewVersionSuccess dismisses it.
        showProgressDialog();
        mPresenter.checkNewVersion(new NewVersionParam("android", AppUtils.getAppVersionName()));
    }

    @Override
    public void checkNewVersionSuccess(NewVersionBean bean) {
        super.checkNewVersionSuccess(bean);
        dismissProgressDialog();
        // An empty or missing link means there is no update, so routing continues. Status 1 is a
        // forced update whose cancel button reads 退出; any other status reads 取消 and lets the user
        // continue.
        if (bean != null && !TextUtils.isEmpty(bean.getLink())) {
            //0.非强制升级 1.强制升级
            String cancelStr = bean.getStatus()==1?"退出":"取消";
            newVersionBean = bean;
            newVersionBean.setAlertCancelStr(cancelStr);
            alertUpdateDialog();
        } else {
            startAct();
        }
    }

    private void alertUpdateDialog() {
        confirmUpdateDialog(newVersionBean.getLink(),"检测到新版本，是否更新", "确定", newVersionBean.getAlertCancelStr(), new OnDialogClickListener() {
            @Override
            public void onDialogClick() {

            }

            @Override
            public void onDialogCancel() {
                // For a forced update, declining finishes the splash without starting anything;
                // otherwise the normal routing runs as if no update existed.
                if (newVersionBean.getStatus() == 1) {
                    finish();
                } else {
                    startAct();
                }
            }
        });
    }

    @Override
    public void onGranted() {

    }

    @Override
    public void onDenied() {

    }


    private void startAct() {
        UserBean userBean = Tools.getInstance().getUserBean(this);
        // Routing order: a missing user or an empty user id goes to LoginActivity, and a user
        // without a mobile number goes to OtherLoginActivity with isBind set to true. Only a user
        // with both reaches the server check. Every exit finishes the splash so Back cannot return
        // here.
        if (userBean == null || TextUtils.isEmpty(userBean.getUserid())) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            if (TextUtils.isEmpty(userBean.getMobile())) {
                Intent intent = new Intent(SplashActivity.this, OtherLoginActivity.class);
                intent.putExtra("isBind", true);
                startActivity(intent);
                finish();
            } else {
                checkLoginStatus();
            }
        }
    }


    private void checkLoginStatus() {
        // Sends the stored token; the reply arrives in getMineUserInfoSuccess or
        // getMineUserInfoFailed, and the success path dismisses this progress dialog.
        showProgressDialog();
        mPresenter.getMineUserInfo(Tools.getInstance().getUserToken());
    }

    @Override
    public void getMineUserInfoSuccess(UserInfoBean bean) {
        super.getMineUserInfoSuccess(bean);
        dismissProgressDialog();
        // A null reply skips the comparison and opens the main screen. A reply whose isoa differs
        // from the stored user's (for example server "1", stored "0") clears the account instead.
        if (bean != null) {
            UserBean userBean = Tools.getInstance().getUserBean(this);
            if (!bean.getIsoa().equals(userBean.getIsoa())) {
                clearAccount();
                return;
            }
        }
        startMainAct();
    }

    private void clearAccount() {
        // Logging out before opening login, then finishing, keeps the stale account from reaching
        // MainActivity.
        Tools.getInstance().logout(this);
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }

    @Override
    public void getMineUserInfoFailed(String msg) {
        super.getMineUserInfoFailed(msg);
        // A failed info request still opens the main screen, so a request error does not block a
        // user who is already stored locally.
        startMainAct();
    }

    private void startMainAct() {
        startActivity(new Intent(SplashActivity.this,MainActivity.class));
        finish();
    }

    private void showProtectDialog() {
        TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.dialog_protected);
        TextView tv_content = tipsSingleDialog.findViewById(R.id.tv_aggrement_content);
        initAgreementContent(tv_content);
        TextView tv_agree = tipsSingleDialog.findViewById(R.id.tv_agree);
        TextView tv_no_agree = tipsSingleDialog.findViewById(R.id.tv_no_agree);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving the flag first means later launches skip this dialog and go straight to
                // the SDK init and version check.
                Tools.getInstance().setFirstPrivacy(SplashActivity.this, true);
                BaseApplication.getInstance().initUmeng();
                initSDKInstall();
                installVersionUpdate();
                tipsSingleDialog.dismiss();
            }
        });
        tv_no_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the splash without storing the flag, so the dialog appears
                // again on the next launch.
                tipsSingleDialog.dismiss();
                finish();
            }
        });
        // Not cancelable, so Back or an outside tap cannot dismiss it; the user must agree or
        // decline.
        tipsSingleDialog.setCancelable(false);
        tipsSingleDialog.show();
    }

    private void initAgreementContent(TextView view) {
        String content = "感谢您信任并使用小白快考的产品和服务。我们依据最新的法律法规、监管政策要求，制定了独立的《隐私政策》。请您仔细阅读并充分理解相关条款。   你点击“同意”，即表示您已同意上述协议条款，小白快考将尽全力保障您的权益并继续为您提供优质的产品和服务。";
        SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        style.append(content);
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                TextView v = (TextView) view;
                // Clearing the highlight colour keeps the tapped text from being shaded after the
                // click.
                v.setHighlightColor(getResources().getColor(R.color.transparent));
                // Type 1 is the value AgreementActivity treats as the privacy agreement.
                new EngineStartAct().startToAgreeemntAct(SplashActivity.this,1);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#94E0D1"));
                ds.setUnderlineText(false);    //去掉下划线
            }
        };

        // Characters 44 up to but not including 50 of content, 《隐私政策》, become the tappable
        // link, drawn in the colour set in updateDrawState without an underline.
        style.setSpan(clickableSpan, 44, 50, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(style);
    }
}
