/*
 * Binds FirstActivity's views the ButterKnife way: the constructor looks up each view in the
 * source, stores it in the activity's field and sends the button's clicks to onViewClicked. unbind
 * undoes all of it. A missing view, or one of the wrong type, fails at once in the lookup, and the
 * field's name appears in the message.
 */
package com.example.mp.zandwring.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mp.zandwring.R;

public class FirstActivity_ViewBinding implements Unbinder {
  private FirstActivity target;

  private View viewButtonFirst;

  public FirstActivity_ViewBinding(FirstActivity target) {
    // With no source given, the activity's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public FirstActivity_ViewBinding(final FirstActivity target, View source) {
    this.target = target;

    View view;
    target.tvSmzc = Utils.findRequiredViewAsType(source, R.id.tv_smzc, "field 'tvSmzc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_first, "field 'buttonFirst' and method 'onViewClicked'");
    target.buttonFirst = Utils.castView(view, R.id.button_first, "field 'buttonFirst'", Button.class);
    viewButtonFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FirstActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmzc = null;
    target.buttonFirst = null;
    target.checkbox = null;

    viewButtonFirst.setOnClickListener(null);
    viewButtonFirst = null;
  }
}
