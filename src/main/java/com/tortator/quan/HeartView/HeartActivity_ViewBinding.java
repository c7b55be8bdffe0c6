/*
 * Butter Knife binding for HeartActivity. The constructor looks up the activity's three seek bars,
 * its toolbar and its close button in the given view and stores them in the activity's fields, and
 * unbind clears those fields again.
 */
package com.tortator.quan.HeartView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortator.quan.R;

public class HeartActivity_ViewBinding<T extends HeartActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HeartActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The fields sb_alpha,
    // sb_speed and sb_duration map to ids sb_0, sb_1 and sb_2.
    target.sb_alpha = Utils.findRequiredViewAsType(source, R.id.sb_0, "field 'sb_alpha'", SeekBar.class);
    target.sb_speed = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb_speed'", SeekBar.class);
    target.sb_duration = Utils.findRequiredViewAsType(source, R.id.sb_2, "field 'sb_duration'", SeekBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bt_close = Utils.findRequiredViewAsType(source, R.id.bt_close, "field 'bt_close'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sb_alpha = null;
    target.sb_speed = null;
    target.sb_duration = null;
    target.toolbar = null;
    target.bt_close = null;

    this.target = null;
  }
}
