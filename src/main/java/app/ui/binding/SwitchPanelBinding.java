/*
 * Inflates switch_panel into the given parent and finds eight ids under the root. Two Switches and
 * a SeekBar are stored as fields, each with an alias that names the same object. All eight ids
 * must exist for inflate to return.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class SwitchPanelBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final Switch switchWidget;

  public final Switch switchWidget2;

  /**
   * Found at sounds_progress; soundsProgress is the same view.
   */
  public final SeekBar seekBar;

  // The names the screens read; each for one of the views passed in.
  public final SeekBar soundsProgress;

  /**
   * The same Switch as switchWidget, found at item_record_audio_switch.
   */
  public final Switch itemRecordAudioSwitch;

  /**
   * The same Switch as switchWidget2, found at item_warning_switch.
   */
  public final Switch itemWarningSwitch;

  public SwitchPanelBinding(ConstraintLayout rootView, TextView textView, Switch switchWidget,
      LinearLayout linearLayout, TextView textView2, Switch switchWidget2,
      TextView textView3, SeekBar seekBar, TextView textView4) {
    this.rootView = rootView;
    this.switchWidget = switchWidget;
    this.switchWidget2 = switchWidget2;
    this.seekBar = seekBar;
    this.soundsProgress = seekBar;
    this.itemRecordAudioSwitch = switchWidget;
    this.itemWarningSwitch = switchWidget2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static SwitchPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.switch_panel, parent, attachToParent);
    // The ids are checked in the order written, from item_record_audio_str to volume_subtitle. The
    // text views and the item_sounds layout are required just like the stored Switches and the
    // SeekBar.
    return new SwitchPanelBinding((ConstraintLayout) root, find(root, R.id.item_record_audio_str),
        find(root, R.id.item_record_audio_switch), find(root, R.id.item_sounds),
        find(root, R.id.item_warning_str), find(root, R.id.item_warning_switch),
        find(root, R.id.sound_subtitle), find(root, R.id.sounds_progress),
        find(root, R.id.volume_subtitle));
  }
}
