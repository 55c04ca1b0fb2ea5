package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds an action bar with two buttons and a nested toolbarButton binding, whose views are reached
 * through that object.
 */
public final class ActionBarBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final AppCompatButton button2;

  public final AppCompatButton actionButton;

  public final ToolbarButtonBinding toolbarButton;

  public final TextView textView2;

  /**
   * button2 and actionButton share a type and are adjacent, so a swap compiles but exchanges them.
   */
  public ActionBarBinding(ConstraintLayout rootView, AppCompatButton button2,
      AppCompatButton actionButton, ToolbarButtonBinding toolbarButton,
      ImageView imageView, TextView textView, TextView textView2) {
    this.rootView = rootView;
    this.button2 = button2;
    this.actionButton = actionButton;
    this.toolbarButton = toolbarButton;
    this.textView2 = textView2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
