package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds an info panel with two texts inside contentLayout.
 */
public final class InfoPanelBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final TextView textView;

  public final TextView textView2;

  /**
   * The two TextView arguments are adjacent; swapping them still compiles but exchanges the
   * fields.
   */
  public InfoPanelBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      AppCompatImageView iconImageView, TextView textView, TextView textView2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
