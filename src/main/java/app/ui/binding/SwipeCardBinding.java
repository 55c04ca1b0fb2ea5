package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.view.AllRoundImageView;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

/**
 * Swipeable row binding holding an avatar, a radio, two text lines, and name and time labels.
 * getRoot returns the EasySwipeMenuLayout.
 */
public final class SwipeCardBinding implements ViewBinding {
  @NonNull
  public final EasySwipeMenuLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AllRoundImageView avatar;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detail;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final View divider;

  /**
   * Four text arguments sit side by side (subtitle, detail, nameText, timeText), so a misordered
   * call compiles and shows text in the wrong place.
   */
  public SwipeCardBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull CardView card,
      @NonNull AllRoundImageView avatar, @NonNull RadioButton radio, @NonNull LinearLayout content,
      @NonNull TextView subtitle, @NonNull TextView detail, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView timeText, @NonNull View divider) {
    this.rootView = rootView;
    this.card = card;
    this.avatar = avatar;
    this.radio = radio;
    this.subtitle = subtitle;
    this.detail = detail;
    this.nameText = nameText;
    this.timeText = timeText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
