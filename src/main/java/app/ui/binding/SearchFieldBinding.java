package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

/**
 * Binding for a search field: an edit text, an image and prefix text. DialogPanelBinding nests
 * four of these.
 */
public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final ImageView permissionLetters;

  @NonNull
  public final TextView prefixText;

  public SearchFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText pathInput, @NonNull ImageView dropdownIcon,
      @NonNull TextView prefixText, @NonNull View suffixText) {
    this.rootView = rootView;
    this.input = pathInput;
    this.permissionLetters = dropdownIcon;
    this.prefixText = prefixText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Four required lookups run in order path_input, permissionLetters, prefix_text, suffix_text.
   * The first absent id is named in a NullPointerException.
   */
  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppCompatEditText pathInput = rootView.findViewById(R.id.path_input);
      if (pathInput == null) {
        id = R.id.path_input;
        break missingId;
      }
      // The permissionLetters id fills dropdownIcon, which the constructor stores as the field
      // permissionLetters.
      ImageView dropdownIcon = rootView.findViewById(R.id.permissionLetters);
      if (dropdownIcon == null) {
        id = R.id.permissionLetters;
        break missingId;
      }
      TextView prefixText = rootView.findViewById(R.id.prefix_text);
      if (prefixText == null) {
        id = R.id.prefix_text;
        break missingId;
      }
      // suffix_text is looked up as a plain View, so any view type there passes. Its absence still
      // fails the bind.
      View suffixText = rootView.findViewById(R.id.suffix_text);
      if (suffixText == null) {
        id = R.id.suffix_text;
        break missingId;
      }
      // The root cast runs only after all four lookups succeed.
      return new SearchFieldBinding((ConstraintLayout) rootView, pathInput, dropdownIcon,
          prefixText, suffixText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
