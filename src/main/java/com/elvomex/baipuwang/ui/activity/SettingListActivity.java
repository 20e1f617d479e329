/*
 * Base for settings screens that show a single-column list. A subclass passes a request and a
 * field name to showList. On success, showList reads that field from each item and hands the
 * strings to showRows. The request is tied to the activity lifecycle.
 */
package com.elvomex.baipuwang.ui.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.utils.RxUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设置里的列表页：一行一条
 */
public abstract class SettingListActivity extends TitleBarActivity {
    @BindView(R.id.lv_list)
    ListView lvList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_list;
    }

    /**
     * 请求列表，每行显示一项的 key 字段
     */
    protected void showList(Observable<BasicResponse> call, final String key) {
        call.compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        List<Map<String, Object>> list = result.getData(new TypeToken<List<Map<String, Object>>>() {
                        }.getType());
                        List<String> names = new ArrayList<>();
                        for (Map<String, Object> item : list) {
                            // String.valueOf shows a missing field as "null". Gson parses numbers
                            // in an Object map as doubles, so an id of 3 shows as "3.0".
                            names.add(String.valueOf(item.get(key)));
                        }
                        showRows(names);
                    }
                });
    }

    /**
     * Replaces the adapter on every call. Subclasses can call or override it to supply rows
     * without a request.
     */
    protected void showRows(List<String> rows) {
        lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
