/*
 * Binds an existing Toolbar tree using five image and text lookups plus the root itself, which is
 * passed twice. Only the root, the iv_back image as backButton and the iv_logo image as
 * appTitleLogo are stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class ToolbarImageBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final AppCompatImageView appTitleLogo;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final AppCompatImageView backButton;

  public ToolbarImageBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView banner, @NonNull AppCompatImageView appTitleLogo,
      @NonNull AppCompatImageView exitButton, @NonNull Toolbar root,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.appTitleLogo = appTitleLogo;
    // backButton is the iv_back view, the first lookup in bind.
    this.backButton = backButton;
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
  public static ToolbarImageBinding bind(@NonNull View rootView) {
    // The first Toolbar cast runs before any lookup, so a wrong root type throws
    // ClassCastException before any missing-id error. Lookups then run iv_back, iv_top, iv_logo,
    // iv_right, then tv_title after the second cast.
    return new ToolbarImageBinding((Toolbar) rootView, find(rootView, R.id.iv_back),
        find(rootView, R.id.iv_top), find(rootView, R.id.iv_logo), find(rootView, R.id.iv_right),
        (Toolbar) rootView, find(rootView, R.id.tv_title));
  }
}
