/*
 * Fills thirteen TextView fields of a HelpActivity from a source view by id, then clears them
 * again in unbind. The constructor does all lookups at once, so a required view that is missing or
 * of the wrong type fails there rather than at first use. unbind may run only once: it drops the
 * target, and a second call throws. Subclasses that override unbind must call this one.
 */
package com.tortator.quan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortator.quan.R;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  /**
   * Null once unbind has run; the guard below relies on this.
   */
  protected T target;

  @UiThread
  public HelpActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to TextView; the quoted text names the field
    // in the error if this fails.
    target.tv_0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv_0'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    target.tv_8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv_8'", TextView.class);
    target.tv_huawei = Utils.findRequiredViewAsType(source, R.id.tv_huawei, "field 'tv_huawei'", TextView.class);
    target.tv_must = Utils.findRequiredViewAsType(source, R.id.tv_must, "field 'tv_must'", TextView.class);
    target.tv_vivo = Utils.findRequiredViewAsType(source, R.id.tv_vivo, "field 'tv_vivo'", TextView.class);
    target.tv_oppo = Utils.findRequiredViewAsType(source, R.id.tv_oppo, "field 'tv_oppo'", TextView.class);
    target.tv_only = Utils.findRequiredViewAsType(source, R.id.tv_only, "field 'tv_only'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Second unbind call: bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_0 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.tv_6 = null;
    target.tv_8 = null;
    target.tv_huawei = null;
    target.tv_must = null;
    target.tv_vivo = null;
    target.tv_oppo = null;
    target.tv_only = null;

    // Clearing the target last marks this binding as spent.
    this.target = null;
  }
}
