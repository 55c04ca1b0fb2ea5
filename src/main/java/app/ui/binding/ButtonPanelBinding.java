/*
 * Inflates the button_panel layout without a parent and holds typed references to its views,
 * including a nested toolbar binding built from the il_title_bar subtree. inflate looks up every
 * id first. The constructor then keeps the root, the button, the toolbar binding and the
 * tv_login_page text view. The root returned by getRoot is not attached anywhere, so the caller
 * must add it to a window or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ToolbarButtonBinding toolbar;

  @NonNull
  public final TextView text;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final TextView tvLoginPage;

  public ButtonPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull ToolbarButtonBinding toolbar, @NonNull ImageView content,
      @NonNull TextView subtitle, @NonNull TextView descView, @NonNull TextView text,
      @NonNull TextView headerGroup, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.toolbar = toolbar;
    this.text = text;
    // tvLoginPage and text are the same TextView, the one found under tv_login_page, so a change
    // made through either name shows in both.
    this.tvLoginPage = text;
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
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML are not applied here, and
    // false keeps the root detached.
    View root = inflater.inflate(R.layout.button_panel, null, false);
    // Arguments evaluate left to right, so the ConstraintLayout cast runs before any lookup and
    // ids are checked in the order listed. The toolbar's own ids inside il_title_bar are checked
    // before content.
    return new ButtonPanelBinding((ConstraintLayout) root, find(root, R.id.button),
        ToolbarButtonBinding.bind(find(root, R.id.il_title_bar)), find(root, R.id.content),
        find(root, R.id.subtitle), find(root, R.id.tv_detail), find(root, R.id.tv_login_page),
        find(root, R.id.header_title), find(root, R.id.tv_title));
  }
}
