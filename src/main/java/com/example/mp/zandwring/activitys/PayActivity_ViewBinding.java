/*
 * Wires PayActivity's layout to its fields. The constructor finds each view by id under the given
 * root, stores it in the activity's package-visible field, and routes clicks on the four clickable
 * views to onViewClicked. References to those clickable views are kept so unbind can remove their
 * listeners and clear every field. After that the binding cannot be used again.
 */
package com.example.mp.zandwring.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mp.zandwring.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Kept only so unbind can detach the listener; the same holds for the three fields below.
   */
  private View viewLlBackPa;

  private View viewLlWx;

  private View viewLlZfb;

  private View viewBtPayPa;

  public PayActivity_ViewBinding(PayActivity target) {
    // Without an explicit root the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back_pa, "field 'llBackPa' and method 'onViewClicked'");
    target.llBackPa = Utils.castView(view, R.id.ll_back_pa, "field 'llBackPa'", LinearLayout.class);
    viewLlBackPa = view;
    // The debouncing listener lets rapid repeat taps reach onViewClicked only once, so a double
    // tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvMoneyPa and wxgou take no clicks, so a typed lookup without a listener is enough.
    target.tvMoneyPa = Utils.findRequiredViewAsType(source, R.id.tv_money_pa, "field 'tvMoneyPa'", TextView.class);
    target.wxgou = Utils.findRequiredViewAsType(source, R.id.wxgou, "field 'wxgou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    viewLlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.zfbgou = Utils.findRequiredViewAsType(source, R.id.zfbgou, "field 'zfbgou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onViewClicked'");
    target.llZfb = Utils.castView(view, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    viewLlZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay_pa, "field 'btPayPa' and method 'onViewClicked'");
    target.btPayPa = Utils.castView(view, R.id.bt_pay_pa, "field 'btPayPa'", Button.class);
    viewBtPayPa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // The first call sets target to null, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackPa = null;
    target.tvMoneyPa = null;
    target.wxgou = null;
    target.llWx = null;
    target.zfbgou = null;
    target.llZfb = null;
    target.btPayPa = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which capture
    // the activity.
    viewLlBackPa.setOnClickListener(null);
    viewLlBackPa = null;
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewLlZfb.setOnClickListener(null);
    viewLlZfb = null;
    viewBtPayPa.setOnClickListener(null);
    viewBtPayPa = null;
  }
}
