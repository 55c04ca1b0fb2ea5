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

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final AppCompatEditText etRegisterLogin;

  @NonNull
  public final ImageView ivRegisterLoginError;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvRegisterLoginError;

  @NonNull
  public final TextView label;

  public SearchFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText pathInput, @NonNull ImageView dropdownIcon,
      @NonNull TextView prefixText, @NonNull View suffixText) {
    this.rootView = rootView;
    this.input = pathInput;
    this.permissionLetters = dropdownIcon;
    this.prefixText = prefixText;
    this.etRegisterLogin = pathInput;
    this.ivRegisterLoginError = dropdownIcon;
    this.icon = dropdownIcon;
    this.tvRegisterLoginError = prefixText;
    this.label = prefixText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Four required lookups run in order et_register_login, iv_register_login_error,
   * tv_register_login_error, v_register_login_line.
   * The first absent id is named in a NullPointerException.
   */
  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppCompatEditText pathInput = rootView.findViewById(R.id.et_register_login);
      if (pathInput == null) {
        id = R.id.et_register_login;
        break missingId;
      }
      // The iv_register_login_error id fills dropdownIcon, which the constructor stores as the field
      // permissionLetters.
      ImageView dropdownIcon = rootView.findViewById(R.id.iv_register_login_error);
      if (dropdownIcon == null) {
        id = R.id.iv_register_login_error;
        break missingId;
      }
      TextView prefixText = rootView.findViewById(R.id.tv_register_login_error);
      if (prefixText == null) {
        id = R.id.tv_register_login_error;
        break missingId;
      }
      // v_register_login_line is looked up as a plain View, so any view type there passes. Its absence still
      // fails the bind.
      View suffixText = rootView.findViewById(R.id.v_register_login_line);
      if (suffixText == null) {
        id = R.id.v_register_login_line;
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
