package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 换场：把所选场次换到同类型的另一个场地
 */
public class ReserveHCActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.lv_desk)
    ListView lvDesk;

    private List<GetBookingBoardBean.ItemArr> selRoom;
    private List<GetBookingBoardBean.DeskArr> desks = new ArrayList<>();
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_hc;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("换场");
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(params);
        selRoom = (List<GetBookingBoardBean.ItemArr>) getIntent().getSerializableExtra("bean");
        time = getIntent().getStringExtra("time");
        List<GetBookingBoardBean.DeskArr> allDesks = (List<GetBookingBoardBean.DeskArr>) getIntent().getSerializableExtra("desk");
        StringBuilder current = new StringBuilder("当前场次：");
        for (GetBookingBoardBean.ItemArr item : selRoom) {
            current.append("\n").append(item.getDeskName()).append(" ")
                    .append(item.getBusinessBegins()).append("-").append(item.getBusinessEnds());
        }
        tvCurrent.setText(current.toString());
        // 可换的场地：除当前场地外的同类型场地
        List<String> names = new ArrayList<>();
        for (GetBookingBoardBean.DeskArr desk : allDesks) {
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

    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        finish();
    }

    private void updateDesk(GetBookingBoardBean.DeskArr desk) {
        try {
            JSONArray arrays = new JSONArray();
            for (int i = 0; i < selRoom.size(); i++) {
                JSONObject child = new JSONObject();
                child.put("billId", selRoom.get(i).getBillId());
                child.put("deskId", selRoom.get(i).getDeskId());
                child.put("businessBegins", selRoom.get(i).getBusinessBegins());
                arrays.put(i, child);
            }
            JSONObject submitOb = new JSONObject();
            submitOb.put("bookingDate", time);
            submitOb.put("deskId", desk.getDeskId());
            submitOb.put("list", arrays);
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), submitOb.toString());
            RetrofitService.getApiService().updateDesk(jsonBody).compose(this.bindToLifecycle())
                    .compose(RxUtil.rxSchedulerHelper(this, true))
                    .subscribe(new ResponseObserver<BasicResponse>() {
                        @Override
                        public void onSuccess(BasicResponse response) {
                            showToast("换场成功");
                            finish();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
