/*
 * Binds TermsAndPrivateActivity's title text field and sends back button clicks to its onClick.
 * The WebView is not handled here, because the activity finds it itself. unbind clears both and
 * may be called only once.
 */
package com.calrevo.gdgps.fun.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;

public class TermsAndPrivateActivity_ViewBinding implements Unbinder {
  private TermsAndPrivateActivity target;

  private View btnBackView;

  @UiThread
  public TermsAndPrivateActivity_ViewBinding(TermsAndPrivateActivity target) {
    // Uses the decor view of the activity's window as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsAndPrivateActivity_ViewBinding(final TermsAndPrivateActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, when the view is missing or of the wrong type.
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsAndPrivateActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_content = null;

    // Removing the listener drops the button's reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
