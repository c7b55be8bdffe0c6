/*
 * Copies a TextActivity's toolbar, four seek bars, two LinearLayouts, the colour preview ImageView
 * and the EditText from an inflated view tree onto its fields, and clears them again on unbind.
 * The constructor looks up and casts each view by id. unbind nulls every field and then forgets
 * the activity, so a binding can be unbound only once.
 */
package com.tortator.quan.activity.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortator.quan.R;

public class TextActivity_ViewBinding<T extends TextActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TextActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Seek bar ids sb_1 to sb_4 map in order to alpha, left, top and size, the same order
    // TextActivity uses in its switch.
    target.sb_alpha = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb_alpha'", SeekBar.class);
    target.sb_left = Utils.findRequiredViewAsType(source, R.id.sb_2, "field 'sb_left'", SeekBar.class);
    target.sb_top = Utils.findRequiredViewAsType(source, R.id.sb_3, "field 'sb_top'", SeekBar.class);
    target.sb_size = Utils.findRequiredViewAsType(source, R.id.sb_4, "field 'sb_size'", SeekBar.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    target.ll_color = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'll_color'", LinearLayout.class);
    target.iv_color = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'iv_color'", ImageView.class);
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the reference is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.sb_alpha = null;
    target.sb_left = null;
    target.sb_top = null;
    target.sb_size = null;
    target.ll_close = null;
    target.ll_color = null;
    target.iv_color = null;
    target.et_text = null;

    this.target = null;
  }
}
