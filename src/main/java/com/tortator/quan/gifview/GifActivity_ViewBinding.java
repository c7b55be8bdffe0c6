/*
 * Connects GifActivity's annotated fields to views in the inflated layout and later releases them.
 * The constructor looks up each id under source and casts it to the field's declared type. unbind
 * sets every field and the stored target to null, so a second unbind throws IllegalStateException.
 */
package com.tortator.quan.gifview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortator.quan.R;

public class GifActivity_ViewBinding<T extends GifActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws an exception naming the
   * field if the id is missing or has another view type. The ids sb_1 to sb_5 map, in order, to
   * alpha, left, top, width and height.
   */
  @UiThread
  public GifActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sb_alpha = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb_alpha'", SeekBar.class);
    target.sb_left = Utils.findRequiredViewAsType(source, R.id.sb_2, "field 'sb_left'", SeekBar.class);
    target.sb_top = Utils.findRequiredViewAsType(source, R.id.sb_3, "field 'sb_top'", SeekBar.class);
    target.sb_width = Utils.findRequiredViewAsType(source, R.id.sb_4, "field 'sb_width'", SeekBar.class);
    target.sb_height = Utils.findRequiredViewAsType(source, R.id.sb_5, "field 'sb_height'", SeekBar.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    target.ll_type1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'll_type1'", LinearLayout.class);
    target.ll_type2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'll_type2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound/unbound marker: it is null only after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.sb_alpha = null;
    target.sb_left = null;
    target.sb_top = null;
    target.sb_width = null;
    target.sb_height = null;
    target.ll_select = null;
    target.ll_close = null;
    target.ll_type1 = null;
    target.ll_type2 = null;

    // The reference is cleared last so the field resets above can still go through target.
    this.target = null;
  }
}
