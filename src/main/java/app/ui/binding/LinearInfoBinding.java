package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a text pair whose root is a LinearLayout rather than a ConstraintLayout.
 */
public final class LinearInfoBinding implements ViewBinding {
  
  public final LinearLayout rootView;

  public final TextView textView;

  public final TextView textView2;

  public LinearInfoBinding(LinearLayout rootView, TextView textView,
      LinearLayout linearLayout, TextView textView2) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
