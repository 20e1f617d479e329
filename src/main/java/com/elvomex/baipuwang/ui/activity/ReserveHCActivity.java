/*
 * Moves the selected slots to another venue. init lists the current slots, then fills a ListView
 * with every venue from the "desk" extra except the one the first selected slot is on. Tapping a
 * row posts all slots with the new deskId through submit, returning RESULT_OK. desks and the
 * list's names are built in the same loop, so one row position indexes both.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;
import com.elvomex.baipuwang.bean.PostReserveOrderBean;
import com.elvomex.baipuwang.net.common.RetrofitService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 换场：把所选场次换到同类型的另一个场地（"desk" 是看板上的场地）
 */
public class ReserveHCActivity extends ReserveActionActivity {
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.lv_desk)
    ListView lvDesk;

    /**
     * Kept parallel to the shown names, position for position, so a click position maps straight
     * to its venue.
     */
    private List<PostReserveOrderBean.ListBean> desks = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_hc;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initSelection("换场");
        List<PostReserveOrderBean.ListBean> allDesks = (List<PostReserveOrderBean.ListBean>) getIntent().getSerializableExtra("desk");
        StringBuilder current = new StringBuilder("当前场次：");
        for (GetBookingBoardBean.ItemArr item : selRoom) {
            current.append("\n").append(item.getDeskName()).append(" ")
                    .append(item.getBusinessBegins()).append("-").append(item.getBusinessEnds());
        }
        tvCurrent.setText(current.toString());
        // 可换的场地：除当前场地外的同类型场地
        List<String> names = new ArrayList<>();
        for (PostReserveOrderBean.ListBean desk : allDesks) {
            // selRoom must be non-empty here, because only its first slot's deskId is compared and
            // that venue is the only one left out.
            if (!desk.getDeskId().equals(selRoom.get(0).getDeskId())) {
                desks.add(desk);
                names.add(desk.getDeskName());
            }
        }
        lvDesk.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvDesk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updateDesk(desks.get(position));
            }
        });
    }

    private void updateDesk(PostReserveOrderBean.ListBean desk) {
        try {
            JSONArray list = new JSONArray();
            for (GetBookingBoardBean.ItemArr item : selRoom) {
                // Each entry carries the slot's current bill, venue and start time. The target
                // venue goes once, at the top level.
                list.put(new JSONObject().put("billId", item.getBillId()).put("deskId", item.getDeskId())
                        .put("businessBegins", item.getBusinessBegins()));
            }
            // For example, moving two slots to venue D sends
            // {"bookingDate":time,"deskId":D,"list":[two entries]}.
            JSONObject submitOb = new JSONObject().put("bookingDate", time).put("deskId", desk.getDeskId()).put("list", list);
            submit(RetrofitService.getApiService().updateDesk(json(submitOb.toString())), "换场成功", RESULT_OK);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
