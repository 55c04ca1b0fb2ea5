/*
 * Binds recycler_panel2 for code that needs its root and its RecyclerView. The list is reachable
 * under two names, list and menuListRec, which always hold the same object. inflate() goes through
 * RequiredViews, so a missing id, or a root that is not a ConstraintLayout, fails at once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

/**
 * Panel binding whose fields are the root layout and a RecyclerView.
 */
public final class MenuPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final RecyclerView menuListRec;

  /**
   * The list comes second, after removeBtn, and is followed by three TextView arguments.
   */
  public MenuPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView removeBtn, @NonNull RecyclerView list, @NonNull TextView
      stepsText, @NonNull TextView wifiStatusText, @NonNull TextView stepsTitleText) {
    this.rootView = rootView;
    this.list = list;
    this.menuListRec = list;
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
  public static MenuPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.recycler_panel2, parent, attachToParent);
    // Ids map to arguments in order: iv_delete to removeBtn, menu_list_rec to list, then tv_top,
    // tv_top_info and tv_bottom to stepsText, wifiStatusText and stepsTitleText. All five must
    // exist in the layout or find() throws.
    return new MenuPanelBinding((ConstraintLayout) root, find(root, R.id.iv_delete),
        find(root, R.id.menu_list_rec), find(root, R.id.tv_top), find(root, R.id.tv_top_info),
        find(root, R.id.tv_bottom));
  }
}
