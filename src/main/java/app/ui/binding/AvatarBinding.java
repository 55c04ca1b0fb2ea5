package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds an avatar row inside contentLayout with one text.
 */
public final class AvatarBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final AppCompatImageView avatarImageView;

  public final TextView textView;

  /**
   * Both image arguments are AppCompatImageView; avatarImageView is the fourth argument, and
   * swapping it with the third still compiles.
   */
  public AvatarBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      AppCompatImageView iconImageView, AppCompatImageView avatarImageView,
      TextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarImageView = avatarImageView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
