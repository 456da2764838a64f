/*
 * Binds Mp4ShowActivity's parent layout and video player fields to views in its layout and clears
 * them in unbind. No click listeners are set here; the activity adds its own in initListener.
 */
package cn.valsaria.app.main.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.video.ALYVideoPlayer;

public class Mp4ShowActivity_ViewBinding implements Unbinder {
  private Mp4ShowActivity target;

  @UiThread
  public Mp4ShowActivity_ViewBinding(Mp4ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the parent layout and the video player to Mp4ShowActivity's fields; each lookup throws
   * if its id is missing or the view has the wrong type.
   */
  @UiThread
  public Mp4ShowActivity_ViewBinding(Mp4ShowActivity target, View source) {
    this.target = target;

    target.relativeParent = Utils.findRequiredViewAsType(source, R.id.relativeParent_mp4ShowActivity, "field 'relativeParent'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.aLYVideoPlayer_mp4ShowActivity, "field 'videoPlayer'", ALYVideoPlayer.class);
  }

  /**
   * target is cleared on the first call, so calling unbind twice throws, and both view fields are
   * set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    Mp4ShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeParent = null;
    target.videoPlayer = null;
  }
}
