/*
 * Inflates dialog_panel without a parent and wraps four included input rows in SearchFieldBinding
 * objects, along with a message, a title and an action button. inflate resolves thirteen ids in
 * argument order. Each SearchFieldBinding.bind runs on its own include's root, so the four rows
 * can reuse the same inner ids and each binding still gets its own copies. The four cl_ layouts
 * and the tv_prompt and tv_summary texts must exist but are not kept. The il-prefixed fields and
 * tvSignUp are the names screens read, and each shares its object with one of the short fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class DialogPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchFieldBinding actions;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final SearchFieldBinding body;

  @NonNull
  public final SearchFieldBinding footer;

  @NonNull
  public final SearchFieldBinding header;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final SearchFieldBinding ilEmail;

  @NonNull
  public final SearchFieldBinding ilPassword;

  @NonNull
  public final SearchFieldBinding ilConfirmPassword;

  @NonNull
  public final AppCompatButton tvSignUp;

  public DialogPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout middleLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull SearchFieldBinding actions, @NonNull SearchFieldBinding body,
      @NonNull SearchFieldBinding footer, @NonNull SearchFieldBinding header,
      @NonNull TextView message, @NonNull TextView hintText,
      @NonNull AppCompatButton actionButton, @NonNull TextView subtitleText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actions = actions;
    this.actionButton = actionButton;
    this.body = body;
    this.footer = footer;
    this.header = header;
    this.message = message;
    this.title = title;
    // Mapping by include: ilEmail is the il_email row, ilPassword the il_password row and
    // ilConfirmPassword the il_confirm_password row. The il_user_name row can be reached only as
    // actions.
    this.ilEmail = body;
    this.ilPassword = footer;
    this.ilConfirmPassword = header;
    // tvSignUp and actionButton are the same button, found under tv_sign_up.
    this.tvSignUp = actionButton;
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
  public static DialogPanelBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_panel, null, false);
    // Arguments evaluate left to right, so a missing inner id inside il_email, such as
    // et_register_login, is reported by that row's bind before message or any later id is checked.
    return new DialogPanelBinding((ConstraintLayout) root, find(root, R.id.cl_user_name),
        find(root, R.id.cl_email), find(root, R.id.cl_psw), find(root, R.id.cl_confirm_psw),
        SearchFieldBinding.bind(find(root, R.id.il_user_name)),
        SearchFieldBinding.bind(find(root, R.id.il_email)),
        SearchFieldBinding.bind(find(root, R.id.il_password)),
        SearchFieldBinding.bind(find(root, R.id.il_confirm_password)), find(root, R.id.message),
        find(root, R.id.tv_prompt), find(root, R.id.tv_sign_up), find(root, R.id.tv_summary),
        find(root, R.id.title));
  }
}
