/*
 * Binds an item view that the caller has already inflated instead of inflating one. bind casts the
 * given root to ConstraintLayout and finds five ids on it. divider and titleView alias view and
 * textView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class ImageCardBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final View view;

  public final ImageView imageView;

  public final ConstraintLayout innerLayout;

  public final TextView textView;

  // The names the screens read; each for one of the views passed in.
  public final TextView titleView;

  public final View divider;

  public ImageCardBinding(ConstraintLayout rootView, ImageView imageView, View view,
      ImageView imageView2, ConstraintLayout innerLayout, TextView textView) {
    this.rootView = rootView;
    this.view = view;
    // Takes the third constructor argument, which bind fills from item_image.
    this.imageView = imageView2;
    this.innerLayout = innerLayout;
    this.textView = textView;
    this.titleView = textView;
    this.divider = view;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static ImageCardBinding bind(View rootView) {
    // Lookups run item_arrow, item_cut_off_line, item_image, item_layout, title_view, all on the
    // given root, so the caller's view must contain every one.
    return new ImageCardBinding((ConstraintLayout) rootView, find(rootView, R.id.item_arrow),
        find(rootView, R.id.item_cut_off_line), find(rootView, R.id.item_image),
        find(rootView, R.id.item_layout), find(rootView, R.id.title_view));
  }
}
