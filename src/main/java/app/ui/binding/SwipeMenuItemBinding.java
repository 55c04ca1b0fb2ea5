package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

/**
 * Row binding whose root is an EasySwipeMenuLayout, so getRoot returns the swipe container rather
 * than the CardView.
 */
public final class SwipeMenuItemBinding implements ViewBinding {
  @NonNull
  public final EasySwipeMenuLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final RadioButton radio;

  /**
   * Argument order (card, radio, nameText, divider) differs from field order.
   */
  public SwipeMenuItemBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull CardView card,
      @NonNull RadioButton radio, @NonNull AppCompatTextView nameText, @NonNull View divider) {
    this.rootView = rootView;
    this.card = card;
    this.divider = divider;
    this.nameText = nameText;
    this.radio = radio;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
