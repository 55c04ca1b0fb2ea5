package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a LinearLayout root and an inner LinearLayout content.
 */
public final class LinearRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * rootView and content are both LinearLayout, and content comes third after leftButton.
   */
  public LinearRecyclerBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftButton,
      @NonNull LinearLayout content, @NonNull RecyclerView list, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
