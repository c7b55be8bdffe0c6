/*
 * Connects ImageActivity's @BindView fields to views in an inflated layout and clears them again,
 * backing ButterKnife.bind and the Unbinder it returns. The constructor looks up each id in source
 * and casts it to the field's type. unbind sets every field and the stored target to null, so it
 * can run only once.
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

/**
 * The type parameter lets a subclass of ImageActivity use the same binding.
 */
public class ImageActivity_ViewBinding<T extends ImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails with an error whose
    // text names the field given here, such as field 'tb_img'.
    target.tb_img = Utils.findRequiredViewAsType(source, R.id.tb_img, "field 'tb_img'", Toolbar.class);
    target.sb_alpha = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb_alpha'", SeekBar.class);
    target.sb_left = Utils.findRequiredViewAsType(source, R.id.sb_2, "field 'sb_left'", SeekBar.class);
    target.sb_top = Utils.findRequiredViewAsType(source, R.id.sb_3, "field 'sb_top'", SeekBar.class);
    target.sb_width = Utils.findRequiredViewAsType(source, R.id.sb_4, "field 'sb_width'", SeekBar.class);
    target.sb_height = Utils.findRequiredViewAsType(source, R.id.sb_5, "field 'sb_height'", SeekBar.class);
    target.ll_pic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'll_pic'", LinearLayout.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.ll_type1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'll_type1'", LinearLayout.class);
    target.ll_type2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'll_type2'", LinearLayout.class);
    target.ll_type3 = Utils.findRequiredViewAsType(source, R.id.ll_type3, "field 'll_type3'", LinearLayout.class);
    target.ll_type4 = Utils.findRequiredViewAsType(source, R.id.ll_type4, "field 'll_type4'", LinearLayout.class);
    target.ll_type5 = Utils.findRequiredViewAsType(source, R.id.ll_type5, "field 'll_type5'", LinearLayout.class);
    target.ll_type6 = Utils.findRequiredViewAsType(source, R.id.ll_type6, "field 'll_type6'", LinearLayout.class);
    target.ll_type7 = Utils.findRequiredViewAsType(source, R.id.ll_type7, "field 'll_type7'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_img = null;
    target.sb_alpha = null;
    target.sb_left = null;
    target.sb_top = null;
    target.sb_width = null;
    target.sb_height = null;
    target.ll_pic = null;
    target.ll_close = null;
    target.ll_no = null;
    target.ll_type1 = null;
    target.ll_type2 = null;
    target.ll_type3 = null;
    target.ll_type4 = null;
    target.ll_type5 = null;
    target.ll_type6 = null;
    target.ll_type7 = null;

    // Clearing target last marks the binding as used up and drops the reference to the activity.
    this.target = null;
  }
}
