package app.ui.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a switch with a text before and after it inside contentLayout.
 */
public final class SwitchInfoBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final TextView textView;

  public final Switch switchWidget;

  public final TextView textView2;

  /**
   * textView and textView2 are separated by the Switch argument; swapping the two texts still
   * compiles.
   */
  public SwitchInfoBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      TextView textView, Switch switchWidget, TextView textView2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textView = textView;
    this.switchWidget = switchWidget;
    this.textView2 = textView2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
