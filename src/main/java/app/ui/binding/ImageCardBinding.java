package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds an image card with innerLayout nested inside the ConstraintLayout root.
 */
public final class ImageCardBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final View view;

  public final ImageView imageView;

  public final ConstraintLayout innerLayout;

  public final TextView textView;

  /**
   * Two ImageView arguments and a plain View are interleaved, so the order must match exactly.
   */
  public ImageCardBinding(ConstraintLayout rootView, ImageView imageView, View view,
      ImageView imageView2, ConstraintLayout innerLayout, TextView textView) {
    this.rootView = rootView;
    this.view = view;
    this.imageView = imageView2;
    this.innerLayout = innerLayout;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
