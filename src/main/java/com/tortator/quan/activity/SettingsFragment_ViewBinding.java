/*
 * Fills the settings fragment's view fields by looking up each layout id in the given root view
 * and casting it to the field's type, then clears them again in unbind. The constructor keeps the
 * target so unbind can null the same twelve fields. A second unbind throws because target is null
 * by then.
 */
package com.tortator.quan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortator.quan.R;

/**
 * 利用ButterKnife自动生成的
 */

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or its view has another type,
    // and the message names the field, so the layout and the fields must match.
    target.ll_pingbi = Utils.findRequiredViewAsType(source, R.id.ll_pingbi, "field 'll_pingbi'", LinearLayout.class);
    target.ll_white = Utils.findRequiredViewAsType(source, R.id.ll_white, "field 'll_white'", LinearLayout.class);
    target.ll_help = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'll_help'", LinearLayout.class);
    target.ll_qq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.ll_my = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'll_my'", LinearLayout.class);
    target.bt_logout = Utils.findRequiredViewAsType(source, R.id.bt_logout, "field 'bt_logout'", Button.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    target.ll_kinds = Utils.findRequiredViewAsType(source, R.id.ll_kinds, "field 'll_kinds'", LinearLayout.class);
    target.sw_kinds = Utils.findRequiredViewAsType(source, R.id.sw_kinds, "field 'sw_kinds'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_pingbi = null;
    target.ll_white = null;
    target.ll_help = null;
    target.ll_qq = null;
    target.ll_pay = null;
    target.ll_more = null;
    target.ll_update = null;
    target.ll_my = null;
    target.bt_logout = null;
    target.ll_close = null;
    target.ll_kinds = null;
    target.sw_kinds = null;

    // Dropping the target reference makes any later unbind fail at the check above.
    this.target = null;
  }
}
