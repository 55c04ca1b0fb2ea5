package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Toolbar binding exposing the root Toolbar and the appTitleLogo image.
 */
public final class ToolbarImageBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final AppCompatImageView appTitleLogo;

  /**
   * Four arguments share the AppCompatImageView type, and only the one in fourth position reaches
   * appTitleLogo.
   */
  public ToolbarImageBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView banner, @NonNull AppCompatImageView appTitleLogo,
      @NonNull AppCompatImageView exitButton, @NonNull Toolbar root,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.appTitleLogo = appTitleLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
