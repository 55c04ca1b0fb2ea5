/*
 * Inflates seek_bar and binds a SeekBar, two text views and a LinearLayout. The constructor stores
 * the LinearLayout only under itemTimeout, the SeekBar under both seekBar and brightnessProgress,
 * and the time text under both currentTime and time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class SeekBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final SeekBar seekBar;

  /**
   * totalTime is filled from tv_brightness, the fourth lookup.
   */
  @NonNull
  public final TextView totalTime;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final SeekBar brightnessProgress;

  @NonNull
  public final LinearLayout itemTimeout;

  @NonNull
  public final TextView time;

  public SeekBarBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar seekBar,
      @NonNull LinearLayout subtitle, @NonNull TextView currentTime, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.currentTime = currentTime;
    this.totalTime = totalTime;
    this.brightnessProgress = seekBar;
    // The subtitle parameter is the item_timeout layout and has no field of its own.
    this.itemTimeout = subtitle;
    this.time = currentTime;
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
  public static SeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.seek_bar, parent, attachToParent);
    // Ids map by position: brightness_progress to seekBar, item_timeout to subtitle, time to
    // currentTime and tv_brightness to totalTime.
    return new SeekBarBinding((ConstraintLayout) root, find(root, R.id.brightness_progress),
        find(root, R.id.item_timeout), find(root, R.id.time), find(root, R.id.tv_brightness));
  }
}
