package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a panel whose only bound child is recyclerView, inside the ConstraintLayout that getRoot
 * returns.
 */
public final class RecyclerPanelBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public RecyclerPanelBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
