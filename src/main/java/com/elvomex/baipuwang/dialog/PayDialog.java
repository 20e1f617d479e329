/*
 * Shows the amount to collect and hands a tap on any payment option, or on cancel, to one
 * OnItemClickListener as the tapped View. The listener tells the options apart by view id and
 * decides whether to dismiss, because the dialog never closes itself.
 */
package com.elvomex.baipuwang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elvomex.baipuwang.R;

/**
 * 收款方式：显示应收金额，点选的方式（l_cash、l_card、l_weixin、l_zhifubao、l_yue、l_saoma、l_other、tv_cancel）
 * 交给 OnItemClickListener，由调用方决定怎么收、何时关闭
 */
public class PayDialog extends Dialog implements View.OnClickListener {
    /**
     * Every id here must exist in R.layout.dialog_pay, since the constructor attaches the click
     * handler to each one and a missing view would make it fail.
     */
    private static final int[] ITEMS = {R.id.l_cash, R.id.l_card, R.id.l_weixin, R.id.l_zhifubao, R.id.l_yue,
            R.id.l_saoma, R.id.l_other, R.id.tv_cancel};
    private OnItemClickListener onItemClickListener;

    /**
     * type and from are the caller's marks of where the dialog was opened (0, "dc"); the dialog
     * looks the same for every caller.
     */
    public PayDialog(Activity activity, String money, int type, String from) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay);
        ((TextView) findViewById(R.id.tv_pay_money)).setText("¥ " + money);
        for (int id : ITEMS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.setOnItemClick(v);
        }
    }

    public interface OnItemClickListener {
        void setOnItemClick(View v);
    }
}
