/*
 * Binds ForgetPasswordActivity's three text fields and three clickable views. Clicks on the SMS
 * button, the reset button and the back row all reach onViewClicked with the clicked view, and the
 * activity switches on its id. unbind nulls the fields and detaches the listeners, and it may run
 * only once.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View viewBtTomsgFp;

  private View viewBtnResetFp;

  private View viewLlBackFp;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches the activity's decor view, which holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // One debouncing listener serves all three views, so a quick double tap calls onViewClicked
    // once and sends one request.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    target.edUsenameFp = Utils.findRequiredViewAsType(source, R.id.ed_usename_fp, "field 'edUsenameFp'", EditText.class);
    target.edYzmFp = Utils.findRequiredViewAsType(source, R.id.ed_yzm_fp, "field 'edYzmFp'", EditText.class);
    target.edPwdFp = Utils.findRequiredViewAsType(source, R.id.ed_pwd_fp, "field 'edPwdFp'", EditText.class);
    // The view is looked up once, cast for the field and kept in viewBtTomsgFp so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_tomsg_fp, "field 'btTomsgFp' and method 'onViewClicked'");
    target.btTomsgFp = Utils.castView(view, R.id.bt_tomsg_fp, "field 'btTomsgFp'", TimeButton.class);
    viewBtTomsgFp = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.btn_reset_fp, "field 'btnResetFp' and method 'onViewClicked'");
    target.btnResetFp = Utils.castView(view, R.id.btn_reset_fp, "field 'btnResetFp'", Button.class);
    viewBtnResetFp = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_back_fp, "field 'llBackFp' and method 'onViewClicked'");
    target.llBackFp = Utils.castView(view, R.id.ll_back_fp, "field 'llBackFp'", LinearLayout.class);
    viewLlBackFp = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUsenameFp = null;
    target.edYzmFp = null;
    target.btTomsgFp = null;
    target.edPwdFp = null;
    target.btnResetFp = null;
    target.llBackFp = null;

    // The listeners are removed so the views no longer reach back into the activity.
    viewBtTomsgFp.setOnClickListener(null);
    viewBtTomsgFp = null;
    viewBtnResetFp.setOnClickListener(null);
    viewBtnResetFp = null;
    viewLlBackFp.setOnClickListener(null);
    viewLlBackFp = null;
  }
}
