/*
 * Binds VideoActivity's package-visible view fields to views found by id under the given root
 * view; ButterKnife.bind(this) in onCreate uses this class. The constructor fills all fourteen
 * fields in one pass and fails if a required id is missing or has another view type. unbind later
 * nulls them and the stored target, so the activity holds no view references.
 */
package com.tortator.quan.videoview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortator.quan.R;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to spot a second call.
   */
  protected T target;

  @UiThread
  public VideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id and type must match activity_video, or the activity's onCreate fails inside
    // ButterKnife.bind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sb_alpha = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb_alpha'", SeekBar.class);
    target.sb_left = Utils.findRequiredViewAsType(source, R.id.sb_2, "field 'sb_left'", SeekBar.class);
    target.sb_top = Utils.findRequiredViewAsType(source, R.id.sb_3, "field 'sb_top'", SeekBar.class);
    target.sb_width = Utils.findRequiredViewAsType(source, R.id.sb_4, "field 'sb_width'", SeekBar.class);
    target.sb_height = Utils.findRequiredViewAsType(source, R.id.sb_5, "field 'sb_height'", SeekBar.class);
    target.sb_voice = Utils.findRequiredViewAsType(source, R.id.sb_6, "field 'sb_voice'", SeekBar.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    target.ll_type1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'll_type1'", LinearLayout.class);
    target.ll_type2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'll_type2'", LinearLayout.class);
    target.et_site = Utils.findRequiredViewAsType(source, R.id.et_site, "field 'et_site'", EditText.class);
    target.bt_open = Utils.findRequiredViewAsType(source, R.id.bt_open, "field 'bt_open'", Button.class);
    target.tv_voice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tv_voice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.sb_alpha = null;
    target.sb_left = null;
    target.sb_top = null;
    target.sb_width = null;
    target.sb_height = null;
    target.sb_voice = null;
    target.ll_select = null;
    target.ll_close = null;
    target.ll_type1 = null;
    target.ll_type2 = null;
    target.et_site = null;
    target.bt_open = null;
    target.tv_voice = null;

    // Clearing the target last ensures the check above rejects any later call.
    this.target = null;
  }
}
