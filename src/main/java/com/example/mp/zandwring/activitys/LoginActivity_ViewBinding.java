/*
 * Connects LoginActivity to its layout. It looks up each required view by id, stores it in the
 * activity's fields, and routes clicks from the login button, the forgot and register texts and
 * the QQ and WeChat images to onViewClicked, which tells them apart by view id.
 * ButterKnife.bind(this) in LoginActivity finds this class by its name and calls the one-argument
 * constructor. unbind reverses everything and may run only once.
 */
package com.example.mp.zandwring.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mp.zandwring.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the listeners. The QQ and WeChat images have no field in the
   * activity, so these are the only references to them.
   */
  private View btnLoginView;
  private View forgetView;
  private View regView;
  private View qqLoginView;
  private View wxLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window decor view as the root so the lookups search the whole content set by
    // setContentView, which therefore must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so a
    // renamed layout id fails here at bind time rather than later.
    target.edUsenameLa = Utils.findRequiredViewAsType(source, R.id.ed_usename_la, "field 'edUsenameLa'", EditText.class);
    target.edPwdLa = Utils.findRequiredViewAsType(source, R.id.ed_pwd_la, "field 'edPwdLa'", EditText.class);
    target.loginRemenberLa = Utils.findRequiredViewAsType(source, R.id.login_remenber_la, "field 'loginRemenberLa'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_login_la, "field 'btnLoginLa' and method 'onViewClicked'");
    target.btnLoginLa = Utils.castView(view, R.id.btn_login_la, "field 'btnLoginLa'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on the login button
    // normally starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_la, "field 'tvForgetLa' and method 'onViewClicked'");
    target.tvForgetLa = Utils.castView(view, R.id.tv_forget_la, "field 'tvForgetLa'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_la, "field 'tvRegLa' and method 'onViewClicked'");
    target.tvRegLa = Utils.castView(view, R.id.tv_reg_la, "field 'tvRegLa'", TextView.class);
    regView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLa = Utils.findRequiredViewAsType(source, R.id.rv_la, "field 'rvLa'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_qqlogin, "method 'onViewClicked'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wxlogin, "method 'onViewClicked'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUsenameLa = null;
    target.edPwdLa = null;
    target.loginRemenberLa = null;
    target.btnLoginLa = null;
    target.tvForgetLa = null;
    target.tvRegLa = null;
    target.rvLa = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    regView.setOnClickListener(null);
    regView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}
