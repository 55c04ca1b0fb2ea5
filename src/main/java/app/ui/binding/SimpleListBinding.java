package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a layout whose only bound child is recyclerView, under the ConstraintLayout returned by
 * getRoot.
 */
public final class SimpleListBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public SimpleListBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
