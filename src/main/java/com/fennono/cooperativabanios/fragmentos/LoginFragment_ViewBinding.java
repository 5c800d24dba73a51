/*
 * Connects LoginFragment to its layout: the user and password EditTexts become txtid and txclave,
 * and the login_app view is both the btnLogin field and the trigger for login. unbind nulls those
 * fields, detaches the click listener and throws if the bindings were already cleared.
 */
package com.fennono.cooperativabanios.fragmentos;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View loginAppView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.txtid = Utils.findRequiredViewAsType(source, R.id.login_usuario, "field 'txtid'", EditText.class);
    target.txclave = Utils.findRequiredViewAsType(source, R.id.login_clave, "field 'txclave'", EditText.class);
    // One lookup serves two bindings: the view is cast to Button for btnLogin and also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.login_app, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.login_app, "field 'btnLogin'", Button.class);
    // Kept so unbind can detach the listener from the same view.
    loginAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtid = null;
    target.txclave = null;
    target.btnLogin = null;

    loginAppView.setOnClickListener(null);
    loginAppView = null;
  }
}
