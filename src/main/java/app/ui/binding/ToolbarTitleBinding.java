/*
 * Binds an existing Toolbar tree with a hand-written sequence of lookups, two image views followed
 * by two text views. A labeled block collects the id of the first missing view, and a single throw
 * after the block reports it by resource name. The fields keep the root, the icon and both texts.
 * tvSelect and tvTitle are second names for subtitle and titleText.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView titleText;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ToolbarTitleBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView icon1, @NonNull Toolbar root,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitle = subtitle;
    // tvSelect is the tv_select text, the same object as subtitle.
    this.tvSelect = subtitle;
    this.tvTitle = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run icon, iv_right, tv_select, tv_title. The first absent id is named in a
   * NullPointerException, even when later ones are also absent.
   */
  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    int id;
    // Every break out of this block sets id first, so id is always assigned when the throw below
    // runs. The return inside the block is its only normal exit.
    missingId: {
      AppCompatImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }
      AppCompatImageView icon1 = rootView.findViewById(R.id.iv_right);
      if (icon1 == null) {
        id = R.id.iv_right;
        break missingId;
      }
      // The Toolbar cast sits between the image and text lookups. With icon and iv_right present
      // but a root that is not a Toolbar, ClassCastException is thrown before tv_select is
      // checked, while a missing icon is reported before the cast is reached.
      Toolbar root = (Toolbar) rootView;
      AppCompatTextView subtitle = rootView.findViewById(R.id.tv_select);
      if (subtitle == null) {
        id = R.id.tv_select;
        break missingId;
      }
      AppCompatTextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // root is passed both as rootView and as root. icon1 from iv_right must be present but is
      // not kept.
      return new ToolbarTitleBinding(root, icon, icon1, root, subtitle, titleText);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
