/*
 * Form screen that collects a service provider's name, phone and student number, then submits them
 * through the presenter with the stored user token. Fields are checked in order, and the first
 * empty one stops submission with a centred toast. On success the server's message is shown and
 * the screen closes.
 */
package com.exam.beginneroa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.bean.AddServerParam;
import com.exam.beginneroa.utils.Tools;

public class AddAnyServerActivity extends BaseImplActivity {

    private EditText edit_add_server_name;
    private EditText edit_add_server_phone;
    private EditText edit_add_server_num;
    private TextView tv_add_server_confirm;
    private TextView tv_add_server_count;

    @Override
    public int getLayout() {
        return R.layout.activity_add_any_server;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initListener() {
        tv_add_server_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are trimmed, so input made only of spaces counts as empty.
                String name = edit_add_server_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入服务商姓名", Gravity.CENTER);
                    return;
                }
                String phone = edit_add_server_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入服务商电话", Gravity.CENTER);
                    return;
                }
                String num = edit_add_server_num.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    showToast("请输入服务商学号", Gravity.CENTER);
                    return;
                }
                showProgressDialog();
                // The reply comes back through requestSuccess below.
                mPresenter.addServer(Tools.getInstance().getUserToken(),new AddServerParam(name,phone,num));
            }
        });
    }

    @Override
    public void requestSuccess(String msg) {
        super.requestSuccess(msg);
        // Shows the message the server returned, then closes so the user is back on the previous
        // screen.
        showToast(msg,Gravity.CENTER);
        finish();
    }

    @Override
    protected void initView() {
        // These bindings must exist before initListener runs, or the confirm listener would be set
        // on a null view.
        edit_add_server_name = findViewById(R.id.edit_add_server_name);
        edit_add_server_phone = findViewById(R.id.edit_add_server_phone);
        edit_add_server_num = findViewById(R.id.edit_add_server_num);
        tv_add_server_confirm = findViewById(R.id.tv_add_server_confirm);
        tv_add_server_count = findViewById(R.id.tv_add_server_count);
    }
}
