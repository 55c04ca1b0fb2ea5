package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a screen that combines three nested bindings (header, summary, info) with a
 * refreshable RecyclerView.
 */
public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TitleBinding info;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ThumbCardBinding summary;

  @NonNull
  public final ToolbarTitleBinding header;

  /**
   * Nested bindings arrive already bound. Their bind methods throw if their own views are absent,
   * so build them before this one.
   */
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
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
