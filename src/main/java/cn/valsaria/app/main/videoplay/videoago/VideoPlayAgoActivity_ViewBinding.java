/*
 * Connects VideoPlayAgoActivity's fields to views in its layout and routes three clickable views
 * to its click method. The constructor looks up each required view under the given root, checks
 * its type, stores it in the matching activity field, and attaches a debouncing click listener
 * where a click handler is bound. unbind reverses this by nulling every assigned field and
 * detaching those listeners, and may run only once per binding.
 */
package cn.valsaria.app.main.videoplay.videoago;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.PdfWebView;
import cn.valsaria.app.view.video.ALYVideoPlayer;

/**
 * 视频回放
 */

public class VideoPlayAgoActivity_ViewBinding implements Unbinder {
  private VideoPlayAgoActivity target;

  private View ivMp3ButtonView;
  private View ivMoreFunctionView;
  private View ivBackView;

  @UiThread
  public VideoPlayAgoActivity_ViewBinding(VideoPlayAgoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayAgoActivity_ViewBinding(final VideoPlayAgoActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.aLYVideoPlayer_videoAgo,"field 'videoPlayer'", ALYVideoPlayer.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_videoAgo, "field 'recyclerView'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_videoPlayAgoActivity, "field 'webView'", WebView.class);
    target.relativeJY = Utils.findRequiredViewAsType(source, R.id.relativeJY_playAgoActivity, "field 'relativeJY'", RelativeLayout.class);
    // This view gets both a field and a click handler, so it is fetched untyped first, cast
    // separately, and the untyped reference kept so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.ivMoreFunction_videoPlayAgoActivity, "field 'ivMoreFunction' and method 'click'");
    target.ivMoreFunction = Utils.castView(view, R.id.ivMoreFunction_videoPlayAgoActivity, "field 'ivMoreFunction'", ImageView.class);

    ivMoreFunctionView = view;

    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled, so a
    // rapid double tap reaches click once; all three views call the same click method, which must
    // tell them apart by the clicked view.
    ivMoreFunctionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });

    target.linearMp3Parent = Utils.findRequiredViewAsType(source, R.id.linearMp3Parent_videoAgo, "field 'linearMp3Parent'", LinearLayout.class);
    target.seekBarMp3 = Utils.findRequiredViewAsType(source, R.id.seekBar_videoAgo, "field 'seekBarMp3'", SeekBar.class);
    target.tvTimeMp3 = Utils.findRequiredViewAsType(source, R.id.time_videoAgo, "field 'tvTimeMp3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMusicButton_videoAgo, "field 'ivMp3Button' and method 'click'");
    target.ivMp3Button = Utils.castView(view, R.id.ivMusicButton_videoAgo, "field 'ivMp3Button'", ImageView.class);
    ivMp3ButtonView = view;
    ivMp3ButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvMp3Title = Utils.findRequiredViewAsType(source, R.id.tvMp3Title_videoAgo, "field 'tvMp3Title'", TextView.class);
    target.webViewPDF = Utils.findRequiredViewAsType(source, R.id.webViewPDF_videoAgo, "field 'webViewPDF'", PdfWebView.class);
    // The back view has no activity field; only its click handler is bound, so unbind clears just
    // its listener.
    view = Utils.findRequiredView(source, R.id.ivBack_videoAgoActivity, "method 'click'");
    ivBackView = view;

    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayAgoActivity target = this.target;
    // A second unbind throws rather than passing silently, and target is cleared before the fields
    // so this check holds on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.recyclerView = null;
    target.webView = null;
    target.relativeJY = null;
    target.ivMoreFunction = null;
    target.linearMp3Parent = null;
    target.seekBarMp3 = null;
    target.tvTimeMp3 = null;
    target.ivMp3Button = null;
    target.tvMp3Title = null;
    target.webViewPDF = null;

    ivMoreFunctionView.setOnClickListener(null);
    ivMoreFunctionView = null;

    ivMp3ButtonView.setOnClickListener(null);
    ivMp3ButtonView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
