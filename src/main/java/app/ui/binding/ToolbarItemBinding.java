package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a toolbar item with an image button, an image and a title text; getRoot returns the
 * ConstraintLayout root.
 */
public final class ToolbarItemBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final AppCompatImageButton iconButton;

  public final AppCompatImageView iconImageView;

  public final AppCompatTextView textView;

  public ToolbarItemBinding(ConstraintLayout rootView, AppCompatImageButton iconButton,
      AppCompatImageView iconImageView, AppCompatTextView textView) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.iconImageView = iconImageView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
