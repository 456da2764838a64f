/*
 * Binds Mp3ShowActivity's player and parent-layout fields to views in its layout and clears them
 * again in unbind. No click listeners are set here; the activity adds its own in initListener.
 */
package cn.valsaria.app.main.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.video.MyMP3Player;

public class Mp3ShowActivity_ViewBinding implements Unbinder {
  private Mp3ShowActivity target;

  @UiThread
  public Mp3ShowActivity_ViewBinding(Mp3ShowActivity target) {
    // Searches the window's decor view, so the ids are found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mp3ShowActivity_ViewBinding(Mp3ShowActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a MyMP3Player.
    target.myMP3Player = Utils.findRequiredViewAsType(source, R.id.mp3Player_mp3ShowActivity, "field 'myMP3Player'", MyMP3Player.class);
    target.relativeParent = Utils.findRequiredViewAsType(source, R.id.relativeParent_mp3ShowActivity, "field 'relativeParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mp3ShowActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myMP3Player = null;
    target.relativeParent = null;
  }
}
