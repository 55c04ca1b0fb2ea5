package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a panel with a button, a text view and a nested ToolbarButtonBinding for its
 * toolbar.
 */
public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ToolbarButtonBinding toolbar;

  @NonNull
  public final TextView text;

  /**
   * Several arguments share TextView or ImageView types, so a misordered call still compiles.
   * Match the order against the layout.
   */
  public ButtonPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull ToolbarButtonBinding toolbar, @NonNull ImageView content,
      @NonNull TextView subtitle, @NonNull TextView descView, @NonNull TextView text,
      @NonNull TextView headerGroup, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.toolbar = toolbar;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
