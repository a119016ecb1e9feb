/*
 * Connects AccountUserInfoActivity's annotated fields to views in its layout and routes the back
 * button's clicks to its onClick. The constructor looks up each required view by id and casts it
 * to TextView. It keeps the back button in a field so unbind can detach its listener. unbind then
 * nulls every bound field and may run only once.
 */
package com.calrevo.gdgps.fun.home.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;

public class AccountUserInfoActivity_ViewBinding implements Unbinder {
  private AccountUserInfoActivity target;

  private View view2131296299;

  @UiThread
  public AccountUserInfoActivity_ViewBinding(AccountUserInfoActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountUserInfoActivity_ViewBinding(final AccountUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing from the layout or the view has another
    // type, rather than leaving a null field.
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.accountOnlineTruck = Utils.findRequiredViewAsType(source, R.id.account_onlineTruck, "field 'accountOnlineTruck'", TextView.class);
    target.accountServiceUsed = Utils.findRequiredViewAsType(source, R.id.account_serviceUse, "field 'accountServiceUsed'", TextView.class);
    target.accountTruckCount = Utils.findRequiredViewAsType(source, R.id.account_truckCount, "field 'accountTruckCount'", TextView.class);
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.account_onlinepercent = Utils.findRequiredViewAsType(source, R.id.account_onlinepercent, "field 'account_onlinepercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view2131296299 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding to onClick.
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
    AccountUserInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company_name = null;
    target.accountOnlineTruck = null;
    target.accountServiceUsed = null;
    target.accountTruckCount = null;
    target.title_content = null;
    target.account_onlinepercent = null;

    view2131296299.setOnClickListener(null);
    view2131296299 = null;
  }
}
