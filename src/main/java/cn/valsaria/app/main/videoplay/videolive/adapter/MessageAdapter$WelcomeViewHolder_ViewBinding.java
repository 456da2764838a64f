/*
 * Binds the single TextView of a welcome or notice row to WelcomeViewHolder.systemContent. unbind
 * clears that field and rejects a second call.
 */
package cn.valsaria.app.main.videoplay.videolive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class MessageAdapter$WelcomeViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.WelcomeViewHolder target;

  @UiThread
  public MessageAdapter$WelcomeViewHolder_ViewBinding(MessageAdapter.WelcomeViewHolder target,
      View source) {
    this.target = target;

    target.systemContent = Utils.findRequiredViewAsType(source, R.id.systemContent_systemTalkViewHolder, "field 'systemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.WelcomeViewHolder target = this.target;
    // The first unbind nulls target, so calling it again throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemContent = null;
  }
}
