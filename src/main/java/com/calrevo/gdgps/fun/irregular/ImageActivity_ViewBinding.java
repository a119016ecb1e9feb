/*
 * Binds and clears ImageActivity's photoView field from the R.id.photoView view in the activity
 * layout. The one-argument constructor searches from the window's decor view. unbind nulls the
 * field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.calrevo.gdgps.fun.irregular;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target, View source) {
    this.target = target;

        // Fails at bind time if the layout lacks R.id.photoView or if that view is not a
        // PhotoView.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView,"field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.photoView = null;
  }
}
