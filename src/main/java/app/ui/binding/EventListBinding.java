/*
 * Binds recycler2. inflate() creates the layout through RequiredViews, which attaches it to parent
 * only when asked, and finds event_list_rcy, throwing at once if the layout lacks it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

/**
 * Binding holding a ConstraintLayout root and one RecyclerView, both stored exactly as passed.
 */
public final class EventListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  public EventListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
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
  public static EventListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since RequiredViews then calls parent.addView.
    View root = RequiredViews.inflate(inflater, R.layout.recycler2, parent, attachToParent);
    // The cast assumes recycler2's root is a ConstraintLayout; any other root class throws
    // ClassCastException here.
    return new EventListBinding((ConstraintLayout) root, find(root, R.id.event_list_rcy));
  }
}
