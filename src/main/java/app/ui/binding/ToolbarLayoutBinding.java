/*
 * Binds an existing Toolbar tree that holds a LinearLayout container, a back image and a title
 * text. The root is passed twice, as rootView and as root. Only the root, the container and the
 * title text are kept, and tvTitle is a second name for titleText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView titleText;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final AppCompatTextView tvTitle;

  public ToolbarLayoutBinding(@NonNull Toolbar rootView, @NonNull LinearLayout container,
      @NonNull AppCompatImageView backButton, @NonNull Toolbar root,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    // tvTitle and titleText are one object, the tv_title text.
    this.tvTitle = titleText;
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
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Lookups run container, iv_back, tv_title after the first Toolbar cast. The back image must
    // be present even though no field keeps it.
    return new ToolbarLayoutBinding((Toolbar) rootView, find(rootView, R.id.container),
        find(rootView, R.id.iv_back), (Toolbar) rootView, find(rootView, R.id.tv_title));
  }
}
