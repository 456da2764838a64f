/*
 * Connects DownLoadActivity's view fields to the views found by id under a source view, failing
 * when a view is missing or has the wrong type. It also routes clicks on the pending banner,
 * select-all and delete views to the activity's onViewClicked. The three clickable views are held
 * here so that unbind can remove their listeners. unbind then clears the target and every bound
 * field, and a second call throws.
 */
package cn.valsaria.app.main.studypage.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.SlideRecyclerView;
import cn.valsaria.app.view.TitleBar;

public class DownLoadActivity_ViewBinding implements Unbinder {
  private DownLoadActivity target;

  private View rlIsLoadingSizeView;
  private View tvSelectAllView;
  private View tvDeleteView;

  @UiThread
  public DownLoadActivity_ViewBinding(DownLoadActivity target) {
    // With no source given, lookups search the window's decor view, so the content view must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadActivity_ViewBinding(final DownLoadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field description, when the id is absent or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.slideRecyclerView = Utils.findRequiredViewAsType(source, R.id.slide_recyclerView, "field 'slideRecyclerView'", SlideRecyclerView.class);
    target.linearLayout_bottom = Utils.findRequiredViewAsType(source, R.id.linearBottom_downloadActivity, "field 'linearLayout_bottom'", LinearLayout.class);
    target.ivGifAcDownLoad = Utils.findRequiredViewAsType(source, R.id.iv_gif_acDownLoad, "field 'ivGifAcDownLoad'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count_acDownLoad, "field 'tvCount'", TextView.class);
    View view;
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept in rlIsLoadingSizeView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_isLoadingSize_acDownLoad, "field 'rlIsLoadingSizeAcDownLoad' and method 'onViewClicked'");
    target.rlIsLoadingSizeAcDownLoad = Utils.castView(view, R.id.rl_isLoadingSize_acDownLoad, "field 'rlIsLoadingSizeAcDownLoad'", RelativeLayout.class);
    rlIsLoadingSizeView = view;
    // The debouncing listener ignores a second tap that arrives right after one is handled, so
    // rapid taps do not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectAll_downloadActivity, "field 'tvSelectAllDownloadActivity' and method 'onViewClicked'");
    target.tvSelectAllDownloadActivity = Utils.castView(view, R.id.tv_selectAll_downloadActivity, "field 'tvSelectAllDownloadActivity'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_downloadActivity, "field 'tvDeleteDownloadActivity' and method 'onViewClicked'");
    target.tvDeleteDownloadActivity = Utils.castView(view, R.id.tv_delete_downloadActivity, "field 'tvDeleteDownloadActivity'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // inCludeNoContent is declared as a plain View, so no cast is applied.
    target.inCludeNoContent = Utils.findRequiredView(source, R.id.include_NoContent_acDownload, "field 'inCludeNoContent'");
    target.tvTextIncludeNoContent = Utils.findRequiredViewAsType(source, R.id.tv_text_include_noContent, "field 'tvTextIncludeNoContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadActivity target = this.target;
    // Binding is one-shot: target is cleared just below, so any later unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.slideRecyclerView = null;
    target.linearLayout_bottom = null;
    target.ivGifAcDownLoad = null;
    target.tvCount = null;
    target.rlIsLoadingSizeAcDownLoad = null;
    target.tvSelectAllDownloadActivity = null;
    target.tvDeleteDownloadActivity = null;
    target.inCludeNoContent = null;
    target.tvTextIncludeNoContent = null;

    // Detaches the listeners from the held views so they stop referring to the activity.
    rlIsLoadingSizeView.setOnClickListener(null);
    rlIsLoadingSizeView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
