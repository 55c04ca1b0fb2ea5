package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

public final class ThumbCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final AppCompatTextView titleText;

  public ThumbCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ImageView icon, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an existing view tree. Lookups run settings_item_icon, settings_item_icon1,
   * settings_item_title, and the first absent id is named in a NullPointerException.
   */
  @NonNull
  public static ThumbCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // settings_item_icon fills thumbnail and settings_item_icon1 fills icon, so swapping the ids
      // swaps the images shown.
      ImageView thumbnail = rootView.findViewById(R.id.settings_item_icon);
      if (thumbnail == null) {
        id = R.id.settings_item_icon;
        break missingId;
      }
      ImageView icon = rootView.findViewById(R.id.settings_item_icon1);
      if (icon == null) {
        id = R.id.settings_item_icon1;
        break missingId;
      }
      AppCompatTextView titleText = rootView.findViewById(R.id.settings_item_title);
      if (titleText == null) {
        id = R.id.settings_item_title;
        break missingId;
      }
      // The cast runs only after all three lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ThumbCardBinding((ConstraintLayout) rootView, thumbnail, icon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
