package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

/**
 * Holds the views of one list screen; getRoot returns rootView, the ConstraintLayout that the
 * caller attaches or sets as content.
 */
public final class ListScreenBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final ToolbarButtonBinding toolbarButton;

  public final RecyclerView recyclerView;

  // The names the screens read; each for one of the views passed in.
  public final ToolbarButtonBinding toolbar;

  public ListScreenBinding(ConstraintLayout rootView, ToolbarButtonBinding toolbarButton,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarButton = toolbarButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbarButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static ListScreenBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.list_screen, null, false);
    return new ListScreenBinding((ConstraintLayout) root,
        ToolbarButtonBinding.bind(find(root, R.id.il_title_bar)), find(root, R.id.rv_info));
  }
}
