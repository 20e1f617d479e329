/*
 * Hosts the bottom tabs. Reserve and setting are fragments created once in init and toggled with
 * hide and show, so each keeps its views and state. The member tab opens MemberManagerActivity
 * instead of swapping content.
 */
package com.elvomex.baipuwang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.ui.fragment.ReserveFragment;
import com.elvomex.baipuwang.ui.fragment.SettingFragment;
import com.elvomex.baipuwang.utils.ActivityUtil;

/**
 * 首页：底部 场地预定 / 会员 / 系统
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tv_tab_reserve)
    TextView tvTabReserve;
    @BindView(R.id.tv_tab_setting)
    TextView tvTabSetting;

    private Fragment reserveFragment;
    private Fragment settingFragment;
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared ActivityUtil instance.
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        reserveFragment = new ReserveFragment();
        settingFragment = new SettingFragment();
        showFragment(reserveFragment);
    }

    @OnClick({R.id.tv_tab_reserve, R.id.tv_tab_member, R.id.tv_tab_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_reserve:
                showFragment(reserveFragment);
                break;
            case R.id.tv_tab_member:
                // Opening members leaves current and the tab highlights unchanged, so coming back
                // shows the same fragment.
                startActivity(new Intent(this, MemberManagerActivity.class));
                break;
            case R.id.tv_tab_setting:
                showFragment(settingFragment);
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        // Tapping the tab already shown does nothing, which avoids an empty transaction.
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // The first display adds the fragment into fl_content; later displays only unhide it, so
        // its state is not rebuilt.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commit();
        current = fragment;
        // Only the two fragment tabs get a selected state; the member tab is never highlighted.
        tvTabReserve.setSelected(fragment == reserveFragment);
        tvTabSetting.setSelected(fragment == settingFragment);
    }
}
