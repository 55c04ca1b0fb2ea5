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

  public ToolbarButtonBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageButton backButton,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView exitButton, @NonNull
      AppCompatTextView btnDidIt, @NonNull AppCompatTextView btnClose, @NonNull Toolbar root) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Five required lookups run in order save_btn, toolbar_title_text, start_text, subtitle_text,
   * close_btn. The first absent id is named in a NullPointerException.
   */
  @NonNull
  public static ToolbarButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The save_btn id fills the backButton field, so renaming that id in the layout must be
      // matched here.
      AppCompatImageButton backButton = rootView.findViewById(R.id.save_btn);
      if (backButton == null) {
        id = R.id.save_btn;
        break missingId;
      }
      AppCompatTextView titleText = rootView.findViewById(R.id.toolbar_title_text);
      if (titleText == null) {
        id = R.id.toolbar_title_text;
        break missingId;
      }
      // start_text fills exitButton and subtitle_text fills btnDidIt. All are AppCompatTextView,
      // so pointing at the wrong id still binds.
      AppCompatTextView exitButton = rootView.findViewById(R.id.start_text);
      if (exitButton == null) {
        id = R.id.start_text;
        break missingId;
      }
      AppCompatTextView btnDidIt = rootView.findViewById(R.id.subtitle_text);
      if (btnDidIt == null) {
        id = R.id.subtitle_text;
        break missingId;
      }
      AppCompatTextView btnClose = rootView.findViewById(R.id.close_btn);
      if (btnClose == null) {
        id = R.id.close_btn;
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
