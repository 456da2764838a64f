/*
 * Binds the ImageView with id emo_emoViewHolder inside an emoticon row to EmoViewHolder.iv_emo,
 * and unbind clears that field again so the holder no longer points at the view.
 */
package cn.valsaria.app.main.videoplay.videolive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class EmoAdapter$EmoViewHolder_ViewBinding implements Unbinder {
  private EmoAdapter.EmoViewHolder target;

  @UiThread
  public EmoAdapter$EmoViewHolder_ViewBinding(EmoAdapter.EmoViewHolder target, View source) {
    this.target = target;

    target.iv_emo = Utils.findRequiredViewAsType(source, R.id.emo_emoViewHolder, "field 'iv_emo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmoAdapter.EmoViewHolder target = this.target;
    // A second unbind call fails here because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_emo = null;
  }
}
