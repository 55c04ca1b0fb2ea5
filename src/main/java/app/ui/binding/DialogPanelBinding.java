package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a dialog panel: title, message, action button, and four nested SearchFieldBinding
 * sections, all final and non-null.
 */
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

  /**
   * Several arguments share a type (ConstraintLayout, SearchFieldBinding, TextView), so argument
   * order alone decides which section lands in actions, body, footer or header.
   */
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
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
