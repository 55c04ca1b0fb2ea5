package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

/**
 * Toolbar binding exposing the back button and the title. The root is the Toolbar.
 */
public final class ToolbarButtonBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatTextView titleText;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final AppCompatImageButton ibReturn;

  @NonNull
  public final AppCompatTextView iftTitle;

  public ToolbarButtonBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageButton backButton,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView exitButton, @NonNull
      AppCompatTextView btnDidIt, @NonNull AppCompatTextView btnClose, @NonNull Toolbar root) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.ibReturn = backButton;
    this.iftTitle = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Five required lookups run in order ib_return, ift_title, ift_tv_left, ift_tv_right,
   * ift_tv_right_sub. The first absent id is named in a NullPointerException.
   */
  @NonNull
  public static ToolbarButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ib_return id fills the backButton field, so renaming that id in the layout must be
      // matched here.
      AppCompatImageButton backButton = rootView.findViewById(R.id.ib_return);
      if (backButton == null) {
        id = R.id.ib_return;
        break missingId;
      }
      AppCompatTextView titleText = rootView.findViewById(R.id.ift_title);
      if (titleText == null) {
        id = R.id.ift_title;
        break missingId;
      }
      // ift_tv_left fills exitButton and ift_tv_right fills btnDidIt. All are AppCompatTextView,
      // so pointing at the wrong id still binds.
      AppCompatTextView exitButton = rootView.findViewById(R.id.ift_tv_left);
      if (exitButton == null) {
        id = R.id.ift_tv_left;
        break missingId;
      }
      AppCompatTextView btnDidIt = rootView.findViewById(R.id.ift_tv_right);
      if (btnDidIt == null) {
        id = R.id.ift_tv_right;
        break missingId;
      }
      AppCompatTextView btnClose = rootView.findViewById(R.id.ift_tv_right_sub);
      if (btnClose == null) {
        id = R.id.ift_tv_right_sub;
        break missingId;
      }
      // The cast runs only after all lookups succeed, and a non-Toolbar root throws
      // ClassCastException. The same object is passed as rootView and root.
      Toolbar root = (Toolbar) rootView;
      return new ToolbarButtonBinding((Toolbar) rootView, backButton, titleText, exitButton, btnDidIt, btnClose, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
