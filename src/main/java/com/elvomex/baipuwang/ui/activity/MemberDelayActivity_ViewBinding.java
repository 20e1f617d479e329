/*
 * Connects MemberDelayActivity's annotated fields to views in its layout and routes clicks on four
 * of them to onViewClicked. The constructor looks up each view by id and casts it to the field's
 * declared type. It keeps the four clickable views so their listeners can be removed later. unbind
 * clears every field and listener and may run only once.
 */
package com.elvomex.baipuwang.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvomex.baipuwang.R;

public class MemberDelayActivity_ViewBinding implements Unbinder {
    /**
     * target is set to null by unbind, and that null is how a second unbind is detected.
     */
    private MemberDelayActivity target;

    /**
     * These four views are kept only so unbind can detach their click listeners.
     */
    private View leftBackClickView;
    private View selYqTimeClickView;
    private View selPayWayClickView;
    private View imgSaveClickView;

    /**
     * With no explicit root, the lookup starts at the window's decor view, so setContentView must
     * already have run.
     */
    public MemberDelayActivity_ViewBinding(MemberDelayActivity memberDelayActivity) {
        this(memberDelayActivity, memberDelayActivity.getWindow().getDecorView());
    }

    public MemberDelayActivity_ViewBinding(final MemberDelayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the quoted text names the field and method
        // in that error.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
        target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
        leftBackClickView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap triggers a
        // single onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.addPic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'addPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.sel_yq_time, "field 'selYqTime' and method 'onViewClicked'");
        target.selYqTime = Utils.castView(view, R.id.sel_yq_time, "field 'selYqTime'", TextView.class);
        selYqTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etYqMonery = Utils.findRequiredViewAsType(source, R.id.et_yq_monery, "field 'etYqMonery'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sel_pay_way, "field 'selPayWay' and method 'onViewClicked'");
        target.selPayWay = Utils.castView(view, R.id.sel_pay_way, "field 'selPayWay'", TextView.class);
        selPayWayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_save, "field 'imgSave' and method 'onViewClicked'");
        target.imgSave = Utils.castView(view, R.id.img_save, "field 'imgSave'", TextView.class);
        imgSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.cbSendMessage = Utils.findRequiredViewAsType(source, R.id.cb_send_message, "field 'cbSendMessage'", CheckBox.class);
        target.llSendMessage = Utils.findRequiredViewAsType(source, R.id.ll_send_message, "field 'llSendMessage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MemberDelayActivity target = this.target;
        // A second unbind fails here because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.leftBack = null;
        target.tvTitle = null;
        target.addPic = null;
        target.selYqTime = null;
        target.etYqMonery = null;
        target.selPayWay = null;
        target.imgSave = null;
        target.cbSendMessage = null;
        target.llSendMessage = null;

        // Removing the listeners stops the views from calling back into a screen whose fields are
        // already null.
        leftBackClickView.setOnClickListener(null);
        leftBackClickView = null;
        selYqTimeClickView.setOnClickListener(null);
        selYqTimeClickView = null;
        selPayWayClickView.setOnClickListener(null);
        selPayWayClickView = null;
        imgSaveClickView.setOnClickListener(null);
        imgSaveClickView = null;
    }
}
