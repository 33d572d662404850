/*
 * Lists the user's orders, filtered by one of three states picked in a radio group. currentType
 * holds 0 for awaiting payment, 1 for awaiting completion and 2 for completed. initData sends that
 * value with the user token to mPresenter.getMyOrderList. getMyOrderListSuccess replaces orderList
 * wholesale and toggles the empty message. Data is reloaded each time the activity resumes and
 * each time a tab is chosen.
 */
package com.exam.beginneroa.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.adapter.OrderListItemAdapter;
import com.exam.beginneroa.bean.MyOrderBean;
import com.exam.beginneroa.bean.MyOrderParam;
import com.exam.beginneroa.listener.OnItemSubClick;
import com.exam.beginneroa.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderListActivity extends BaseImplActivity {

    /**
     * 当前选择类型 0 待付款 1 待完成 2已完成
     */
    private int currentType;
    private RadioGroup rg_order;
    private RecyclerView rv_order_status_list;
    private TextView tv_empty_order;
    private OrderListItemAdapter orderListItemAdapter;
    /**
     * Given to the adapter and replaced wholesale on each response, never appended to.
     */
    private List<MyOrderBean> orderList=new ArrayList<>();

    private OnItemSubClick onItemClickCallback=new OnItemSubClick() {
        @Override
        public void onItemClick(int index) {
            Intent intent = new Intent(MyOrderListActivity.this, SubmitOrderActivity.class);
            intent.putExtra("isOrderListAct", 1);
            intent.putExtra("MyOrderBean", orderList.get(index));
            startActivity(intent);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab each time the screen becomes visible again.
        initData();
    }

    @Override
    protected void initData() {
        showProgressDialog();
        mPresenter.getMyOrderList(Tools.getInstance().getUserToken(),new MyOrderParam(currentType));
    }

    @Override
    public void getMyOrderListSuccess(List<MyOrderBean> orderBeanList) {
        super.getMyOrderListSuccess(orderBeanList);
        dismissProgressDialog();
        // Cleared before the result is checked, so a null or empty response leaves an empty list
        // with the empty message shown.
        orderList.clear();
        if(orderBeanList!=null&&orderBeanList.size()>0){
            orderList.addAll(orderBeanList);
            tv_empty_order.setVisibility(View.GONE);
        } else {
            tv_empty_order.setVisibility(View.VISIBLE);
        }
        orderListItemAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initView() {
        rg_order=findViewById(R.id.rg_order);
        rv_order_status_list=findViewById(R.id.rv_order_status_list);
        tv_empty_order=findViewById(R.id.tv_empty_order);

        orderListItemAdapter=new OrderListItemAdapter(MyOrderListActivity.this,orderList,onItemClickCallback);
        rv_order_status_list.setAdapter(orderListItemAdapter);

        rg_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Bolds only the checked button; every child of rg_order is cast to RadioButton,
                // so any other child type would throw here.
                for (int i = 0; i < rg_order.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) rg_order.getChildAt(i);
                    if(rb.isChecked()){
                        rb.setTypeface(Typeface.DEFAULT_BOLD);
                    }else{
                        rb.setTypeface(Typeface.DEFAULT);
                    }

                }
                switch (checkedId) {
                    //待付款
                    case R.id.rb_order_wait:
                        // Only this case skips the reload when the tab is unchanged; since
                        // currentType starts at 0, the initial click below sends no request and
                        // the first load comes from onResume.
                        if(currentType!=0){
                            currentType=0;
                            initData();
                        }
                        break;
                    //待完成
                    case R.id.rb_order_payed:
                        // These tabs reload on every check, even when currentType already matches.
                        currentType=1;
                        initData();
                        break;
                    //已完成
                    case R.id.rb_order_finish:
                        currentType=2;
                        initData();
                        break;
                }

            }
        });
        // Clicking the first child checks it and runs the listener, which applies the bold style;
        // with currentType already 0 no request is made here.
        rg_order.getChildAt(0).performClick();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_order_list;
    }

}
