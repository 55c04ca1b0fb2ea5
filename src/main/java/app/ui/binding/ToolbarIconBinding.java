package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Toolbar binding exposing back and menu buttons.
 */
public final class ToolbarIconBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView menuButton;

  /**
   * backButton and menuButton share a type, so argument order alone decides which view reaches
   * each field.
   */
  public ToolbarIconBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView menuButton, @NonNull Toolbar root,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
