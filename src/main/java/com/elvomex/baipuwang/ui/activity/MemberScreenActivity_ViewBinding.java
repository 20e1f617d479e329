/*
 * Binds the views of MemberScreenActivity's layout to its fields and routes their clicks to one
 * handler. The constructor looks up each view by id under a root view, casts it where a typed
 * field needs it, and stores it on the activity. For each of the twelve clickable views it also
 * attaches a debouncing listener that calls target.onViewClicked, and keeps that view in a private
 * field. unbind reverses this: it nulls every activity field and then detaches each stored
 * listener. A second call to unbind throws.
 */
package com.elvomex.baipuwang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvomex.baipuwang.R;

public class MemberScreenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  private MemberScreenActivity target;

  /**
   * Each of the twelve view* fields holds one clickable view so unbind can remove its listener
   * later, including the one that has no matching activity field.
   */
  private View viewLeftBack;

  private View viewSelConsumeTime;

  private View viewSelCreateTime;

  private View viewSelDueTime;

  private View viewSelLv;

  private View viewSelStatus;

  private View viewSelFace;

  private View viewSelFrom;

  private View viewImgSave;

  private View viewSelBirthdayStartTime;

  private View viewSelBirthdayEndTime;

  private View viewImgCler;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window; the activity's content must already be set or the required lookups fail.
   */
  public MemberScreenActivity_ViewBinding(MemberScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in layout-field order, and the first missing or wrongly typed view throws, leaving
   * any later fields unassigned and later listeners unattached.
   */
  public MemberScreenActivity_ViewBinding(final MemberScreenActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws an IllegalStateException when the id is absent; the
    // quoted description only feeds that error message.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // The view is found untyped first because the same instance serves both the typed field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, naming the field from the
    // description.
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
    viewLeftBack = view;
    // ButterKnife's DebouncingOnClickListener lets only the first of several rapid clicks through
    // to doClick; all twelve listeners call the same method, which must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tvVipTitle'", TextView.class);
    target.etVip = Utils.findRequiredViewAsType(source, R.id.et_vip, "field 'etVip'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.birthdayTimeRight = Utils.findRequiredViewAsType(source, R.id.birthday_time_right, "field 'birthdayTimeRight'", ImageView.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sel_consume_time, "field 'selConsumeTime' and method 'onViewClicked'");
    target.selConsumeTime = Utils.castView(view, R.id.sel_consume_time, "field 'selConsumeTime'", TextView.class);
    viewSelConsumeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.consumeTimeRight = Utils.findRequiredViewAsType(source, R.id.consume_time_right, "field 'consumeTimeRight'", ImageView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sel_create_time, "field 'selCreateTime' and method 'onViewClicked'");
    target.selCreateTime = Utils.castView(view, R.id.sel_create_time, "field 'selCreateTime'", TextView.class);
    viewSelCreateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.createTimeRight = Utils.findRequiredViewAsType(source, R.id.create_time_right, "field 'createTimeRight'", ImageView.class);
    target.tvDue = Utils.findRequiredViewAsType(source, R.id.tv_due, "field 'tvDue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sel_due_time, "field 'selDueTime' and method 'onViewClicked'");
    target.selDueTime = Utils.castView(view, R.id.sel_due_time, "field 'selDueTime'", TextView.class);
    viewSelDueTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dueTimeRight = Utils.findRequiredViewAsType(source, R.id.due_time_right, "field 'dueTimeRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sel_lv, "field 'selLv' and method 'onViewClicked'");
    target.selLv = Utils.castView(view, R.id.sel_lv, "field 'selLv'", TextView.class);
    viewSelLv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sel_status, "field 'selStatus' and method 'onViewClicked'");
    target.selStatus = Utils.castView(view, R.id.sel_status, "field 'selStatus'", TextView.class);
    viewSelStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The message names the field as 'sel_face', matching the activity field sel_face rather than
    // a camel-case name.
    view = Utils.findRequiredView(source, R.id.sel_face, "field 'sel_face' and method 'onViewClicked'");
    target.sel_face = Utils.castView(view, R.id.sel_face, "field 'sel_face'", TextView.class);
    viewSelFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statusRight = Utils.findRequiredViewAsType(source, R.id.status_right, "field 'statusRight'", ImageView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sel_from, "field 'selFrom' and method 'onViewClicked'");
    target.selFrom = Utils.castView(view, R.id.sel_from, "field 'selFrom'", TextView.class);
    viewSelFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fromRight = Utils.findRequiredViewAsType(source, R.id.from_right, "field 'fromRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_save, "field 'imgSave' and method 'onViewClicked'");
    // imgSave is typed as a TextView, so its layout view must be a TextView for the cast to
    // succeed.
    target.imgSave = Utils.castView(view, R.id.img_save, "field 'imgSave'", TextView.class);
    viewImgSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_birthday_start_time, "field 'selBirthdayStartTime' and method 'onViewClicked'");
    target.selBirthdayStartTime = Utils.castView(view, R.id.sel_birthday_start_time, "field 'selBirthdayStartTime'", TextView.class);
    viewSelBirthdayStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // middleView is looked up only for the field and gets no click listener.
    target.middleView = Utils.findRequiredViewAsType(source, R.id.middle_view, "field 'middleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sel_birthday_end_time, "field 'selBirthdayEndTime' and method 'onViewClicked'");
    target.selBirthdayEndTime = Utils.castView(view, R.id.sel_birthday_end_time, "field 'selBirthdayEndTime'", TextView.class);
    viewSelBirthdayEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three RecyclerViews are bound without listeners; anything they show is set up by the
    // activity itself.
    target.reVipLevel = Utils.findRequiredViewAsType(source, R.id.re_vip_level, "field 'reVipLevel'", RecyclerView.class);
    target.re_vip_zt = Utils.findRequiredViewAsType(source, R.id.re_vip_zt, "field 're_vip_zt'", RecyclerView.class);
    target.re_vip_rl = Utils.findRequiredViewAsType(source, R.id.re_vip_rl, "field 're_vip_rl'", RecyclerView.class);
    // img_cler gets only a click listener and no activity field, so unbind clears viewImgCler but
    // nulls no target field for it.
    view = Utils.findRequiredView(source, R.id.img_cler, "method 'onViewClicked'");
    viewImgCler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for the field clearing after this.target is set to
    // null.
    MemberScreenActivity target = this.target;
    // Guards against a double unbind; the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding itself no longer holds the activity once unbind returns.
    this.target = null;

    // Every field assigned in the constructor is reset, so code that touches these views after
    // unbind gets null.
    target.statusBar = null;
    target.leftBack = null;
    target.tvTitle = null;
    target.tvVipTitle = null;
    target.etVip = null;
    target.tvBirthday = null;
    target.birthdayTimeRight = null;
    target.tvConsume = null;
    target.selConsumeTime = null;
    target.consumeTimeRight = null;
    target.tvCreate = null;
    target.selCreateTime = null;
    target.createTimeRight = null;
    target.tvDue = null;
    target.selDueTime = null;
    target.dueTimeRight = null;
    target.selLv = null;
    target.lvRight = null;
    target.tvStatus = null;
    target.selStatus = null;
    target.sel_face = null;
    target.statusRight = null;
    target.tvFrom = null;
    target.selFrom = null;
    target.fromRight = null;
    target.imgSave = null;
    target.selBirthdayStartTime = null;
    target.middleView = null;
    target.selBirthdayEndTime = null;
    target.reVipLevel = null;
    target.re_vip_zt = null;
    target.re_vip_rl = null;

    // Detaching each listener drops the anonymous classes' reference to target, which would
    // otherwise stay reachable through the views.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewSelConsumeTime.setOnClickListener(null);
    viewSelConsumeTime = null;
    viewSelCreateTime.setOnClickListener(null);
    viewSelCreateTime = null;
    viewSelDueTime.setOnClickListener(null);
    viewSelDueTime = null;
    viewSelLv.setOnClickListener(null);
    viewSelLv = null;
    viewSelStatus.setOnClickListener(null);
    viewSelStatus = null;
    viewSelFace.setOnClickListener(null);
    viewSelFace = null;
    viewSelFrom.setOnClickListener(null);
    viewSelFrom = null;
    viewImgSave.setOnClickListener(null);
    viewImgSave = null;
    viewSelBirthdayStartTime.setOnClickListener(null);
    viewSelBirthdayStartTime = null;
    viewSelBirthdayEndTime.setOnClickListener(null);
    viewSelBirthdayEndTime = null;
    viewImgCler.setOnClickListener(null);
    viewImgCler = null;
  }
}
