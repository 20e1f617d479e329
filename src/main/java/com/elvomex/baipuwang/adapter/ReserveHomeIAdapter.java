/*
 * Type strip above the board that both writes the tapped position into the bean and keeps a single
 * highlighted selection.
 */
package com.elvomex.baipuwang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.ReserveHomeBean;
import com.elvomex.baipuwang.model.InterfaceBack;

/**
 * 看板上方的场地类型条：点击一项即选中它，回调 onResponse(ReserveHomeBean)，其 postion 为点击的位置
 */
public class ReserveHomeIAdapter extends ItemAdapter<ReserveHomeBean> {
    /**
     * Stays -1 until a row is picked or setCheck is called, so no row starts highlighted.
     */
    private int check = -1;

    public ReserveHomeIAdapter(Context context, InterfaceBack back) {
        super(context, R.layout.item_reserve_home_i, back);
    }

    public void setCheck(int position) {
        check = position;
        notifyDataSetChanged();
    }

    @Override
    void bind(View view, ReserveHomeBean bean, int position) {
        ((TextView) view.findViewById(R.id.tv_type_name)).setText(bean.getTypeName());
        view.setSelected(position == check);
        view.setBackgroundColor(position == check ? 0xFF1E88E5 : 0xFFFFFFFF);
    }

    @Override
    void onPick(int position) {
        // The position is written first, then setCheck redraws every row, and both happen before
        // the callback receives the bean.
        list.get(position).setPostion(position);
        setCheck(position);
    }
}
