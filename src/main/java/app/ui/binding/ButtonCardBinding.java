package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a card with one button, an image and two texts; getRoot returns the enclosing
 * ConstraintLayout.
 */
public final class ButtonCardBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final AppCompatButton button;

  public final ImageView imageView;

  public final TextView textView;

  public final TextView textView2;

  /**
   * The two TextView arguments are adjacent, so a swapped pair compiles but exchanges the fields.
   */
  public ButtonCardBinding(ConstraintLayout rootView, AppCompatButton button,
      ImageView imageView, TextView textView, TextView textView2) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
