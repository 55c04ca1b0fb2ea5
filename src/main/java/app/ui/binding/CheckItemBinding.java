package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Checkable row binding: a CheckBox, a label and an inner content layout.
 */
public final class CheckItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView label;

  /**
   * rootView and content are both ConstraintLayout, with content second, so swapping them
   * compiles.
   */
  public CheckItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull CheckBox checkBox, @NonNull ImageView leftView, @NonNull TextView label) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.content = content;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
