/*
 * Base for fragments. It keeps the host context and activity from onAttach, inflates layoutId and
 * binds ButterKnife views in onCreateView before calling initView. It calls onLazyLoadOnce the
 * first time the fragment resumes. The binding is released in onDestroyView, while the loaded flag
 * lasts for the whole fragment instance.
 */
package com.elvomex.baipuwang.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends RxFragment {
    protected Activity activity;
    protected Context context;
    private Unbinder unbinder;
    /**
     * Set on the first onResume and never cleared here, so recreating the view does not load
     * again; only a new fragment instance starts at false.
     */
    private boolean loaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首次显示时加载一次
        if (!loaded) {
            loaded = true;
            onLazyLoadOnce();
        }
    }

    protected abstract int layoutId();

    protected abstract void initView(View parent);

    /**
     * Empty by default; subclasses override it to load data the first time the fragment is shown.
     */
    protected void onLazyLoadOnce() {
    }

    protected void jumpToActivity(Class<?> cls) {
        // Starts the target screen with a plain intent and no extras, using the context stored in
        // onAttach.
        startActivity(new Intent(context, cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
