package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a swipe-to-refresh list. toolbarTitle, thumbCard and titleInclude are nested bindings, so
 * their inner views are reached through those objects, not through fields here.
 */
public final class SwipeListBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final ToolbarTitleBinding toolbarTitle;

  public final ThumbCardBinding thumbCard;

  public final TitleBinding titleInclude;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Argument order matters; the two ConstraintLayout arguments come first and swap without a
   * compile error.
   */
  public SwipeListBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      ToolbarTitleBinding toolbarTitle, ThumbCardBinding thumbCard,
      TitleBinding titleInclude, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbarTitle = toolbarTitle;
    this.thumbCard = thumbCard;
    this.titleInclude = titleInclude;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
