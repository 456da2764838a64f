/*
 * Binds the avatar ImageView and the content TextView of a row showing the current user's own
 * message to MineTalkViewHolder's userHead and userContent fields. Both views are required, so a
 * layout missing either id fails at bind time. unbind clears both fields.
 */
package cn.valsaria.app.main.videoplay.videolive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class MessageAdapter$MineTalkViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MineTalkViewHolder target;

  @UiThread
  public MessageAdapter$MineTalkViewHolder_ViewBinding(MessageAdapter.MineTalkViewHolder target,
      View source) {
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead_mineTalkViewHolder, "field 'userHead'", ImageView.class);
    target.userContent = Utils.findRequiredViewAsType(source, R.id.userContent_mineTalkViewHolder, "field 'userContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MineTalkViewHolder target = this.target;
    // Guards against double unbinding. The first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are cleared so the holder drops its references to the row's views.
    target.userHead = null;
    target.userContent = null;
  }
}
