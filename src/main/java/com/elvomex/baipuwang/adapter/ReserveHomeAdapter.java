/*
 * Lists venue types with their free-session and venue counts. On a click it writes the item's list
 * position into the bean before the base class passes the bean to the callback.
 */
package com.elvomex.baipuwang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.ReserveHomeBean;
import com.elvomex.baipuwang.model.InterfaceBack;

/**
 * 预订首页的场地类型列表：名称和当天空闲场次；点击回调 onResponse(ReserveHomeBean)，其 postion 为点击的位置
 */
public class ReserveHomeAdapter extends ItemAdapter<ReserveHomeBean> {

    public ReserveHomeAdapter(Context context, InterfaceBack back) {
        super(context, R.layout.item_reserve_home, back);
    }

    @Override
    void bind(View view, ReserveHomeBean bean, int position) {
        ((TextView) view.findViewById(R.id.tv_type_name)).setText(bean.getTypeName());
        ((TextView) view.findViewById(R.id.tv_free)).setText("空闲 " + bean.getFreeNum() + " 场次 / " + bean.getDeskNum() + " 个场地");
    }

    @Override
    void onPick(int position) {
        // This runs before back.onResponse, so the receiver can call getPostion to learn which row
        // was tapped.
        list.get(position).setPostion(position);
    }
}
