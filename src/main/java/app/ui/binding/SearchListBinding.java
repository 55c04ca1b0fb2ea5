package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a searchable list: an EditText input, a RecyclerView, an empty-state text and a
 * divider.
 */
public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText searchInput;

  /**
   * divider is typed as a plain View, so any view type in the layout fits. searchIcon sits between
   * searchInput and emptyText in argument order.
   */
  public SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull EditText searchInput, @NonNull AppCompatImageView searchIcon,
      @NonNull TextView emptyText, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.emptyText = emptyText;
    this.list = list;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
