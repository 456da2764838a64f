/*
 * Connects IsDownloadingActivity's annotated fields to views looked up by id under a source view.
 * It also routes clicks on the start-all and stop-all buttons to onViewClicked. The one-argument
 * constructor uses the window's decor view as the source. Each lookup throws if the view is
 * missing or has the wrong type, and the message names the field. unbind clears the fields and
 * click listeners, and works only once.
 */
package cn.valsaria.app.main.studypage.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.SlideRecyclerView;
import cn.valsaria.app.view.TitleBar;

public class IsDownloadingActivity_ViewBinding implements Unbinder {
  private IsDownloadingActivity target;

  /**
   * Kept so that unbind can remove the click listeners after the target's fields are nulled.
   */
  private View tvStopAllView;
  private View tvStartAllView;

  @UiThread
  public IsDownloadingActivity_ViewBinding(IsDownloadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IsDownloadingActivity_ViewBinding(final IsDownloadingActivity target, View source) {
    this.target = target;

    target.rlvAcIsDownLoading = Utils.findRequiredViewAsType(source, R.id.rv_acIsDownLoading, "field 'rlvAcIsDownLoading'", SlideRecyclerView.class);
    target.rvJiang = Utils.findRequiredViewAsType(source, R.id.rv_jiang_acIsDownLoading, "field 'rvJiang'", SlideRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_stopAll_acIsDownloading, "field 'tvStopAllAcIsDownloading' and method 'onViewClicked'");
    target.tvStopAllAcIsDownloading = Utils.castView(view, R.id.tv_stopAll_acIsDownloading, "field 'tvStopAllAcIsDownloading'", TextView.class);
    tvStopAllView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_startAll_acIsDownloading, "field 'tvStartAllAcIsDownloading' and method 'onViewClicked'");
    target.tvStartAllAcIsDownloading = Utils.castView(view, R.id.tv_startAll_acIsDownloading, "field 'tvStartAllAcIsDownloading'", TextView.class);
    tvStartAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearBottomDownloadActivity = Utils.findRequiredViewAsType(source, R.id.linearBottom_downloadActivity, "field 'linearBottomDownloadActivity'", LinearLayout.class);
    target.titleBarAcIsDownLoading = Utils.findRequiredViewAsType(source, R.id.titleBar_acIsDownLoading, "field 'titleBarAcIsDownLoading'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IsDownloadingActivity target = this.target;
    // A second unbind throws IllegalStateException because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvAcIsDownLoading = null;
    target.rvJiang = null;
    target.tvStopAllAcIsDownloading = null;
    target.tvStartAllAcIsDownloading = null;
    target.linearBottomDownloadActivity = null;
    target.titleBarAcIsDownLoading = null;

    // Removing the listeners drops the anonymous classes that hold the final target reference, so
    // the views no longer keep the activity alive.
    tvStopAllView.setOnClickListener(null);
    tvStopAllView = null;
    tvStartAllView.setOnClickListener(null);
    tvStartAllView = null;

  }
}
