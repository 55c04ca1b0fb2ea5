package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a form with two nested SearchFieldBinding objects of the same type plus a nested
 * toolbarButton binding; their inner views are reached through those objects.
 */
public final class FormBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final SearchFieldBinding searchField;

  public final SearchFieldBinding searchField2;

  public final ToolbarButtonBinding toolbarButton;

  public final TextView textEdit;

  public final TextView textEdit2;

  public final TextView textEdit3;

  public final TextView textView3;

  public final TextView textView4;

  /**
   * Many arguments share the TextView type, so the order must match the constructor; a swapped
   * pair compiles without error.
   */
  public FormBinding(ConstraintLayout rootView, ConstraintLayout layoutSearchFields,
      ConstraintLayout contentLayout, SearchFieldBinding searchField,
      SearchFieldBinding searchField2, ToolbarButtonBinding toolbarButton,
      ImageView imageView, TextView textEdit, TextView textEdit2,
      TextView textEdit3, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7) {
    this.rootView = rootView;
    this.searchField = searchField;
    this.searchField2 = searchField2;
    this.toolbarButton = toolbarButton;
    this.textEdit = textEdit;
    this.textEdit2 = textEdit3;
    this.textEdit3 = textView4;
    this.textView3 = textView5;
    this.textView4 = textView7;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
