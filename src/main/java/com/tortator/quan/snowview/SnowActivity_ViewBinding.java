/*
 * Binds SnowActivity's fields to layout views by id and releases them. Every listed view must
 * exist in the layout. unbind sets all fields to null and throws IllegalStateException if called a
 * second time.
 */
package com.tortator.quan.snowview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortator.quan.R;

public class SnowActivity_ViewBinding<T extends SnowActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing or has the wrong type. Here sb_0, sb_1 and
   * sb_2 map to alpha, speed and count, unlike GifActivity, where sb_1 is alpha.
   */
  @UiThread
  public SnowActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sb_alpha = Utils.findRequiredViewAsType(source, R.id.sb_0, "field 'sb_alpha'", SeekBar.class);
    target.sb_speed = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb_speed'", SeekBar.class);
    target.sb_count = Utils.findRequiredViewAsType(source, R.id.sb_2, "field 'sb_count'", SeekBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_white = Utils.findRequiredViewAsType(source, R.id.ll_white, "field 'll_white'", LinearLayout.class);
    target.ll_colors = Utils.findRequiredViewAsType(source, R.id.ll_colors, "field 'll_colors'", LinearLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeated calls fail instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sb_alpha = null;
    target.sb_speed = null;
    target.sb_count = null;
    target.toolbar = null;
    target.ll_white = null;
    target.ll_colors = null;
    target.ll_select = null;
    target.ll_close = null;

    this.target = null;
  }
}
