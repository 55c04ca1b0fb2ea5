/*
 * Inflates the video_player screen without a parent and binds a back button, a JzvdStd player view
 * and a title text under a ConstraintLayout root. The EditText under content must exist but is not
 * kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  /**
   * player is the jz_player view, the third lookup.
   */
  @NonNull
  public final JzvdStd player;

  @NonNull
  public final AppCompatTextView titleText;

  public VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull EditText content,
      @NonNull AppCompatImageButton backButton, @NonNull JzvdStd player,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.player = player;
    this.titleText = titleText;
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
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.video_player, null, false);
    // Lookups run content, ib_return, jz_player, tv_video_title after the root cast. The returned
    // root is detached, so the caller must attach it.
    return new VideoPlayerBinding((ConstraintLayout) root, find(root, R.id.content),
        find(root, R.id.ib_return), find(root, R.id.jz_player), find(root, R.id.tv_video_title));
  }
}
