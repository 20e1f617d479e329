/*
 * Collects member filter criteria and returns them to the caller as a HashMap extra named
 * "params". Date rows keep their value only as TextView text. Option rows (level, status, face,
 * source) store the chosen key in picked through onOption. img_save merges both, skips empty text,
 * and finishes with RESULT_OK. img_cler empties every row and picked together. The level list is
 * fetched from getMemberLvList on each tap before its picker opens.
 */
package com.elvomex.baipuwang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.MemebrLvListBean;
import com.elvomex.baipuwang.bean.PublicKeyValueBean;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.ui.base.BaseActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.ConstUtils;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StatusBarUtil;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.DatePicker;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.OptionPicker;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnDatePickedListener;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnOptionPickedListener;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.entity.DateEntity;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.widget.DateWheelLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 会员筛选：选好的条件以 "params"（HashMap，getMemberList 的参数）返回 RESULT_OK
 */
public class MemberScreenActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.et_vip)
    EditText etVip;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.birthday_time_right)
    ImageView birthdayTimeRight;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.sel_consume_time)
    TextView selConsumeTime;
    @BindView(R.id.consume_time_right)
    ImageView consumeTimeRight;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.sel_create_time)
    TextView selCreateTime;
    @BindView(R.id.create_time_right)
    ImageView createTimeRight;
    @BindView(R.id.tv_due)
    TextView tvDue;
    @BindView(R.id.sel_due_time)
    TextView selDueTime;
    @BindView(R.id.due_time_right)
    ImageView dueTimeRight;
    @BindView(R.id.sel_lv)
    TextView selLv;
    @BindView(R.id.lv_right)
    ImageView lvRight;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.sel_status)
    TextView selStatus;
    @BindView(R.id.sel_face)
    TextView sel_face;
    @BindView(R.id.status_right)
    ImageView statusRight;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.sel_from)
    TextView selFrom;
    @BindView(R.id.from_right)
    ImageView fromRight;
    @BindView(R.id.img_save)
    TextView imgSave;
    @BindView(R.id.sel_birthday_start_time)
    TextView selBirthdayStartTime;
    @BindView(R.id.middle_view)
    TextView middleView;
    @BindView(R.id.sel_birthday_end_time)
    TextView selBirthdayEndTime;
    @BindView(R.id.re_vip_level)
    RecyclerView reVipLevel;
    @BindView(R.id.re_vip_zt)
    RecyclerView re_vip_zt;
    @BindView(R.id.re_vip_rl)
    RecyclerView re_vip_rl;

    /**
     * 选项条件：getMemberList 的参数名 → 选中的 key
     */
    private final HashMap<String, String> picked = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared ActivityUtil instance after the base setup in
        // super.onCreate has run.
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_screen;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("会员筛选");
        // Sizes the placeholder statusBar view to the system status bar height, so the title row
        // sits below it.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.left_back, R.id.sel_consume_time, R.id.sel_create_time, R.id.sel_due_time, R.id.sel_lv, R.id.sel_status,
            R.id.sel_face, R.id.sel_from, R.id.img_save, R.id.sel_birthday_start_time, R.id.sel_birthday_end_time, R.id.img_cler})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            // All five date rows share one handler. The TextView itself holds the chosen date, and
            // img_save reads it back field by field.
            case R.id.sel_birthday_start_time:
            case R.id.sel_birthday_end_time:
            case R.id.sel_consume_time:
            case R.id.sel_create_time:
            case R.id.sel_due_time:
                onDate((TextView) view);
                break;
            case R.id.sel_lv:
                onSelectLv();
                break;
            case R.id.sel_status:
                List<PublicKeyValueBean> states = new ArrayList<>();
                states.add(new PublicKeyValueBean("0", "正常"));
                states.add(new PublicKeyValueBean("1", "锁定"));
                // "state" is the parameter name the picked key is stored under. The row shows the
                // label, while picked receives "0" or "1".
                onOption(selStatus, "state", states);
                break;
            case R.id.sel_face:
                List<PublicKeyValueBean> faces = new ArrayList<>();
                faces.add(new PublicKeyValueBean("1", "已录入"));
                faces.add(new PublicKeyValueBean("0", "未录入"));
                onOption(sel_face, "face", faces);
                break;
            case R.id.sel_from:
                List<PublicKeyValueBean> sources = new ArrayList<>();
                // Key and label are the same text here, so the row text and the value sent are
                // identical.
                sources.add(new PublicKeyValueBean("APP端", "APP端"));
                sources.add(new PublicKeyValueBean("PC端", "PC端"));
                onOption(selFrom, "regSource", sources);
                break;
            // Clearing the text alone would leave old option keys in picked, and they would still
            // be sent on save. Clearing both keeps the view and the map in step.
            case R.id.img_cler:
                etVip.setText("");
                for (TextView tv : new TextView[]{selBirthdayStartTime, selBirthdayEndTime, selConsumeTime, selCreateTime,
                        selDueTime, selLv, selStatus, sel_face, selFrom}) {
                    tv.setText("");
                }
                picked.clear();
                break;
            case R.id.img_save:
                // Starts from a copy of the option keys, then adds the non-empty text fields on
                // top. For example, card no. "A01" plus a status pick gives
                // {"state":"0","memCardNo":"A01"}.
                HashMap<String, String> params = new HashMap<>(picked);
                put(params, "memCardNo", etVip.getText().toString().trim());
                put(params, "birthdayStart", selBirthdayStartTime.getText().toString());
                put(params, "birthdayEnd", selBirthdayEndTime.getText().toString());
                put(params, "lastBuyStart", selConsumeTime.getText().toString());
                put(params, "createStart", selCreateTime.getText().toString());
                put(params, "passDateEnd", selDueTime.getText().toString());
                // HashMap is Serializable, which is what lets it travel as the "params" extra.
                setResult(RESULT_OK, new Intent().putExtra("params", params));
                finish();
                break;
        }
    }

    /**
     * Adds a criterion only when its text is non-empty, so unfilled rows are left out of the map
     * entirely instead of being sent as empty strings.
     */
    private void put(HashMap<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * 取会员等级后选择
     */
    private void onSelectLv() {
        // The level picker opens only from onSuccess. It therefore waits for the level list and
        // never appears if no successful response arrives.
        RetrofitService.getApiService().getMemberLvList()
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        List<MemebrLvListBean> lvBean = result.getData(new TypeToken<List<MemebrLvListBean>>() {
                        }.getType());
                        List<PublicKeyValueBean> levels = new ArrayList<>();
                        // Each level's id becomes the key stored under "levelId", and its name
                        // becomes the row text.
                        for (MemebrLvListBean bean : lvBean) {
                            levels.add(new PublicKeyValueBean(bean.getLevelId(), bean.getLevelName()));
                        }
                        onOption(selLv, "levelId", levels);
                    }
                });
    }

    /**
     * Opens a date wheel for one of the date rows and writes the picked date back into that same
     * TextView.
     */
    private void onDate(final TextView view) {
        DatePicker picker = new DatePicker(this);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // The formatted date lives only in the TextView text, which is what img_save later
                // reads and what the next opening of this row parses.
                view.setText(ConstUtils.getTime(year, month, day));
            }
        });
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateLabel("年", "月", "日");
        // The range runs from 100 years back to 30 years ahead. The wheel starts on today when the
        // row is empty; otherwise it starts on the date DateEntity.stringDay parses from the row's
        // current text.
        wheelLayout.setRange(DateEntity.yearOnFuture(-100), DateEntity.yearOnFuture(30),
                TextUtils.isEmpty(view.getText().toString()) ? DateEntity.today() : DateEntity.stringDay(view.getText().toString()));
        picker.show();
    }

    /**
     * Shows a picker over list. On a pick it writes the label to view and the key into picked
     * under param, so re-picking the same row overwrites the earlier key. The current row text
     * preselects the wheel.
     */
    private void onOption(final TextView view, final String param, List<PublicKeyValueBean> list) {
        OptionPicker picker = new OptionPicker(this);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                PublicKeyValueBean bean = (PublicKeyValueBean) item;
                view.setText(bean.getValue());
                picked.put(param, bean.getKey());
            }
        });
        picker.setData(list);
        picker.setDefaultValue(view.getText().toString());
        picker.show();
    }
}
