package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a panel with one bound child, recyclerView, under a ConstraintLayout root.
 */
public final class ListPanelBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public ListPanelBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
