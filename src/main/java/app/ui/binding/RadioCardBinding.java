/*
 * Inflates a radio_card row and exposes its card, rounded image, radio button, title text and a
 * plain View found under v_click_item. Three of these also have the names screens read: cvBase,
 * ivImageScreenshot and tvStillImageTitle, which point at the same objects as card, avatar and
 * nameText. The parent and the attach flag go on to RequiredViews.inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;
import com.evderel.dvr.dvrcompanionapp.view.AllRoundImageView;

import static app.ui.binding.RequiredViews.find;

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

  /**
   * divider is typed as a plain View and filled from v_click_item, so any view class under that id
   * binds.
   */
  @NonNull
  public final View divider;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final CardView cvBase;

  @NonNull
  public final AllRoundImageView ivImageScreenshot;

  @NonNull
  public final AppCompatTextView tvStillImageTitle;

  public RadioCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull AllRoundImageView avatar, @NonNull RadioButton radio,
      @NonNull AppCompatTextView nameText, @NonNull View divider) {
    this.rootView = rootView;
    this.card = card;
    this.avatar = avatar;
    this.radio = radio;
    this.nameText = nameText;
    this.divider = divider;
    this.cvBase = card;
    this.ivImageScreenshot = avatar;
    // radio and divider have no alias, so screens reach them only by their short names.
    this.tvStillImageTitle = nameText;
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
  public static RadioCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.radio_card, parent, attachToParent);
    // Lookups run cv_base, iv_image_screenshot, radio, tv_still_image_title, v_click_item. For
    // example, if both radio and v_click_item are absent, radio is the id named.
    return new RadioCardBinding((ConstraintLayout) root, find(root, R.id.cv_base),
        find(root, R.id.iv_image_screenshot), find(root, R.id.radio),
        find(root, R.id.tv_still_image_title), find(root, R.id.v_click_item));
  }
}
