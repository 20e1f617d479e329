/*
 * Date strip that keeps one selected index and redraws every row whenever it changes, so the
 * highlighted row always matches check.
 */
package com.elvomex.baipuwang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.DateBean;
import com.elvomex.baipuwang.model.InterfaceBack;

/**
 * 日期条：点击一项即选中它，并回调 onResponse(DateBean)
 */
public class DateAdapter extends ItemAdapter<DateBean> {
    /**
     * -1 means nothing is selected, which makes getDate return null.
     */
    private int check = -1;

    public DateAdapter(Context context, InterfaceBack back) {
        super(context, R.layout.item_date, back);
    }

    public void setCheck(int position) {
        check = position;
        notifyDataSetChanged();
    }

    /** 选中的日期，没有选中时为 null */
    public DateBean getDate() {
        // The bounds check covers a stale index left over after setParams swaps in a shorter list.
        return check >= 0 && check < list.size() ? list.get(check) : null;
    }

    @Override
    void bind(View view, DateBean bean, int position) {
        ((TextView) view.findViewById(R.id.tv_week)).setText(bean.getWeek());
        ((TextView) view.findViewById(R.id.tv_date)).setText(bean.getAllDate().substring(5));
        // Selected state and colour are reset on every bind, because a recycled row would
        // otherwise keep an old highlight.
        view.setSelected(position == check);
        view.setBackgroundColor(position == check ? 0xFF1E88E5 : 0xFFFFFFFF);
    }

    @Override
    void onPick(int position) {
        setCheck(position);
    }
}
