/*
 * Inflates refresh_list without a parent and builds three nested bindings from included subtrees:
 * a ToolbarTitleBinding for il_base, a ThumbCardBinding for il_bottom and a TitleBinding for info.
 * Alongside them it keeps the list, the swipe-refresh layout and the bottom container. The
 * clBottom, ilBase, ilBottom and srlRefresh fields are second names for container, header, summary
 * and refreshLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout container;

  /**
   * info wraps the info include, where TitleBinding binds only the tv_empty_name text.
   */
  @NonNull
  public final TitleBinding info;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ThumbCardBinding summary;

  @NonNull
  public final ToolbarTitleBinding header;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ToolbarTitleBinding ilBase;

  @NonNull
  public final ThumbCardBinding ilBottom;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  public RefreshListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ToolbarTitleBinding header,
      @NonNull ThumbCardBinding summary, @NonNull TitleBinding info, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.container = container;
    this.info = info;
    this.refreshLayout = refreshLayout;
    this.summary = summary;
    this.header = header;
    // Aliases share objects, so setting a listener through srlRefresh is the same as setting it
    // through refreshLayout.
    this.clBottom = container;
    this.ilBase = header;
    this.ilBottom = summary;
    this.srlRefresh = refreshLayout;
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
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.refresh_list, null, false);
    // Each nested bind checks its own ids inside its subtree. For example, a missing tv_select
    // under il_base throws before il_bottom, info or rv_list are looked up.
    // ToolbarTitleBinding.bind also casts the il_base view to Toolbar.
    return new RefreshListBinding((ConstraintLayout) root, find(root, R.id.cl_bottom),
        ToolbarTitleBinding.bind(find(root, R.id.il_base)),
        ThumbCardBinding.bind(find(root, R.id.il_bottom)), TitleBinding.bind(find(root, R.id.info)),
        find(root, R.id.rv_list), find(root, R.id.srl_refresh));
  }
}
