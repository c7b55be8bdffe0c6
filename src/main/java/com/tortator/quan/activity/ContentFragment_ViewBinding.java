/*
 * Butter Knife binding for ContentFragment. The constructor finds thirteen views in the inflated
 * layout: eleven tile layouts plus the SVIP icon and label. It writes them into the fragment's
 * fields of the same names, and unbind sets those fields back to null. ContentFragment creates
 * this binding through ButterKnife.bind in onCreateView, once per cached view.
 */
package com.tortator.quan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortator.quan.R;

public class ContentFragment_ViewBinding<T extends ContentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is looked up by the id of the same name. A missing view or a wrong type makes the
    // lookup throw while the fragment's view is being created.
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.ll_svip = Utils.findRequiredViewAsType(source, R.id.ll_svip, "field 'll_svip'", LinearLayout.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.ll_gif = Utils.findRequiredViewAsType(source, R.id.ll_gif, "field 'll_gif'", LinearLayout.class);
    target.ll_fall = Utils.findRequiredViewAsType(source, R.id.ll_fall, "field 'll_fall'", LinearLayout.class);
    target.ll_tan = Utils.findRequiredViewAsType(source, R.id.ll_tan, "field 'll_tan'", LinearLayout.class);
    target.ll_love = Utils.findRequiredViewAsType(source, R.id.ll_love, "field 'll_love'", LinearLayout.class);
    target.ll_snow = Utils.findRequiredViewAsType(source, R.id.ll_snow, "field 'll_snow'", LinearLayout.class);
    target.ll_corners = Utils.findRequiredViewAsType(source, R.id.ll_corners, "field 'll_corners'", LinearLayout.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.ll_eye = Utils.findRequiredViewAsType(source, R.id.ll_eye, "field 'll_eye'", LinearLayout.class);
    target.iv_svip = Utils.findRequiredViewAsType(source, R.id.iv_svip, "field 'iv_svip'", ImageView.class);
    target.tv_svip = Utils.findRequiredViewAsType(source, R.id.tv_svip, "field 'tv_svip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_img = null;
    target.ll_svip = null;
    target.ll_video = null;
    target.ll_gif = null;
    target.ll_fall = null;
    target.ll_tan = null;
    target.ll_love = null;
    target.ll_snow = null;
    target.ll_corners = null;
    target.ll_text = null;
    target.ll_eye = null;
    target.iv_svip = null;
    target.tv_svip = null;

    // Drops the binding's reference to the fragment and marks this binding as already used.
    this.target = null;
  }
}
