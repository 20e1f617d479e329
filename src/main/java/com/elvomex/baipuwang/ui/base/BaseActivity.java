/*
 * Base for screens. onCreate sets the layout from getLayoutId, binds ButterKnife views and then
 * calls init, and onDestroy releases the binding. Because it extends RxAppCompatActivity, requests
 * can be tied to the screen's lifecycle.
 */
package com.elvomex.baipuwang.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.elvomex.baipuwang.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends RxAppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // init runs last so that bound view fields are already set; savedInstanceState is passed
        // through and is null on a fresh start.
        init(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Starts the given class for a result; a null bundle starts it with no extras, and the result
     * comes back through onActivityResult with requestCode.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
