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

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final AppCompatTextView tvSelectContent;

  public ThumbCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ImageView icon, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.ivShare = thumbnail;
    this.ivDelete = icon;
    this.tvSelectContent = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an existing view tree. Lookups run iv_share, iv_delete, tv_select_content, and the first absent id is named in a NullPointerException.
   */
  @NonNull
  public static ThumbCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_share fills thumbnail and iv_delete fills icon, so swapping the ids
      // swaps the images shown.
      ImageView thumbnail = rootView.findViewById(R.id.iv_share);
      if (thumbnail == null) {
        id = R.id.iv_share;
        break missingId;
      }
      ImageView icon = rootView.findViewById(R.id.iv_delete);
      if (icon == null) {
        id = R.id.iv_delete;
        break missingId;
      }
      AppCompatTextView titleText = rootView.findViewById(R.id.tv_select_content);
      if (titleText == null) {
        id = R.id.tv_select_content;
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
