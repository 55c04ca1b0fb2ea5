/*
 * Binds an already inflated card item view, whose root must be a ConstraintLayout, to typed fields
 * for its button, image and name text. bind looks up five ids. The container CardView and
 * iv_delete must be present, but only button, image and device_name end up in fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull CardView container, @NonNull ImageView image, @NonNull ImageView removeBtn,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // The root cast runs first, so a root of another type throws ClassCastException before any id
    // is looked up. device_name supplies the name field.
    return new CardItemBinding((ConstraintLayout) rootView, find(rootView, R.id.button),
        find(rootView, R.id.container), find(rootView, R.id.image), find(rootView, R.id.iv_delete),
        find(rootView, R.id.device_name));
  }
}
