/*
 * Wires a HomeFragment to its inflated layout with ButterKnife. The constructor looks up two
 * EditText fields and eighteen Button fields in the source view and stores each one on the
 * fragment. It also gives every button a debouncing click listener that passes the clicked view to
 * the fragment's onViewClicked. Each button is also kept in a private field here so that unbind
 * can later detach its listener. Between construction and the single allowed unbind call, the
 * fragment's fields point at live views and clicks reach its handler.
 */
package com.example.mp.zandwring.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mp.zandwring.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set in the constructor and cleared by unbind, so null here means
   * the bindings were already released.
   */
  private HomeFragment target;

  /**
   * Each of the eighteen view fields from here down keeps one clickable button so that unbind can
   * remove its listener. They are read nowhere else.
   */
  private View view2131230789;

  private View view2131230794;

  private View view2131230780;

  private View view2131230785;

  private View view2131230788;

  private View view2131230793;

  private View view2131230779;

  private View view2131230784;

  private View view2131230787;

  private View view2131230792;

  private View view2131230778;

  private View view2131230783;

  private View view2131230786;

  private View view2131230791;

  private View view2131230777;

  private View view2131230782;

  private View view2131230790;

  private View view2131230781;

  /**
   * target is final so the anonymous listeners below can capture it. Because they hold this
   * parameter rather than this.target, they keep the fragment reachable from the views until
   * unbind removes the listeners.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // This local is reused by every block, so each block must store it and attach its listener
    // before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType looks up the id under source and checks its type. A missing view or a
    // wrong type throws an exception whose message includes the quoted description, so a layout
    // without ed_zfb stops binding here.
    target.edZfb = Utils.findRequiredViewAsType(source, R.id.ed_zfb, "field 'edZfb'", EditText.class);
    // Each clickable button takes four steps: find the view without a type, cast it into the
    // fragment field, keep the untyped reference, then attach the listener. The description names
    // both the field and onViewClicked, so an error message covers either use.
    view = Utils.findRequiredView(source, R.id.bt_zfb_bf_zdy, "field 'btZfbBfZdy' and method 'onViewClicked'");
    target.btZfbBfZdy = Utils.castView(view, R.id.bt_zfb_bf_zdy, "field 'btZfbBfZdy'", Button.class);
    view2131230789 = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one has been handled, then calls doClick with the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view rather than a fixed value lets the single handler see which of
        // the eighteen buttons fired.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_zfb_ycbf_zdy, "field 'btZfbYcbfZdy' and method 'onViewClicked'");
    target.btZfbYcbfZdy = Utils.castView(view, R.id.bt_zfb_ycbf_zdy, "field 'btZfbYcbfZdy'", Button.class);
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The second EditText is bound between the button blocks. No block depends on another, but
    // every lookup must succeed before the constructor returns.
    target.edWx = Utils.findRequiredViewAsType(source, R.id.ed_wx, "field 'edWx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_wx_bf_zdy, "field 'btWxBfZdy' and method 'onViewClicked'");
    target.btWxBfZdy = Utils.castView(view, R.id.bt_wx_bf_zdy, "field 'btWxBfZdy'", Button.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wx_ycbf_zdy, "field 'btWxYcbfZdy' and method 'onViewClicked'");
    target.btWxYcbfZdy = Utils.castView(view, R.id.bt_wx_ycbf_zdy, "field 'btWxYcbfZdy'", Button.class);
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four buttons whose ids end in _1w follow the same find, cast, keep and listen pattern as
    // the _zdy buttons above. So do the _10w and _100w groups after them.
    view = Utils.findRequiredView(source, R.id.bt_zfb_bf_1w, "field 'btZfbBf1w' and method 'onViewClicked'");
    target.btZfbBf1w = Utils.castView(view, R.id.bt_zfb_bf_1w, "field 'btZfbBf1w'", Button.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_zfb_ycbf_1w, "field 'btZfbYcbf1w' and method 'onViewClicked'");
    target.btZfbYcbf1w = Utils.castView(view, R.id.bt_zfb_ycbf_1w, "field 'btZfbYcbf1w'", Button.class);
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wx_bf_1w, "field 'btWxBf1w' and method 'onViewClicked'");
    target.btWxBf1w = Utils.castView(view, R.id.bt_wx_bf_1w, "field 'btWxBf1w'", Button.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wx_ycbf_1w, "field 'btWxYcbf1w' and method 'onViewClicked'");
    target.btWxYcbf1w = Utils.castView(view, R.id.bt_wx_ycbf_1w, "field 'btWxYcbf1w'", Button.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_zfb_bf_10w, "field 'btZfbBf10w' and method 'onViewClicked'");
    target.btZfbBf10w = Utils.castView(view, R.id.bt_zfb_bf_10w, "field 'btZfbBf10w'", Button.class);
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_zfb_ycbf_10w, "field 'btZfbYcbf10w' and method 'onViewClicked'");
    target.btZfbYcbf10w = Utils.castView(view, R.id.bt_zfb_ycbf_10w, "field 'btZfbYcbf10w'", Button.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wx_bf_10w, "field 'btWxBf10w' and method 'onViewClicked'");
    target.btWxBf10w = Utils.castView(view, R.id.bt_wx_bf_10w, "field 'btWxBf10w'", Button.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wx_ycbf_10w, "field 'btWxYcbf10w' and method 'onViewClicked'");
    target.btWxYcbf10w = Utils.castView(view, R.id.bt_wx_ycbf_10w, "field 'btWxYcbf10w'", Button.class);
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_zfb_bf_100w, "field 'btZfbBf100w' and method 'onViewClicked'");
    target.btZfbBf100w = Utils.castView(view, R.id.bt_zfb_bf_100w, "field 'btZfbBf100w'", Button.class);
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_zfb_ycbf_100w, "field 'btZfbYcbf100w' and method 'onViewClicked'");
    target.btZfbYcbf100w = Utils.castView(view, R.id.bt_zfb_ycbf_100w, "field 'btZfbYcbf100w'", Button.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wx_bf_100w, "field 'btWxBf100w' and method 'onViewClicked'");
    target.btWxBf100w = Utils.castView(view, R.id.bt_wx_bf_100w, "field 'btWxBf100w'", Button.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wx_ycbf_100w, "field 'btWxYcbf100w' and method 'onViewClicked'");
    target.btWxYcbf100w = Utils.castView(view, R.id.bt_wx_ycbf_100w, "field 'btWxYcbf100w'", Button.class);
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two _ring buttons close the list and, like all the others, share the one onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.bt_zfb_ring, "field 'btZfbRing' and method 'onViewClicked'");
    target.btZfbRing = Utils.castView(view, R.id.bt_zfb_ring, "field 'btZfbRing'", Button.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wx_ring, "field 'btWxRing' and method 'onViewClicked'");
    target.btWxRing = Utils.castView(view, R.id.bt_wx_ring, "field 'btWxRing'", Button.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call finds target null and throws IllegalStateException instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fields are reset, so any later call fails the check above
    // even if the rest of this method throws.
    this.target = null;

    // Nulling the fragment's view fields stops it from reaching the old views once its view is
    // gone. Code that reads them afterwards gets null.
    target.edZfb = null;
    target.btZfbBfZdy = null;
    target.btZfbYcbfZdy = null;
    target.edWx = null;
    target.btWxBfZdy = null;
    target.btWxYcbfZdy = null;
    target.btZfbBf1w = null;
    target.btZfbYcbf1w = null;
    target.btWxBf1w = null;
    target.btWxYcbf1w = null;
    target.btZfbBf10w = null;
    target.btZfbYcbf10w = null;
    target.btWxBf10w = null;
    target.btWxYcbf10w = null;
    target.btZfbBf100w = null;
    target.btZfbYcbf100w = null;
    target.btWxBf100w = null;
    target.btWxYcbf100w = null;
    target.btZfbRing = null;
    target.btWxRing = null;

    // Removing each listener drops the anonymous object that captured the fragment, so the view no
    // longer keeps the fragment alive. The kept field is then nulled to release the view itself.
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    // This last pair matches the last listener set in the constructor, so all eighteen kept views
    // are cleared.
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
  }
}
