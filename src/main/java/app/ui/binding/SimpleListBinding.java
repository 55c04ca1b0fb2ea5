package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

/**
 * Binds a layout whose only bound child is recyclerView, under the ConstraintLayout returned by
 * getRoot.
 */
public final class SimpleListBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  // The names the screens read; each for one of the views passed in.
  public final RecyclerView list;

  public SimpleListBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.list = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static SimpleListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.simple_list, parent, attachToParent);
    return new SimpleListBinding((ConstraintLayout) root, find(root, R.id.timeout_rec));
  }
}
