/*
 * Collects a withdrawal amount and submits it with the user token through the presenter; on
 * success the returned message is shown as a toast and the screen closes.
 */
package com.exam.beginneroa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.bean.WithdrawParam;
import com.exam.beginneroa.utils.Tools;

public class WithDrawMoneyActivity extends BaseImplActivity {

    private EditText edit_withdraw_money;
    private TextView tv_go_withdraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initListener() {
        tv_go_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money = edit_withdraw_money.getText().toString().trim();
                // A blank amount does nothing; any other text is sent as typed, with no number
                // check here.
                if (TextUtils.isEmpty(money)) return;
                showProgressDialog();
                mPresenter.withDrawCash(Tools.getInstance().getUserToken(), new WithdrawParam(money));
            }
        });
    }

    @Override
    public void withDrawCashSuccess(String msg) {
        super.withDrawCashSuccess(msg);
        // The progress dialog opened on submit is dismissed before the toast and finish.
        dismissProgressDialog();
        showToast(msg);
        finish();
    }

    @Override
    protected void initView() {
        edit_withdraw_money = findViewById(R.id.edit_withdraw_money);
        tv_go_withdraw = findViewById(R.id.tv_go_withdraw);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_with_draw_money;
    }
}
