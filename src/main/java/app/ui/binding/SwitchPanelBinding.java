package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a panel of two switches and a seek bar under a ConstraintLayout root.
 */
public final class SwitchPanelBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final Switch switchWidget;

  public final Switch switchWidget2;

  public final SeekBar seekBar;

  /**
   * The Switch arguments sit second and sixth; swapping them compiles but exchanges switchWidget
   * and switchWidget2.
   */
  public SwitchPanelBinding(ConstraintLayout rootView, TextView textView, Switch switchWidget,
      LinearLayout linearLayout, TextView textView2, Switch switchWidget2,
      TextView textView3, SeekBar seekBar, TextView textView4) {
    this.rootView = rootView;
    this.switchWidget = switchWidget;
    this.switchWidget2 = switchWidget2;
    this.seekBar = seekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
