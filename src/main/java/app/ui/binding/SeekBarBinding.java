package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a seek row: a SeekBar with current and total time labels.
 */
public final class SeekBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  /**
   * currentTime comes before totalTime and both are TextView, so swapping them compiles and shows
   * the times reversed.
   */
  public SeekBarBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar seekBar,
      @NonNull LinearLayout subtitle, @NonNull TextView currentTime, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.currentTime = currentTime;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
