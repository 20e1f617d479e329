/*
 * Base for member screens: initMember sets the title and reads the MemberInfoBean the caller
 * passed under a given key, and changePoint posts a point change for that member.
 */
package com.elvomex.baipuwang.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.MemberInfoBean;
import com.elvomex.baipuwang.net.common.RetrofitService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员的一个操作（充值、充次、积分调整、积分兑换）：传来的会员
 */
public abstract class MemberActionActivity extends TitleBarActivity {
    @BindView(R.id.tv_member)
    TextView tvMember;

    protected MemberInfoBean mBean;

    /**
     * 标题栏，和调用方放在 key 下的会员
     */
    protected void initMember(String title, String key) {
        initTitle(title);
        mBean = (MemberInfoBean) getIntent().getSerializableExtra(key);
    }

    /**
     * 积分增减 point，记下 remark，成功后返回 222
     */
    protected void changePoint(String point, String remark, String toast) {
        // The request uses memId from mBean, so initMember must run first. point is sent as the
        // given string, for example "-30" from JfdhSelGoodActivity.
        JSONObject obj = new JSONObject();
        try {
            obj.put("memId", mBean.getMemId());
            obj.put("point", point);
            obj.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 222 is a result code on which MemberManagerActivity reloads its list.
        submit(RetrofitService.getApiService().integralChange(json(obj.toString())), toast, 222);
    }
}
