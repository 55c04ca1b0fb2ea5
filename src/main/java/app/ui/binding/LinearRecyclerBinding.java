/*
 * Inflates the linear_recycler layout, whose root must be a LinearLayout, and keeps only the root
 * and the content layout. The back icon, the rv_list RecyclerView and the title text must exist,
 * but the binding holds no field for them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class LinearRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  public LinearRecyclerBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftButton,
      @NonNull LinearLayout content, @NonNull RecyclerView list, @NonNull TextView titleText) {
    this.rootView = rootView;
    // content is the LinearLayout found under the content id, and rootView is the inflated root.
    this.content = content;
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
  public static LinearRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.linear_recycler, parent, attachToParent);
    // After the root cast, lookups run iv_back, content, rv_list, tv_title, so with several absent
    // the earliest in that order is named.
    return new LinearRecyclerBinding((LinearLayout) root, find(root, R.id.iv_back),
        find(root, R.id.content), find(root, R.id.rv_list), find(root, R.id.tv_title));
  }
}
