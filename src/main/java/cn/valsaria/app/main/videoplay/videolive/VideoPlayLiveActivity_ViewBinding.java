/*
 * Connects VideoPlayLiveActivity to its layout: it finds each annotated view by resource id, puts
 * it in the activity's field and routes clicks on the back, send, emoji and more-function views to
 * onViewClicked. Each clickable view is also kept here, so unbind can remove its listener after
 * clearing the activity's fields. unbind can run only once.
 */
package cn.valsaria.app.main.videoplay.videolive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.video.ALYVideoPlayer;

public class VideoPlayLiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null to mark them cleared.
   */
  private VideoPlayLiveActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131231103;

  private View view2131231158;

  private View view2131231077;

  private View view2131231086;

  @UiThread
  public VideoPlayLiveActivity_ViewBinding(VideoPlayLiveActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayLiveActivity_ViewBinding(final VideoPlayLiveActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming the field when the id is absent from the layout or the
    // view has another type.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.alyVideoPlayer_acVideoPlayLive, "field 'videoPlayer'", ALYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.iv_back_acVideoPlayLive, "field 'ivBackAcVideoPlayLive' and method 'onViewClicked'");
    target.ivBackAcVideoPlayLive = Utils.castView(view, R.id.iv_back_acVideoPlayLive, "field 'ivBackAcVideoPlayLive'", ImageView.class);
    view2131231103 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the main thread
    // has handled the previous one, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChatAcVideoPlayLive = Utils.findRequiredViewAsType(source, R.id.tv_chat_acVideoPlayLive, "field 'tvChatAcVideoPlayLive'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_acVideoPlayLive, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send_acVideoPlayLive, "field 'ivSendAcVideoPlayLive' and method 'onViewClicked'");
    target.ivSendAcVideoPlayLive = Utils.castView(view, R.id.iv_send_acVideoPlayLive, "field 'ivSendAcVideoPlayLive'", ImageView.class);
    view2131231158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_videoPlayLiveActivity, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_emo = Utils.findRequiredViewAsType(source, R.id.recyclerEmo_videoPlayLiveActivity, "field 'recyclerView_emo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivEmo_videoPlayLiveActivity, "field 'ivEmo' and method 'onViewClicked'");
    target.ivEmo = Utils.castView(view, R.id.ivEmo_videoPlayLiveActivity, "field 'ivEmo'", ImageView.class);
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearBottom_videoPlayLiveActivity, "field 'linearBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivMoreFunction_videoPlayLiveActivity, "field 'ivMoreFunction' and method 'onViewClicked'");
    target.ivMoreFunction = Utils.castView(view, R.id.ivMoreFunction_videoPlayLiveActivity, "field 'ivMoreFunction'", ImageView.class);
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayLiveActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.ivBackAcVideoPlayLive = null;
    target.tvChatAcVideoPlayLive = null;
    target.editText = null;
    target.ivSendAcVideoPlayLive = null;
    target.recyclerView = null;
    target.recyclerView_emo = null;
    target.ivEmo = null;
    target.linearBottom = null;
    target.ivMoreFunction = null;

    // Removing the listeners stops these views from holding references to the activity through the
    // click handlers.
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}
