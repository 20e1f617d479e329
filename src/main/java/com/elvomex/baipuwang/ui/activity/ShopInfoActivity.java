/*
 * Edits the shop name. init reads a "shopBean" extra and prefills the field. save posts merchantId
 * and the trimmed name as JSON to updateShop. On success the returned shop replaces the static
 * ImpParamLoading.shopBean, a toast is shown, and the activity finishes with result 100.
 */
package com.elvomex.baipuwang.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.GetInfo;
import com.elvomex.baipuwang.model.ImpParamLoading;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.ResponseObserver;
import com.elvomex.baipuwang.net.common.RetrofitService;
import com.elvomex.baipuwang.utils.RxUtil;
import com.elvomex.baipuwang.utils.StringUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺信息：修改店铺名称
 */
public class ShopInfoActivity extends TitleBarActivity {
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    private GetInfo.ShopBean shopBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle("店铺信息");
        // The extra must be present: shopBean is dereferenced on the next line and again in save.
        shopBean = (GetInfo.ShopBean) getIntent().getSerializableExtra("shopBean");
        etShopName.setText(StringUtils.null2Length0(shopBean.getShopName()));
    }

    @OnClick(R.id.tv_save)
    public void save() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("merchantId", shopBean.getMerchantId());
            // Trimming means a name typed as " Shop " is saved as "Shop".
            jsonObject.put("shopName", etShopName.getText().toString().trim());
        } catch (JSONException e) {
            // After a JSONException, the request still goes out with whatever was put before the
            // failure.
            e.printStackTrace();
        }
        // The request body is built by hand here, with media type application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitService.getApiService().updateShop(requestBody)
                .compose(bindToLifecycle())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        // Because the static copy is updated, other code reading
                        // ImpParamLoading.shopBean sees the saved shop without fetching it again.
                        ImpParamLoading.shopBean = result.getData(GetInfo.ShopBean.class);
                        showToast("保存成功");
                        // 100 makes SettingFragment reload the shop
                        setResult(100);
                        finish();
                    }
                });
    }
}
