/*
 * Read-only list of the sessions picked on the board, showing venue name and start-end time; rows
 * are not clickable because the callback is null.
 */
package com.elvomex.baipuwang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;

/**
 * 已选场次：场地名和时段
 */
public class RoomReserveClickAdapter extends ItemAdapter<GetBookingBoardBean.ItemArr> {

    public RoomReserveClickAdapter(Context context) {
        super(context, R.layout.item_room_reserve_click, null);
    }

    /**
     * The time comes from the session's own businessBegins and businessEnds, not from the board's
     * TimeArr.
     */
    @Override
    void bind(View view, GetBookingBoardBean.ItemArr item, int position) {
        ((TextView) view.findViewById(R.id.tv_desk_name)).setText(item.getDeskName());
        ((TextView) view.findViewById(R.id.tv_time)).setText(item.getBusinessBegins() + "-" + item.getBusinessEnds());
    }
}
