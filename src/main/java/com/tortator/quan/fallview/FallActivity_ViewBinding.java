/*
 * Connects FallActivity's view fields to the views in its layout and later clears them. The
 * constructor looks up each id in source and assigns the view to the matching field. unbind nulls
 * every field and then its own target, so a second call throws.
 */
package com.tortator.quan.fallview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortator.quan.R;

public class FallActivity_ViewBinding<T extends FallActivity> implements Unbinder {
  /**
   * The activity being bound; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public FallActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type. Ids
    // here must match the @BindView ids in FallActivity, for example sb_0 for sb_alpha.
    target.sb_alpha = Utils.findRequiredViewAsType(source, R.id.sb_0, "field 'sb_alpha'", SeekBar.class);
    target.sb_size = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb_size'", SeekBar.class);
    target.sb_speed = Utils.findRequiredViewAsType(source, R.id.sb_2, "field 'sb_speed'", SeekBar.class);
    target.sb_count = Utils.findRequiredViewAsType(source, R.id.sb_3, "field 'sb_count'", SeekBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    target.ll_define = Utils.findRequiredViewAsType(source, R.id.ll_define, "field 'll_define'", LinearLayout.class);
    target.ll_type1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'll_type1'", LinearLayout.class);
    target.ll_type2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'll_type2'", LinearLayout.class);
    target.ll_type3 = Utils.findRequiredViewAsType(source, R.id.ll_type3, "field 'll_type3'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sb_alpha = null;
    target.sb_size = null;
    target.sb_speed = null;
    target.sb_count = null;
    target.toolbar = null;
    target.ll_close = null;
    target.ll_define = null;
    target.ll_type1 = null;
    target.ll_type2 = null;
    target.ll_type3 = null;
    target.ll_more = null;

    this.target = null;
  }
}
