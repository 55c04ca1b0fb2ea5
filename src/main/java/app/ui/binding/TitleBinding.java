package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

public final class TitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  public TitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Makes a single required lookup of tv_empty_name and throws a NullPointerException naming it when
   * absent. The ConstraintLayout cast runs only after the lookup, so a wrong root type throws
   * ClassCastException instead.
   */
  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    AppCompatTextView titleText = rootView.findViewById(R.id.tv_empty_name);
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_empty_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TitleBinding((ConstraintLayout) rootView, titleText);
  }
}
