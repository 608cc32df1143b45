/*
 * Binds RegActivity's eight views by id from the given root into its fields. Clicks on the code
 * button, the register button and the back-to-login row go to onViewClicked through debouncing
 * listeners. The three clickable views are kept so unbind can detach their listeners. unbind also
 * nulls every field and refuses a second call.
 */
package com.example.mp.zandwring.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mp.zandwring.R;
import com.example.mp.zandwring.views.TimeButton;

public class RegActivity_ViewBinding implements Unbinder {
  private RegActivity target;

  private View viewBtTomsgReg;

  private View viewBtnRegReg;

  private View viewLlTologinReg;

  public RegActivity_ViewBinding(RegActivity target) {
    // The decor view is searched, so setContentView must come first, as RegActivity.onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    View view;
    target.edUsenameReg = Utils.findRequiredViewAsType(source, R.id.ed_usename_reg, "field 'edUsenameReg'", EditText.class);
    target.edYzmReg = Utils.findRequiredViewAsType(source, R.id.ed_yzm_reg, "field 'edYzmReg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_tomsg_reg, "field 'btTomsgReg' and method 'onViewClicked'");
    // castView checks that the found view is a TimeButton, so binding throws if the layout uses
    // another class for bt_tomsg_reg.
    target.btTomsgReg = Utils.castView(view, R.id.bt_tomsg_reg, "field 'btTomsgReg'", TimeButton.class);
    viewBtTomsgReg = view;
    // Debouncing lets a quick double tap on the code button reach onViewClicked once, so the
    // countdown and code request are not started twice by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edPwdReg = Utils.findRequiredViewAsType(source, R.id.ed_pwd_reg, "field 'edPwdReg'", EditText.class);
    // edYqmReg is bound without a listener.
    target.edYqmReg = Utils.findRequiredViewAsType(source, R.id.ed_yqm_reg, "field 'edYqmReg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reg_reg, "field 'btnRegReg' and method 'onViewClicked'");
    target.btnRegReg = Utils.castView(view, R.id.btn_reg_reg, "field 'btnRegReg'", Button.class);
    viewBtnRegReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tologin_reg, "field 'llTologinReg' and method 'onViewClicked'");
    target.llTologinReg = Utils.castView(view, R.id.ll_tologin_reg, "field 'llTologinReg'", LinearLayout.class);
    viewLlTologinReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edQrpwdReg = Utils.findRequiredViewAsType(source, R.id.ed_qrpwd_reg, "field 'edQrpwdReg'", EditText.class);
  }

  @Override
  public void unbind() {
    RegActivity target = this.target;
    // target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUsenameReg = null;
    target.edYzmReg = null;
    target.btTomsgReg = null;
    target.edPwdReg = null;
    target.edYqmReg = null;
    target.btnRegReg = null;
    target.llTologinReg = null;
    target.edQrpwdReg = null;

    // The listeners are detached through the saved view references, not the target's fields, so
    // having nulled those fields first does no harm.
    viewBtTomsgReg.setOnClickListener(null);
    viewBtTomsgReg = null;
    viewBtnRegReg.setOnClickListener(null);
    viewBtnRegReg = null;
    viewLlTologinReg.setOnClickListener(null);
    viewLlTologinReg = null;
  }
}
