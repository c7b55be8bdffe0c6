/*
 * Copies a TanActivity's toolbar, six seek bars and six LinearLayouts from an inflated view tree
 * onto the activity's fields, and clears those fields again. The constructor looks up each view by
 * resource id and casts it to the field's type. unbind nulls every field and then drops its own
 * reference to the activity, so each binding object can be unbound only once.
 */
package com.tortator.quan.activity.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortator.quan.R;

public class TanActivity_ViewBinding<T extends TanActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * cleared.
   */
  protected T target;

  @UiThread
  public TanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Field names and ids do not match by name: sb_1 through sb_6 map in order to alpha, left,
    // top, height, speed and size, so changing the layout ids means changing this mapping too.
    target.sb_alpha = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb_alpha'", SeekBar.class);
    target.sb_left = Utils.findRequiredViewAsType(source, R.id.sb_2, "field 'sb_left'", SeekBar.class);
    target.sb_top = Utils.findRequiredViewAsType(source, R.id.sb_3, "field 'sb_top'", SeekBar.class);
    target.sb_height = Utils.findRequiredViewAsType(source, R.id.sb_4, "field 'sb_height'", SeekBar.class);
    target.sb_speed = Utils.findRequiredViewAsType(source, R.id.sb_5, "field 'sb_speed'", SeekBar.class);
    target.sb_size = Utils.findRequiredViewAsType(source, R.id.sb_6, "field 'sb_size'", SeekBar.class);
    target.ll_fruit = Utils.findRequiredViewAsType(source, R.id.ll_fruit, "field 'll_fruit'", LinearLayout.class);
    target.ll_star = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'll_star'", LinearLayout.class);
    target.ll_shengdan = Utils.findRequiredViewAsType(source, R.id.ll_shengdan, "field 'll_shengdan'", LinearLayout.class);
    target.ll_girl = Utils.findRequiredViewAsType(source, R.id.ll_girl, "field 'll_girl'", LinearLayout.class);
    target.ll_dingzhi = Utils.findRequiredViewAsType(source, R.id.ll_dingzhi, "field 'll_dingzhi'", LinearLayout.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently nulling fields on an activity that may
    // have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.sb_alpha = null;
    target.sb_left = null;
    target.sb_top = null;
    target.sb_height = null;
    target.sb_speed = null;
    target.sb_size = null;
    target.ll_fruit = null;
    target.ll_star = null;
    target.ll_shengdan = null;
    target.ll_girl = null;
    target.ll_dingzhi = null;
    target.ll_close = null;

    // Cleared last, so the check above catches any later call.
    this.target = null;
  }
}
