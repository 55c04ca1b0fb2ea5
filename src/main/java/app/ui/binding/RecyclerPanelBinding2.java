package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Panel binding whose fields are the root layout and a RecyclerView.
 */
public final class RecyclerPanelBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * The list comes second, after removeBtn, and is followed by three TextView arguments.
   */
  public RecyclerPanelBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView removeBtn, @NonNull RecyclerView list, @NonNull TextView
      stepsText, @NonNull TextView wifiStatusText, @NonNull TextView stepsTitleText) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
