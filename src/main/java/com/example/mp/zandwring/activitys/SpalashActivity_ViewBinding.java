/*
 * Connects SpalashActivity to its layout: it finds the ad image, countdown text and version text,
 * assigns them to the activity's fields, and sends clicks on the first two to onViewClicked.
 * DebouncingOnClickListener ignores a second click that comes too soon after the first. unbind
 * reverses all of this, clearing the fields and both listeners.
 */
package com.example.mp.zandwring.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mp.zandwring.R;

public class SpalashActivity_ViewBinding implements Unbinder {
  private SpalashActivity target;

  private View imAdClickView;

  private View tvTimerClickView;

  @UiThread
  public SpalashActivity_ViewBinding(SpalashActivity target) {
    // Looks the views up in the window's decor view, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpalashActivity_ViewBinding(final SpalashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_ad, "field 'imAd' and method 'onViewClicked'");
    target.imAd = Utils.castView(view, R.id.im_ad, "field 'imAd'", ImageView.class);
    imAdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'onViewClicked'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    tvTimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvVercode = Utils.findRequiredViewAsType(source, R.id.tv_vercode, "field 'tvVercode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpalashActivity target = this.target;
    // A second unbind throws because target is cleared on the first; dropping the listeners below
    // also drops their reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imAd = null;
    target.tvTimer = null;
    target.tvVercode = null;

    imAdClickView.setOnClickListener(null);
    imAdClickView = null;
    tvTimerClickView.setOnClickListener(null);
    tvTimerClickView = null;
  }
}
