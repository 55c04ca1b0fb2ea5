package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the settings screen. toolbarImage is a nested binding, so its own views are reached
 * through that object.
 */
public final class SettingsBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final ToolbarImageBinding toolbarImage;

  public final ImageView imageView;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final Switch switchWidget;

  public final AppCompatTextView textView;

  public final TextView textView2;

  public final View view;

  /**
   * Arguments must follow the declared order exactly. Several runs share a type (ConstraintLayout,
   * ImageView, TextView), so a swapped pair still compiles and silently puts the wrong view in a
   * field.
   */
  public SettingsBinding(ConstraintLayout rootView, ConstraintLayout innerLayout,
      ConstraintLayout contentLayout, ConstraintLayout headerLayout,
      ToolbarImageBinding toolbarImage, AppCompatImageView appCompatImageView,
      ImageView imageView, ImageView imageView2, ImageView imageView3, Switch switchWidget,
      ImageView imageView4, AppCompatTextView textView, TextView textView3,
      TextView textView4, TextView textView2, TextView textView5, View view) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbarImage = toolbarImage;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.switchWidget = switchWidget;
    this.textView = textView;
    this.textView2 = textView2;
    this.view = view;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
