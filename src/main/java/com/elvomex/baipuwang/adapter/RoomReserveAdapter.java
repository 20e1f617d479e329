/*
 * Adapts the booking board to the excel-panel library. Venues form the top headers and time slots
 * the left headers, and each cell shows a status label, an optional booker name and a background
 * colour. Each cell holds its ItemArr as the view tag, so the one shared click listener can tell
 * which session was tapped. The selection colour takes priority over the status colour.
 */
package com.elvomex.baipuwang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;

import com.elvomex.baipuwang.bean.GetBookingBoardBean;
import com.elvomex.baipuwang.bean.PostReserveOrderBean;

/**
 * 预约看板：表头为场地，左侧为时段，每格显示场次状态（已预订的带预订人），选中的格子高亮。
 * 每格的 tag 是它的 ItemArr，点击交给构造时传入的 listener。
 */
public class RoomReserveAdapter extends BaseExcelPanelAdapter<PostReserveOrderBean.ListBean, GetBookingBoardBean.TimeArr, GetBookingBoardBean.ItemArr> {
    private final View.OnClickListener listener;

    public RoomReserveAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View onCreateTopView(ViewGroup parent) {
        return newText();
    }

    @Override
    public void onBindTopView(View view, int column, PostReserveOrderBean.ListBean item) {
        ((TextView) view).setText(item.getDeskName());
    }

    @Override
    public View onCreateLeftView(ViewGroup parent) {
        return newText();
    }

    @Override
    public void onBindLeftView(View view, int row, GetBookingBoardBean.TimeArr item) {
        ((TextView) view).setText(item.getBegin() + "-" + item.getEnd());
    }

    @Override
    public View onCreateCellView(ViewGroup parent) {
        return newText();
    }

    @Override
    public void onBindCellView(View view, int row, int column, GetBookingBoardBean.ItemArr item) {
        TextView tv = (TextView) view;
        // The tag and the listener are set before the null check, so an empty cell is still
        // clickable and reports a null tag.
        tv.setTag(item);
        tv.setOnClickListener(listener);
        if (item == null) {
            tv.setText("");
            return;
        }
        String text = statusName(item.getStatus());
        // A free session (status 0) never shows a name, even when memName is present.
        if (item.getStatus() != 0 && !TextUtils.isEmpty(item.getMemName())) {
            text += "\n" + item.getMemName();
        }
        tv.setText(text);
        // Either selection flag counts, and a selected cell gets the selection colour whatever its
        // status.
        boolean selected = item.isChoose() || item.isChoose2();
        tv.setSelected(selected);
        tv.setBackgroundColor(selected ? 0xFFFF7043 : statusColor(item.getStatus()));
    }

    private TextView newText() {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Any code not listed here, including 2, 7, 8 and 10, falls through to the in-use label.
     */
    private static String statusName(int status) {
        switch (status) {
            case 0:
                return "空闲";
            case 6:
                return "锁定";
            case 5:
            case 9:
            case 11:
                return "已预订";
            case 4:
                return "已支付";
            default:
                return "使用中";
        }
    }

    /**
     * The colours follow statusName's grouping, except that status 4 shares the default colour
     * with the other in-use codes.
     */
    private static int statusColor(int status) {
        switch (status) {
            case 0:
                return 0xFFFFFFFF;
            case 6:
                return 0xFFBDBDBD;
            case 5:
            case 9:
            case 11:
                return 0xFFBBDEFB;
            default:
                return 0xFFC8E6C9;
        }
    }
}
