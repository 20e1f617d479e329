/*
 * Lists members that match the search box and the filters returned by MemberScreenActivity.
 * Depending on the type extra it works either as a picker or as the entry to member details. Every
 * reload rebuilds params from screen plus the search text, replaces list wholesale and redraws
 * rows in the same order, so a tapped position always indexes list. Child screens that report
 * changes trigger a reload through onActivityResult.
 */
package com.elvomex.baipuwang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.MemberBean;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员列表："type" 为 3 时是选择会员，点一行以 333 和 "member"（MemberBean）返回；
 * 否则点一行打开 MemberSelRechargeActivity
 */
public class MemberManagerActivity extends TitleBarActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lv_member)
    ListView lvMember;

    /**
     * 0 unless the caller sets the extra; only the value 3 changes behavior.
     */
    private int type;
    private List<MemberBean> list = new ArrayList<>();
    /**
     * MemberScreenActivity 选的筛选条件
     */
    private HashMap<String, String> screen = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        initTitle(type == 3 ? "选择会员" : "会员管理");
        lvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MemberBean bean = list.get(position);
                if (type == 3) {
                    setResult(333, new Intent().putExtra("member", bean));
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getMemId());
                    // Request code 101. Details open with only the member id, and the list reloads
                    // if that screen returns 222 or 333.
                    startActivityForResult(MemberSelRechargeActivity.class, bundle, 101);
                }
            }
        });
        loadData();
    }

    @OnClick({R.id.tv_search, R.id.tv_screen, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                loadData();
                break;
            case R.id.tv_screen:
                startActivityForResult(MemberScreenActivity.class, null, 104);
                break;
            case R.id.tv_add:
                startActivityForResult(AddOrEditMemberActivity.class, null, 102);
                break;
        }
    }

    private void loadData() {
        // Copying screen means adding search never alters the stored filters. search is put last,
        // so a filter entry with the same key would be overwritten by the typed text.
        Map<String, Object> params = new HashMap<>(screen);
        String search = etSearch.getText().toString().trim();
        // A blank search box leaves the key out entirely instead of sending an empty string.
        if (!TextUtils.isEmpty(search)) {
            params.put("search", search);
        }
        RetrofitService.getApiService().getMemberList(params)
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        list = result.getData(new TypeToken<List<MemberBean>>() {
                        }.getType());
                        List<String> rows = new ArrayList<>();
                        for (MemberBean bean : list) {
                            // Each row has two lines: name and mobile, then level, "No." with the
                            // card number, and 余额 with the money. Null strings go through
                            // StringUtils.null2Length0.
                            rows.add(StringUtils.null2Length0(bean.getMemName()) + "  " + StringUtils.null2Length0(bean.getMobile())
                                    + "\n" + StringUtils.null2Length0(bean.getLevelName()) + "  No." + bean.getMemCardNo()
                                    + "  余额 " + bean.getMoney());
                        }
                        lvMember.setAdapter(new ArrayAdapter<>(MemberManagerActivity.this, android.R.layout.simple_list_item_1, rows));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filters are replaced only when the screen returns RESULT_OK with data, so backing out
        // keeps the previous ones.
        if (requestCode == 104 && resultCode == RESULT_OK && data != null) {
            screen = (HashMap<String, String>) data.getSerializableExtra("params");
            loadData();
        }
        // This check ignores the request code, so whichever child screen finishes with 222 or 333
        // causes a reload.
        if (resultCode == 222 || resultCode == 333) {
            loadData();
        }
    }
}
