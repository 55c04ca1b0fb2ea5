/*
 * Inflates a check_item row through RequiredViews.inflate, passing on the parent and the attach
 * flag, and exposes its checkbox, content layout and label. Each of these views can be reached
 * under two names: a short one and the rv_item_home one the screens read. Both names point at the
 * same object. The rv_item_home_iv image must exist but is not held by the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class CheckItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView label;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final ConstraintLayout rvItemHome;

  @NonNull
  public final CheckBox rvItemHomeCb;

  @NonNull
  public final TextView rvItemHomeTv;

  public CheckItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull CheckBox checkBox, @NonNull ImageView leftView, @NonNull TextView label) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.content = content;
    this.label = label;
    // Aliases copy references, not views: rvItemHome, rvItemHomeCb and rvItemHomeTv are the same
    // objects as content, checkBox and label.
    this.rvItemHome = content;
    this.rvItemHomeCb = checkBox;
    this.rvItemHomeTv = label;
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
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.check_item, parent, attachToParent);
    // Argument order matters here. rv_item_home fills content and rv_item_home_cb fills checkBox,
    // which matches the constructor's content-before-checkBox order rather than the field order.
    return new CheckItemBinding((ConstraintLayout) root, find(root, R.id.rv_item_home),
        find(root, R.id.rv_item_home_cb), find(root, R.id.rv_item_home_iv),
        find(root, R.id.rv_item_home_tv));
  }
}
