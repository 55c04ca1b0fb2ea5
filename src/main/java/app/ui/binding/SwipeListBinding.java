/*
 * Inflates swipe_list with no parent and binds a container, a RecyclerView, a SwipeRefreshLayout
 * and three included layouts, each wrapped by its own binding's bind method. Every stored child
 * except recyclerView has a second field name for the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class SwipeListBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final ToolbarTitleBinding toolbarTitle;

  /**
   * Built from il_bottom; ilBottom is the same binding.
   */
  public final ThumbCardBinding thumbCard;

  public final TitleBinding titleInclude;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  // The names the screens read; each for one of the views passed in.
  public final ConstraintLayout clBottom;

  public final ToolbarTitleBinding ilBase;

  public final ThumbCardBinding ilBottom;

  /**
   * Alias of titleInclude, the TitleBinding built from il_empty_center.
   */
  public final TitleBinding footer;

  /**
   * The same SwipeRefreshLayout as swipeRefreshLayout, found at srl_refresh.
   */
  public final SwipeRefreshLayout srlRefresh;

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
    this.clBottom = contentLayout;
    this.ilBase = toolbarTitle;
    this.ilBottom = thumbCard;
    this.footer = titleInclude;
    this.srlRefresh = swipeRefreshLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static SwipeListBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.swipe_list, null, false);
    // Included layouts are wrapped as they are found, in the order il_base, il_bottom,
    // il_empty_center, and the list is found at rv_list before srl_refresh. SwipeRefreshBinding
    // fills the same slot from event_list_rcy, so the two layouts cannot share the list id.
    return new SwipeListBinding((ConstraintLayout) root, find(root, R.id.cl_bottom),
        ToolbarTitleBinding.bind(find(root, R.id.il_base)),
        ThumbCardBinding.bind(find(root, R.id.il_bottom)),
        TitleBinding.bind(find(root, R.id.il_empty_center)), find(root, R.id.rv_list),
        find(root, R.id.srl_refresh));
  }
}
