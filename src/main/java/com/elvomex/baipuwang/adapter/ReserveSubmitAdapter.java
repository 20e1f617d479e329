/*
 * Read-only list of the sessions being booked; because the callback is null, the base adapter
 * attaches no click listeners.
 */
package com.elvomex.baipuwang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;

/**
 * 预约的场次：场地、日期时段、金额
 */
public class ReserveSubmitAdapter extends ItemAdapter<GetBookingBoardBean.ItemArr> {

    public ReserveSubmitAdapter(Context context) {
        super(context, R.layout.item_reserve_submit, null);
    }

    /**
     * When money is null the amount cell is left blank instead of showing the text null; the time
     * reads as the date followed by start-end.
     */
    @Override
    void bind(View view, GetBookingBoardBean.ItemArr item, int position) {
        ((TextView) view.findViewById(R.id.tv_submit_desk)).setText(item.getDeskName());
        ((TextView) view.findViewById(R.id.tv_submit_time)).setText(item.getBookingDate() + " " + item.getBusinessBegins() + "-" + item.getBusinessEnds());
        ((TextView) view.findViewById(R.id.tv_submit_money)).setText(item.getMoney() != null ? "¥ " + item.getMoney() : "");
    }
}
