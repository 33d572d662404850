/*
 * Shows a dashboard of the signed-in user's OA earnings and links to related screens. initView
 * binds the text views and adjusts the title and visible entries by the user's isoa value, and
 * initListener makes each tappable label open another screen. initData shows a progress dialog and
 * asks mPresenter for server OA info with the stored token. The reply arrives in
 * getServerOaInfoSuccess, which hides the dialog and fills the amount fields. isFragShow limits
 * reloads to times the fragment is visible: on resume, and each time it is shown again.
 */
package com.exam.beginneroa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.exam.beginneroa.R;
import com.exam.beginneroa.activity.ExpandActivity;
import com.exam.beginneroa.activity.MaterialActivity;
import com.exam.beginneroa.activity.StatisticsStudentActivity;
import com.exam.beginneroa.activity.TeamActivity;
import com.exam.beginneroa.activity.WithDrawMoneyActivity;
import com.exam.beginneroa.activity.WithdrawRecordActivity;
import com.exam.beginneroa.bean.ServerOaInfoBean;
import com.exam.beginneroa.utils.EngineStartAct;
import com.exam.beginneroa.utils.Logger;
import com.exam.beginneroa.utils.Tools;

public class ServerOaFragment extends BaseImplFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Keys under which newInstance stores the two strings in the argument Bundle and onCreate
     * reads them back; both sides must use the same key.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments in onCreate; stays null when the fragment was built without
     * arguments.
     */
    private String mParam1;
    private String mParam2;
    private TextView tv_server_type;
    /**
     * Starts true so the first onResume loads data; onHiddenChanged keeps it equal to the current
     * visibility.
     */
    private boolean isFragShow = true;
    private TextView tv_oa_operate;
    private TextView tv_oa_today_price;
    private TextView tv_oa_today_sales;
    private TextView tv_oa_month_price;
    private TextView tv_oa_last_month_price;
    private TextView tv_server_all_money;
    private TextView tv_oa_sales_surplus;
    private TextView tv_oa_sales_statistics;
    private TextView tv_oa_within_withdraw;
    private TextView tv_oa_already_withdraw;
    private TextView tv_oa_now_withdraw;
    private TextView tv_oa_withdraw_record;
    /**
     * Hidden together with tv_oa_sales_surplus when isoa is "4".
     */
    private TextView textView26;
    private TextView tv_server_statistics;
    private TextView tv_server_team;
    private TextView tv_server_expend;
    private TextView tv_server_material;


    /**
     * The strings go into the argument Bundle rather than fields, so Android restores them when it
     * recreates the fragment.
     */
    public static ServerOaFragment newInstance(String param1, String param2) {
        ServerOaFragment fragment = new ServerOaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through this public no-argument constructor, so it must stay.
     */
    public ServerOaFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was made with the constructor instead of newInstance; both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates the same layout that getLayoutId returns; attachToRoot is false because the
     * container attaches the view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_server_oa, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden by show/hide still gets onResume, so the flag stops a reload while it
        // is not visible.
        if (isFragShow) {
            initData();
        }
    }

    //fragment隐藏时调用的方法（不显示），当fragment显示时也会被调用
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.loge("MineFragment","onHiddenChanged");
        // The flag is updated before loading so that a later onResume sees the current visibility.
        isFragShow = !hidden;
        if (isFragShow) {
            initData();
        }
    }

    @Override
    protected void initData() {
        // The dialog is dismissed in getServerOaInfoSuccess; the request goes out only when a user
        // token exists.
        showProgressDialog();
        if(isTokenExist()) {
            mPresenter.getServerOaInfo(Tools.getInstance().getUserToken());
        }
    }

    @Override
    public void getServerOaInfoSuccess(ServerOaInfoBean bean) {
        super.getServerOaInfoSuccess(bean);
        dismissProgressDialog();
        // The dialog is dismissed even for a null bean; in that case the fields keep whatever they
        // showed before.
        if (bean != null) {
            tv_oa_today_price.setText(bean.getTodaymoney());
            tv_oa_month_price.setText(bean.getMonthmoney());
            tv_oa_last_month_price.setText(bean.getLastmonthmoney());
            // Concatenation turns the stock count into text; if the value is an int, passing it
            // directly would select setText(int), which treats it as a string resource id.
            tv_oa_sales_surplus.setText(bean.getStockcount() + "");
            tv_oa_sales_statistics.setText(bean.getTotalmoney());
            tv_oa_within_withdraw.setText(bean.getCashmoney());
            tv_oa_already_withdraw.setText(bean.getCashedmoney());
        }
    }

    @Override
    protected void initListener() {
        tv_oa_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EngineStartAct().startToAgreeemntAct(getActivity(),4);
            }
        });
        // Today's sales and the all-money label open the same sales-record screen through
        // EngineStartAct, with 0 and 1 as the argument.
        tv_oa_today_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EngineStartAct().startToSalesRecordAct(getActivity(),0);
            }
        });
        tv_server_all_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EngineStartAct().startToSalesRecordAct(getActivity(),1);
            }
        });
        // The remaining labels each start an activity with an explicit Intent built from the host
        // activity.
        tv_oa_now_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WithDrawMoneyActivity.class);
                startActivity(intent);
            }
        });
        tv_oa_withdraw_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WithdrawRecordActivity.class);
                startActivity(intent);
            }
        });
        tv_server_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StatisticsStudentActivity.class);
                startActivity(intent);
            }
        });
        tv_server_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeamActivity.class);
                startActivity(intent);
            }
        });
        tv_server_expend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ExpandActivity.class);
                startActivity(intent);
            }
        });
        tv_server_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MaterialActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView(View view) {
        // Every id must exist in the inflated layout; otherwise findViewById returns null and the
        // later setText or setOnClickListener calls fail.
        tv_server_type =view.findViewById(R.id.tv_server_type);
        tv_oa_operate =view.findViewById(R.id.tv_oa_operate);
        tv_oa_today_price =view.findViewById(R.id.tv_oa_today_price);
        tv_oa_today_sales =view.findViewById(R.id.tv_oa_today_sales);
        tv_oa_month_price =view.findViewById(R.id.tv_oa_month_price);
        tv_oa_last_month_price =view.findViewById(R.id.tv_oa_last_month_price);
        tv_server_all_money =view.findViewById(R.id.tv_server_all_money);
        tv_oa_sales_surplus =view.findViewById(R.id.tv_oa_sales_surplus);
        tv_oa_sales_statistics =view.findViewById(R.id.tv_oa_sales_statistics);
        tv_oa_within_withdraw =view.findViewById(R.id.tv_oa_within_withdraw);
        tv_oa_already_withdraw =view.findViewById(R.id.tv_oa_already_withdraw);
        tv_oa_now_withdraw =view.findViewById(R.id.tv_oa_now_withdraw);
        tv_oa_withdraw_record =view.findViewById(R.id.tv_oa_withdraw_record);
        tv_server_statistics =view.findViewById(R.id.tv_server_statistics);
        tv_server_team =view.findViewById(R.id.tv_server_team);
        tv_server_expend =view.findViewById(R.id.tv_server_expend);
        tv_server_material =view.findViewById(R.id.tv_server_material);
        textView26 =view.findViewById(R.id.textView26);

        // Checks isoa against "3", "2" and "4" in turn, fetching the user bean again for each
        // test. "3" and "4" hide the team entry, and "4" also hides the sales surplus pair. Any
        // other value keeps the layout's default title and leaves every view visible.
        if ("3".equals(Tools.getInstance().getUserBean(getActivity()).getIsoa())) {
            tv_server_type.setText("服务商");
            //服务商不能看到团队旗下的
            tv_server_team.setVisibility(View.GONE);
        } else if ("2".equals(Tools.getInstance().getUserBean(getActivity()).getIsoa())) {
            tv_server_type.setText("运营商");
        }else if ("4".equals(Tools.getInstance().getUserBean(getActivity()).getIsoa())) {
            tv_server_type.setText("网销部专线");
            //购药金  去掉
            tv_oa_sales_surplus.setVisibility(View.GONE);
            textView26.setVisibility(View.GONE);
            //不显示团队信息
            tv_server_team.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isInitData() {
        return true;
    }

    /**
     * Must match the layout inflated in onCreateView; change both together.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_server_oa;
    }
}
