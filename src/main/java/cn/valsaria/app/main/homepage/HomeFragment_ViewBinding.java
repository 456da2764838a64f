/*
 * Butter Knife view binding for HomeFragment. The constructor finds each view by id under source
 * and assigns it to the matching field of target, and unbind sets those fields back to null. The
 * binding keeps target only until unbind runs.
 */
package cn.valsaria.app.main.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.main.homepage.view.AutoTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup names the field in its description string so a failed required lookup reports
    // which binding broke.
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner_homeFragment, "field 'mMZBanner'", MZBannerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_titleBar, "field 'relativeLayout'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView_homeFragment, "field 'recycleView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_titleBar, "field 'title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_homeFragment, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_homeFragment, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.autoTextView = Utils.findRequiredViewAsType(source, R.id.autoView, "field 'autoTextView'", AutoTextView.class);
    target.linearZiXun = Utils.findRequiredViewAsType(source, R.id.linearZiXun_homeFragment, "field 'linearZiXun'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so any later call hits the check above.
    this.target = null;

    target.mMZBanner = null;
    target.relativeLayout = null;
    target.recycleView = null;
    target.title = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.autoTextView = null;
    target.linearZiXun = null;
  }
}
