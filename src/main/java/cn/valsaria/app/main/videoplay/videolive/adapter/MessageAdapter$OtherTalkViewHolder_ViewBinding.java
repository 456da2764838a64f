/*
 * Binds the avatar, sender name and message text views of a row for a message from someone else to
 * OtherTalkViewHolder's userHead, userName and userContent fields. All three are looked up as
 * required views. unbind releases them and may only run once.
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

public class MessageAdapter$OtherTalkViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.OtherTalkViewHolder target;

  @UiThread
  public MessageAdapter$OtherTalkViewHolder_ViewBinding(MessageAdapter.OtherTalkViewHolder target,
      View source) {
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead_otherTalkViewHolder, "field 'userHead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName_otherTalkViewHolder, "field 'userName'", TextView.class);
    // userContent receives message text that may carry emoticons, since the adapter passes this
    // view to EmoUtil.replaceEmoText.
    target.userContent = Utils.findRequiredViewAsType(source, R.id.userContent_otherTalkViewHolder, "field 'userContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.OtherTalkViewHolder target = this.target;
    // Throws on a repeated unbind because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.userName = null;
    target.userContent = null;
  }
}
