/*
 * Connects MemberInfoActivity's annotated view fields and its onViewClicked handler to the views
 * of the inflated layout. The constructor finds each required view by id under a root view, casts
 * it to the field's type and stores it on the activity; the eight clickable views also get a
 * listener that forwards to onViewClicked. It keeps its own reference to each clickable view so
 * unbind can remove the listeners. Create it after the layout is in the window, and call unbind
 * once, when the views are no longer used; a second call throws.
 */
package com.elvomex.baipuwang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvomex.baipuwang.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which also marks the bindings as already cleared.
   */
  private MemberInfoActivity target;

  /**
   * Each clickable view is held here, apart from the activity's field, so unbind can remove its
   * listener after the activity fields are nulled.
   */
  private View viewLeftBack;

  private View viewAddPic;

  private View viewRlPassword;

  private View viewRlHyyq;

  private View viewRlHyhk;

  private View viewRlGs;

  private View viewRlChangeIntegral;

  private View viewRlJfdh;

  /**
   * Uses the window's decor view as the root, so the layout must already be set as content or the
   * lookups below fail.
   */
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes findRequiredView throw with the description string naming the field and
   * method. A layout change that drops one of these ids therefore fails here at bind time rather
   * than later with a null field.
   */
  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // A view that is both a field and a click target is found once, cast for the field and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
    viewLeftBack = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until a
    // runnable it posts to the view enables clicks again, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which looks up and casts in one step
    // and throws if the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_pic, "field 'add_pic' and method 'onViewClicked'");
    target.add_pic = Utils.castView(view, R.id.add_pic, "field 'add_pic'", ImageView.class);
    viewAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvVipLv = Utils.findRequiredViewAsType(source, R.id.tv_vip_lv, "field 'tvVipLv'", TextView.class);
    target.tvVipPhone = Utils.findRequiredViewAsType(source, R.id.tv_vip_phone, "field 'tvVipPhone'", TextView.class);
    target.tvConsumeNum = Utils.findRequiredViewAsType(source, R.id.tv_consume_num, "field 'tvConsumeNum'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvVipCard = Utils.findRequiredViewAsType(source, R.id.tv_vip_card, "field 'tvVipCard'", TextView.class);
    target.rrlTop = Utils.findRequiredViewAsType(source, R.id.rrl_top, "field 'rrlTop'", RelativeLayout.class);
    target.tvKyye = Utils.findRequiredViewAsType(source, R.id.tv_kyye, "field 'tvKyye'", TextView.class);
    target.tvKyjf = Utils.findRequiredViewAsType(source, R.id.tv_kyjf, "field 'tvKyjf'", TextView.class);
    target.tvSycs = Utils.findRequiredViewAsType(source, R.id.tv_sycs, "field 'tvSycs'", TextView.class);
    target.llCen = Utils.findRequiredViewAsType(source, R.id.ll_cen, "field 'llCen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_password, "field 'rlPassword' and method 'onViewClicked'");
    target.rlPassword = Utils.castView(view, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    viewRlPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hyyq, "field 'rlHyyq' and method 'onViewClicked'");
    target.rlHyyq = Utils.castView(view, R.id.rl_hyyq, "field 'rlHyyq'", RelativeLayout.class);
    viewRlHyyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hyhk, "field 'rlHyhk' and method 'onViewClicked'");
    target.rlHyhk = Utils.castView(view, R.id.rl_hyhk, "field 'rlHyhk'", RelativeLayout.class);
    viewRlHyhk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gs, "field 'rlGs' and method 'onViewClicked'");
    target.rlGs = Utils.castView(view, R.id.rl_gs, "field 'rlGs'", RelativeLayout.class);
    viewRlGs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCzTotal = Utils.findRequiredViewAsType(source, R.id.tv_cz_total, "field 'tvCzTotal'", TextView.class);
    target.tv_face = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tv_face'", TextView.class);
    target.tv_gqsj = Utils.findRequiredViewAsType(source, R.id.tv_gqsj, "field 'tv_gqsj'", TextView.class);
    target.tvXfTotal = Utils.findRequiredViewAsType(source, R.id.tv_xf_total, "field 'tvXfTotal'", TextView.class);
    target.tvJfTotal = Utils.findRequiredViewAsType(source, R.id.tv_jf_total, "field 'tvJfTotal'", TextView.class);
    target.tvLastConsume = Utils.findRequiredViewAsType(source, R.id.tv_last_consume, "field 'tvLastConsume'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvDueTime = Utils.findRequiredViewAsType(source, R.id.tv_due_time, "field 'tvDueTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvOpenCardTime = Utils.findRequiredViewAsType(source, R.id.tv_open_card_time, "field 'tvOpenCardTime'", TextView.class);
    target.tvZt = Utils.findRequiredViewAsType(source, R.id.tv_zt, "field 'tvZt'", TextView.class);
    // The last two clickable views follow the same find, cast, store and listen steps as those
    // above.
    view = Utils.findRequiredView(source, R.id.rl_change_integral, "field 'rlChangeIntegral' and method 'onViewClicked'");
    target.rlChangeIntegral = Utils.castView(view, R.id.rl_change_integral, "field 'rlChangeIntegral'", RelativeLayout.class);
    viewRlChangeIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jfdh, "field 'rlJfdh' and method 'onViewClicked'");
    target.rlJfdh = Utils.castView(view, R.id.rl_jfdh, "field 'rlJfdh'", RelativeLayout.class);
    viewRlJfdh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Drops every reference to the activity and its views so they can be collected.
   */
  @Override
  public void unbind() {
    MemberInfoActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the activity's bound fields are null, so activity code that touches them after
    // unbind gets a NullPointerException.
    target.statusBar = null;
    target.leftBack = null;
    target.tvTitle = null;
    target.add_pic = null;
    target.imgHead = null;
    target.username = null;
    target.tvSex = null;
    target.tvVipLv = null;
    target.tvVipPhone = null;
    target.tvConsumeNum = null;
    target.llName = null;
    target.tvVipCard = null;
    target.rrlTop = null;
    target.tvKyye = null;
    target.tvKyjf = null;
    target.tvSycs = null;
    target.llCen = null;
    target.rlPassword = null;
    target.rlHyyq = null;
    target.rlHyhk = null;
    target.rlGs = null;
    target.tvCzTotal = null;
    target.tv_face = null;
    target.tv_gqsj = null;
    target.tvXfTotal = null;
    target.tvJfTotal = null;
    target.tvLastConsume = null;
    target.tvBirthday = null;
    target.tvDueTime = null;
    target.tvAddress = null;
    target.tvRemark = null;
    target.tvOpenCardTime = null;
    target.tvZt = null;
    target.rlChangeIntegral = null;
    target.rlJfdh = null;

    // Listeners are removed through the saved views because the activity's fields were just
    // nulled.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewAddPic.setOnClickListener(null);
    viewAddPic = null;
    viewRlPassword.setOnClickListener(null);
    viewRlPassword = null;
    viewRlHyyq.setOnClickListener(null);
    viewRlHyyq = null;
    viewRlHyhk.setOnClickListener(null);
    viewRlHyhk = null;
    viewRlGs.setOnClickListener(null);
    viewRlGs = null;
    viewRlChangeIntegral.setOnClickListener(null);
    viewRlChangeIntegral = null;
    viewRlJfdh.setOnClickListener(null);
    viewRlJfdh = null;
  }
}
