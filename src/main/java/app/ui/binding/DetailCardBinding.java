package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps direct references to the card's views and never looks them up again, so each field stays
 * tied to the hierarchy under rootView.
 */
public final class DetailCardBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final AppCompatImageView imageView;

  public final RecyclerView recyclerView;

  public final TextView textView;

  public final TextView textView2;

  /**
   * The two TextView arguments are adjacent, so swapping them still compiles but exchanges
   * textView and textView2.
   */
  public DetailCardBinding(ConstraintLayout rootView, AppCompatImageView imageView,
      RecyclerView recyclerView, TextView textView, TextView textView2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
