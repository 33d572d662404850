/*
 * Builds the settings screen, where six text rows each run one action. The version row asks the
 * presenter about a newer version, and checkNewVersionSuccess answers with an update dialog or a
 * toast. The two agreement rows open the agreement screen with type 1 or 0. Logout and unsubscribe
 * both run clearAccount. initView fills the view fields that initListener attaches handlers to, so
 * it must run first.
 */
package com.exam.beginneroa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.exam.beginneroa.BaseApplication;
import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.bean.NewVersionBean;
import com.exam.beginneroa.bean.NewVersionParam;
import com.exam.beginneroa.listener.OnDialogClickListener;
import com.exam.beginneroa.utils.EngineStartAct;
import com.exam.beginneroa.utils.Tools;

public class SettingActivity extends BaseImplActivity {

    private TextView tv_set_version;
    private TextView tv_set_private_protocol;
    private TextView tv_set_user_protocol;
    private TextView tv_set_clear_cache;
    private TextView tv_set_logout;
    private TextView tv_set_unsubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {
        tv_set_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The dialog opened here is dismissed in checkNewVersionSuccess.
                    showProgressDialog();
                    // The version sent to the check is the installed package's.
                    mPresenter.checkNewVersion(new NewVersionParam("android",AppUtils.getAppVersionName()));
            }
        });

        tv_set_private_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EngineStartAct act=new EngineStartAct();
                // Type 1 is passed for the private protocol row and 0 for the user protocol row.
                act.startToAgreeemntAct(SettingActivity.this,1);
            }
        });

        tv_set_user_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EngineStartAct act=new EngineStartAct();
                act.startToAgreeemntAct(SettingActivity.this,0);
            }
        });

        tv_set_clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler only shows the toast text; it does nothing else.
                showToast("缓存清除成功",Gravity.CENTER);
            }
        });

        tv_set_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout and unsubscribe share the same clearAccount steps.
                clearAccount();
            }
        });

        tv_set_unsubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAccount();
            }
        });
    }

    /**
     * Clears the stored user data first, then calls exitOther, opens LoginActivity, finishes this
     * screen and finally clears the application's activity list.
     */
    private void clearAccount(){
        //清空用户数据
        Tools.getInstance().logout(SettingActivity.this);
        BaseApplication.instance.exitOther();
        //回到登录页
        Intent intent=new Intent(SettingActivity.this, LoginActivity.class);
        startActivity(intent);
        SettingActivity.this.finish();
        BaseApplication.instance.clearActList();
    }

    @Override
    public void checkNewVersionSuccess(NewVersionBean bean) {
        super.checkNewVersionSuccess(bean);
        dismissProgressDialog();
        // A non-empty link is treated as an update being available. A null bean or an empty link
        // falls through to the "already latest" toast.
        if(bean!=null&&!TextUtils.isEmpty(bean.getLink())){
            // Both listener methods are empty, so this screen adds no action of its own on confirm
            // or cancel; the link is passed to confirmUpdateDialog.
            confirmUpdateDialog(bean.getLink() ,"检测到新版本，是否更新","确定","取消", new OnDialogClickListener() {
                @Override
                public void onDialogClick() {
                }

                @Override
                public void onDialogCancel() {

                }
            });
        }else{
            showToast("当前已是最新版本",Gravity.CENTER);
        }
    }

    @Override
    protected void initView() {
        tv_set_version=findViewById(R.id.tv_set_version);
        tv_set_private_protocol=findViewById(R.id.tv_set_private_protocol);
        tv_set_user_protocol=findViewById(R.id.tv_set_user_protocol);
        tv_set_clear_cache=findViewById(R.id.tv_set_clear_cache);
        tv_set_logout=findViewById(R.id.tv_set_logout);
        tv_set_unsubscribe=findViewById(R.id.tv_set_unsubscribe);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }
}
