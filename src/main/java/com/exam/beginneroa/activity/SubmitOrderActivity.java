/*
 * Shows an order screen in one of two modes, chosen by the launching Intent. In new-order mode it
 * is opened for a course and the order-detail block is hidden. In existing-order mode it receives
 * a serialized MyOrderBean, whose money, id, time, address and contact fill the views. A result
 * returned under request code 0x106 can replace the address and contact lines, and any successful
 * request closes the screen.
 */
package com.exam.beginneroa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.bean.MyOrderBean;
import com.exam.beginneroa.utils.Utility;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SubmitOrderActivity extends BaseImplActivity {

    private TextView tv_submit_order_address;
    private TextView tv_submit_order_phone;
    private String name, phone, address;
    private ConstraintLayout cst_order_item;
    private TextView tv_order_detail_id;
    private TextView tv_order_detail_time;
    private ConstraintLayout cst_submit_order;
    private TextView tv_submit_order_price;
    /**
     * Holds the isOrderListAct extra, or -1 when the Intent lacks it; -1 selects new-order mode in
     * initData.
     */
    private int isOrderListAct;
    private MyOrderBean myOrderBean;
    private String courseID;
    private boolean isCoupon;

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI msgApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // 将应用的appId注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // initView must run before initData, because initData writes to the views that initView
        // looks up; in the other order those fields are still null.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        isOrderListAct = intent.getIntExtra("isOrderListAct", -1);
        // Example: an Intent carrying only courseID and isCoupon leaves isOrderListAct at -1, so
        // the detail block is hidden and those two extras are kept.
        if (isOrderListAct == -1) {
            cst_order_item.setVisibility(View.GONE);
            courseID = intent.getStringExtra("courseID");
            isCoupon = intent.getBooleanExtra("isCoupon", false);
        } else {
            // In existing-order mode the MyOrderBean extra is a precondition, since every view
            // below is filled from its getters.
            myOrderBean = (MyOrderBean) intent.getSerializableExtra("MyOrderBean");
            cst_order_item.setVisibility(View.VISIBLE);
            tv_submit_order_price.setText(myOrderBean.getMoney());
            tv_order_detail_id.setText(myOrderBean.getOrderid());
            tv_order_detail_time.setText(Utility.String2Date(myOrderBean.getAdd_time()));
            tv_submit_order_address.setText(myOrderBean.getAddress());
            tv_submit_order_phone.setText(myOrderBean.getName() + "  " + myOrderBean.getMobile());

        }
    }

    @Override
    public void requestSuccess(String sucInfo) {
        super.requestSuccess(sucInfo);
        // Any request reported as successful dismisses the progress dialog and ends the screen.
        dismissProgressDialog();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x106 && resultCode == RESULT_OK) {
            name = data.getStringExtra("name");
            phone = data.getStringExtra("phone");
            // address and subAddress are joined with no separator, e.g. "Road 5" + "Room 2" gives
            // "Road 5Room 2"; the contact line puts two spaces between name and phone.
            address = data.getStringExtra("address") + data.getStringExtra("subAddress");
            tv_submit_order_address.setText(address);
            tv_submit_order_phone.setText(name + "  " + phone);
        }
    }

    @Override
    protected void initView() {
        tv_submit_order_address = findViewById(R.id.tv_submit_order_address);
        tv_submit_order_phone = findViewById(R.id.tv_submit_order_phone);
        cst_order_item = findViewById(R.id.cst_order_item);
        tv_order_detail_id = findViewById(R.id.tv_order_detail_id);
        tv_order_detail_time = findViewById(R.id.tv_order_detail_time);
        cst_submit_order = findViewById(R.id.cst_submit_order);
        tv_submit_order_price = findViewById(R.id.tv_submit_order_price);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_submit_order;
    }
}
