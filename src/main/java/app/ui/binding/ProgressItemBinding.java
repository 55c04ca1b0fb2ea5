/*
 * Binds an existing progress row, made of a label, a ProgressBar and a status text under a
 * ConstraintLayout root. The content layout must be present but is not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView status;

  public ProgressItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull TextView label, @NonNull ProgressBar progress, @NonNull TextView status) {
    this.rootView = rootView;
    this.label = label;
    this.progress = progress;
    // status is the item_usage_info_tv text and progress is the item_usage_info_pro bar. label
    // comes from tv_item_name.
    this.status = status;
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
  public static ProgressItemBinding bind(@NonNull View rootView) {
    // bind does not inflate, so the caller supplies and owns the view tree. The root cast happens
    // before the four lookups.
    return new ProgressItemBinding((ConstraintLayout) rootView, find(rootView, R.id.content),
        find(rootView, R.id.tv_item_name), find(rootView, R.id.item_usage_info_pro),
        find(rootView, R.id.item_usage_info_tv));
  }
}
