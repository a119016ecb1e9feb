/*
 * Connects LoginActivity's annotated fields to views found inside a source view, and routes clicks
 * on the language label and the login button to LoginActivity.onClick. The two click views are
 * kept in fields so that unbind can detach their listeners. unbind clears every field it set and
 * may run only once.
 */
package com.calrevo.gdgps.fun.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296462;

  private View view2131296333;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With only the activity given, views are looked up from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.userName = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'userName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'password'", EditText.class);
    target.rememberPwd = Utils.findRequiredViewAsType(source, R.id.checkbox_remember_pwd, "field 'rememberPwd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.language, "field 'language' and method 'onClick'");
    target.language = Utils.castView(view, R.id.language, "field 'language'", TextView.class);
    view2131296462 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap does not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkbox_remember_pwd_txt = Utils.findRequiredViewAsType(source, R.id.checkbox_remember_pwd_txt, "field 'checkbox_remember_pwd_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296333 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.password = null;
    target.rememberPwd = null;
    target.language = null;
    target.checkbox_remember_pwd_txt = null;
    target.btnLogin = null;

    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
