/*
 * Hosts three tabs in a RadioGroup, each backed by a fragment. A fragment is created on first
 * selection, added once to frameLayout_main, and afterwards only shown or hidden. Selecting a tab
 * bolds the checked button, sets dark status-bar text, and shows the matching fragment while
 * hiding every other one recorded in fragmentList. initView selects the first tab by clicking it,
 * and an activity result with request code 293 and RESULT_OK switches to the second child.
 */
package com.exam.beginneroa.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.fragment.MessageFragment;
import com.exam.beginneroa.fragment.MineFragment;
import com.exam.beginneroa.fragment.ServerOaFragment;
import com.exam.beginneroa.utils.Tools;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseImplActivity {
    private static final String TAG = "MainActivity";

    private FrameLayout frameLayout_main;
    private RadioGroup rg_main;

    /**
     * Every fragment added to the container, in order of first selection; showFragment hides all
     * entries except the target.
     */
    private List<Fragment> fragmentList = new ArrayList<>();//fragment 列表
    private MessageFragment messageFragment; //消息
    private ServerOaFragment serverOaFragment;//管理
    private MineFragment mineFragment;//我的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initView() {
        frameLayout_main = findViewById(R.id.frameLayout_main);
        rg_main = findViewById(R.id.rg_main);

        RadioButton rb_main_page = findViewById(R.id.rb_main_page);
        Tools.getInstance().getUserBean(this);
        rb_main_page.setText("管理");
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The typeface loop casts every child of rg_main to RadioButton, so the group must
                // hold only radio buttons.
                for (int i = 0; i < rg_main.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) rg_main.getChildAt(i);
                    if (rb.isChecked()) {
                        rb.setTypeface(Typeface.DEFAULT_BOLD);//加粗
                    } else {
                        rb.setTypeface(Typeface.DEFAULT);//正常
                    }
                }
                switch (checkedId) {
                    case R.id.rb_main_page:
                        ImmersionBar.with(MainActivity.this).statusBarDarkFont(true, 0.2f).init();
                        Tools.getInstance().getUserBean(MainActivity.this);
                        addServerOaFragment();

                        break;
                    case R.id.rb_main_learn:
                        ImmersionBar.with(MainActivity.this).statusBarDarkFont(true, 0.2f).init();
                        addMessageFragment();
                        break;
                    case R.id.rb_main_mine:
                        ImmersionBar.with(MainActivity.this).statusBarDarkFont(true, 0.2f).init();
                        addMineFragment();
                        break;
                }
            }
        });
        // Clicking the first child fires the change listener, so the management tab is created and
        // shown at startup.
        rg_main.getChildAt(0).performClick();//触发单击

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 293 switches tabs, by clicking the second child so
        // the normal listener runs.
        if (requestCode == 293 && resultCode == RESULT_OK) {
            rg_main.getChildAt(1).performClick();//触发单击
        }

    }

    private void addServerOaFragment() {
        // Each fragment is created lazily and kept in its field, so the same instance is reused on
        // every later selection.
        if (serverOaFragment == null) {
            serverOaFragment = ServerOaFragment.newInstance("", "");
        }
        addFragment(serverOaFragment);
        showFragment(serverOaFragment);
    }

    private void addMineFragment() {
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance("", "");
        }
        addFragment(mineFragment);
        showFragment(mineFragment);
    }

    private void addMessageFragment() {
        if (messageFragment == null) {
            messageFragment = MessageFragment.newInstance("", "");
        }
        addFragment(messageFragment);
        showFragment(messageFragment);
    }


    private void addFragment(Fragment fragment) {
        // The isAdded check keeps a fragment from being added twice and keeps duplicates out of
        // fragmentList.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_main, fragment).commit();
            fragmentList.add(fragment);
        }
    }


    /**
     * Each hide and the final show are separate transactions committed in order, so the target
     * ends up visible and every other listed fragment hidden.
     */
    private void showFragment(Fragment fragment) {
        for (Fragment frag : fragmentList
        ) {
            if (frag != fragment) {
                getSupportFragmentManager().beginTransaction().hide(frag).commit();
            }
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }


    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }
}
