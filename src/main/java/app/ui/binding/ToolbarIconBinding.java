/*
 * Holds a Toolbar root and two image views. The constructor is the only way to build one, so the
 * caller supplies every view. ivAdd and pairButton both name backButton, and ivMenu names
 * menuButton.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarIconBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView menuButton;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView pairButton;

  @NonNull
  public final AppCompatImageView ivMenu;

  public ToolbarIconBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView menuButton, @NonNull Toolbar root,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.ivAdd = backButton;
    // Three fields share one object: backButton, ivAdd and pairButton.
    this.pairButton = backButton;
    this.ivMenu = menuButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
