/*
 * Binds the six views CornersActivity uses: the constructor finds each one in source by id and
 * stores it in the target's field, and unbind clears those fields and then the target. Each lookup
 * requires the view to exist and to have the class given.
 */
package com.tortator.quan.corners;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortator.quan.R;

public class CornersActivity_ViewBinding<T extends CornersActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CornersActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The alpha bar is sb_1 and the radius bar is sb_2. The corners test sets sb_1 to 80 and
    // expects alpha 0.8.
    target.sb_alpha = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb_alpha'", SeekBar.class);
    target.sb_radius = Utils.findRequiredViewAsType(source, R.id.sb_2, "field 'sb_radius'", SeekBar.class);
    target.iv_color = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'iv_color'", ImageView.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_color = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'll_color'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sb_alpha = null;
    target.sb_radius = null;
    target.iv_color = null;
    target.ll_close = null;
    target.toolbar = null;
    target.ll_color = null;

    this.target = null;
  }
}
