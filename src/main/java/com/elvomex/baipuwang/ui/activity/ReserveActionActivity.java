/*
 * Base class for booking-board actions. initSelection sets the title and reads the selected slots
 * ("bean") and date ("time") from the intent, so subclasses must call it before using selRoom or
 * time.
 */
package com.elvomex.baipuwang.ui.activity;

import com.elvomex.baipuwang.bean.GetBookingBoardBean;

import java.util.List;

/**
 * 看板上所选场次的一个操作（换场、修改、详情）：看板传来的所选场次 "bean" 和日期 "time"
 */
public abstract class ReserveActionActivity extends TitleBarActivity {
    protected List<GetBookingBoardBean.ItemArr> selRoom;
    protected String time;

    protected void initSelection(String title) {
        initTitle(title);
        selRoom = (List<GetBookingBoardBean.ItemArr>) getIntent().getSerializableExtra("bean");
        time = getIntent().getStringExtra("time");
    }
}
