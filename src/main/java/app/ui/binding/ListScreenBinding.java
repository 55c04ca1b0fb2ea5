package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one list screen; getRoot returns rootView, the ConstraintLayout that the
 * caller attaches or sets as content.
 */
public final class ListScreenBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final ToolbarButtonBinding toolbarButton;

  public final RecyclerView recyclerView;

  public ListScreenBinding(ConstraintLayout rootView, ToolbarButtonBinding toolbarButton,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarButton = toolbarButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
