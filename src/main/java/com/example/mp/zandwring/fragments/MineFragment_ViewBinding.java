/*
 * Binds a MineFragment to its layout with ButterKnife. The constructor assigns twelve view fields
 * on the fragment and attaches a debouncing click listener to six views, each forwarding clicks to
 * the fragment's onViewClicked. The six clickable views are also held in private fields here so
 * that unbind can detach their listeners. rl_gywm gets a listener but no fragment field. unbind
 * clears the fragment's fields and the listeners, and throws if it is called again.
 */
package com.example.mp.zandwring.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mp.zandwring.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view2131230961;

  private View view2131230958;

  private View view2131230962;

  private View view2131231015;

  private View view2131230959;

  private View view2131230960;

  /**
   * target is final so the listeners can capture it. They keep the fragment reachable from its
   * views until unbind removes them.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // These are plain lookups. Each view must exist and have the stated type, or binding fails
    // with an exception naming the quoted field.
    target.imgNaoke = Utils.findRequiredViewAsType(source, R.id.img_naoke, "field 'imgNaoke'", ImageView.class);
    target.mineUsername = Utils.findRequiredViewAsType(source, R.id.mine_username, "field 'mineUsername'", TextView.class);
    target.lasttime = Utils.findRequiredViewAsType(source, R.id.lasttime, "field 'lasttime'", TextView.class);
    target.kftitle = Utils.findRequiredViewAsType(source, R.id.kftitle, "field 'kftitle'", TextView.class);
    target.tvKfqq = Utils.findRequiredViewAsType(source, R.id.tv_kfqq, "field 'tvKfqq'", TextView.class);
    // Each clickable view is found without a type, cast into the fragment field, kept here for
    // unbind, and then given a listener. The shared local view must be stored before the next
    // lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rl_kf, "field 'rlKf' and method 'onViewClicked'");
    target.rlKf = Utils.castView(view, R.id.rl_kf, "field 'rlKf'", RelativeLayout.class);
    view2131230961 = view;
    // Debouncing drops a repeat click that arrives before the previous one is handled. The clicked
    // view is passed on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvQQqun = Utils.findRequiredViewAsType(source, R.id.tv_QQqun, "field 'tvQQqun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_QQqun, "field 'rlQQqun' and method 'onViewClicked'");
    target.rlQQqun = Utils.castView(view, R.id.rl_QQqun, "field 'rlQQqun'", RelativeLayout.class);
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWxkf = Utils.findRequiredViewAsType(source, R.id.tv_wxkf, "field 'tvWxkf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wxkf, "field 'rlWxkf' and method 'onViewClicked'");
    target.rlWxkf = Utils.castView(view, R.id.rl_wxkf, "field 'rlWxkf'", RelativeLayout.class);
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // In MineFragment, a click on tc clears the stored password and opens LoginActivity.
    view = Utils.findRequiredView(source, R.id.tc, "field 'tc' and method 'onViewClicked'");
    target.tc = Utils.castView(view, R.id.tc, "field 'tc'", Button.class);
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cz, "field 'rlCz' and method 'onViewClicked'");
    target.rlCz = Utils.castView(view, R.id.rl_cz, "field 'rlCz'", RelativeLayout.class);
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_gywm is needed only as a click source, so it is looked up without a type check and never
    // stored on the fragment. Its reference is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.rl_gywm, "method 'onViewClicked'");
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twelve fragment fields are reset here, since rl_gywm has none.
    target.imgNaoke = null;
    target.mineUsername = null;
    target.lasttime = null;
    target.kftitle = null;
    target.tvKfqq = null;
    target.rlKf = null;
    target.tvQQqun = null;
    target.rlQQqun = null;
    target.tvWxkf = null;
    target.rlWxkf = null;
    target.tc = null;
    target.rlCz = null;

    // Removing each listener releases the fragment that the anonymous listener captured, and each
    // kept view is then dropped.
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    // The rl_gywm view is cleared here like the others, even though the fragment never held it.
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
  }
}
