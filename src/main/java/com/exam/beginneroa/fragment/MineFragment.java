/*
 * Shows the logged-in user's profile (avatar, nickname, student number, phone and a role badge),
 * with links to phone binding, the user agreement and settings. Each resume while visible, and
 * each re-show after being hidden, runs initData. initData shows a progress dialog and asks the
 * presenter for the user's info by token. getMineUserInfoSuccess then closes the dialog, keeps the
 * returned bean and fills the views, which initView must already have looked up.
 */
package com.exam.beginneroa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.exam.beginneroa.R;
import com.exam.beginneroa.activity.BindPhoneActivity;
import com.exam.beginneroa.activity.SettingActivity;
import com.exam.beginneroa.bean.UserInfoBean;
import com.exam.beginneroa.utils.EngineStartAct;
import com.exam.beginneroa.utils.GlideUtils;
import com.exam.beginneroa.utils.Logger;
import com.exam.beginneroa.utils.Tools;

public class MineFragment extends BaseImplFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Tracks visibility from onHiddenChanged, so onResume does not reload while the fragment is
     * hidden.
     */
    private boolean isFragShow = true;

    private TextView tv_mine_user_role, tv_mine_user_Name, tv_mine_qrcode, tv_mine_user_setting,
            tv_mine_user_agreement, tv_mine_user_num, tv_user_bind_phone, tv_mine_user_phone;
    /**
     * Last profile received from the presenter; stays null until the first successful load.
     */
    private UserInfoBean userInfoBean;
    private ImageView img_mine_user_header;

    public MineFragment() {
    }

    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the profile again on every visible resume, including the return from activities
        // started by the click listeners.
        if (isFragShow) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.loge("MineFragment", "onHiddenChanged");
        // Show/hide does not go through onResume, so showing the fragment again reloads here.
        isFragShow = !hidden;
        if (isFragShow) {
            initData();
        }

    }

    @Override
    protected void initData() {
        // The dialog is closed by dismissProgressDialog in getMineUserInfoSuccess.
        showProgressDialog();
        mPresenter.getMineUserInfo(Tools.getInstance().getUserToken());
    }

    @Override
    public void getMineUserInfoSuccess(UserInfoBean userInfoBean) {
        super.getMineUserInfoSuccess(userInfoBean);
        dismissProgressDialog();
        // A null bean leaves the views and the stored bean unchanged; the dialog has already been
        // closed above.
        if (userInfoBean != null) {
            this.userInfoBean = userInfoBean;
            GlideUtils.circleLoad(getActivity(), userInfoBean.getAvatar(), R.drawable.icon_user_default_header, img_mine_user_header);
            tv_mine_user_Name.setText(userInfoBean.getNickname());
            // A null student number would appear as the text null after the 学号 label, through
            // string concatenation.
            tv_mine_user_num.setText("学号：" + userInfoBean.getStu_no());
            tv_mine_user_phone.setText(userInfoBean.getMobile());
            // The role label comes from the isoa string: "2" gives 运营商 with the server badge, "3"
            // gives 服务商 with the server badge, and any other value, null included, falls to 网销
            // with the monitor badge.
            if ("2".equals(userInfoBean.getIsoa())) {
                tv_mine_user_role.setText("运营商");
                tv_mine_user_role.setBackgroundResource(R.drawable.icon_user_role_server);
            } else if ("3".equals(userInfoBean.getIsoa())) {
                tv_mine_user_role.setText("服务商");
                tv_mine_user_role.setBackgroundResource(R.drawable.icon_user_role_server);
            } else if ("3".equals(userInfoBean.getIsoa())) {
                tv_mine_user_role.setText("家长");
                tv_mine_user_role.setBackgroundResource(R.drawable.icon_user_role_monitor);
            } else {
                tv_mine_user_role.setText("网销");
                tv_mine_user_role.setBackgroundResource(R.drawable.icon_user_role_monitor);
            }
        }
    }

    @Override
    protected void initListener() {
        tv_user_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the phone-binding screen; on return, onResume reloads the profile.
                startActivity(new Intent(getActivity(), BindPhoneActivity.class));
            }
        });
        // 用户协议
        tv_mine_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EngineStartAct().startToAgreeemntAct(getActivity(), 3);
            }
        });
        // 设置
        tv_mine_user_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView(View view) {
        // initListener and getMineUserInfoSuccess use these fields, which stay null until this
        // lookup runs.
        img_mine_user_header = view.findViewById(R.id.img_mine_user_header);
        tv_mine_user_role = view.findViewById(R.id.tv_mine_user_role);
        tv_mine_user_Name = view.findViewById(R.id.tv_mine_user_Name);
        tv_mine_user_num = view.findViewById(R.id.tv_mine_user_num);
        tv_user_bind_phone = view.findViewById(R.id.tv_user_bind_phone);
        tv_mine_user_phone = view.findViewById(R.id.tv_mine_user_phone);
        tv_mine_user_agreement = view.findViewById(R.id.tv_mine_user_agreement);
        tv_mine_user_setting = view.findViewById(R.id.tv_mine_user_setting);
        tv_mine_qrcode = view.findViewById(R.id.tv_mine_qrcode);

        Tools.getInstance().getUserBean(getActivity());
    }

    @Override
    protected boolean isInitData() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }
}
