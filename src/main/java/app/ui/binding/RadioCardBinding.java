package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.view.AllRoundImageView;

/**
 * Binding for a selectable card row: avatar, radio button, name and divider. Each argument maps
 * one to one onto a field.
 */
public final class RadioCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AllRoundImageView avatar;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final View divider;

  /**
   * divider is typed as a plain View, so any view type in the layout satisfies it.
   */
  public RadioCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull AllRoundImageView avatar, @NonNull RadioButton radio,
      @NonNull AppCompatTextView nameText, @NonNull View divider) {
    this.rootView = rootView;
    this.card = card;
    this.avatar = avatar;
    this.radio = radio;
    this.nameText = nameText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
