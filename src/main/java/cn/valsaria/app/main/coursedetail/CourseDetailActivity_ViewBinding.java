/*
 * Binds the course detail screen's views to the fields of a CourseDetailActivity and sends clicks
 * on four of them to its onViewClicked method. The constructor looks up each required view under a
 * root view, casts it to the field's type and stores it on the activity. For each clickable view
 * it also keeps its own reference. unbind later uses those references to detach the listeners, and
 * it clears every field it set. The binding can be undone once; a second unbind throws.
 */
package cn.valsaria.app.main.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.video.ALYVideoPlayer;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses the null as its "already cleared" marker.
     */
    private CourseDetailActivity target;

    /**
     * These four fields hold the views that got click listeners, so unbind can detach the
     * listeners without looking the views up again.
     */
    private View view2131231106;
    private View view2131231121;
    private View view2131231270;
    private View view2131231264;

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // The window's decor view is the lookup root, so the activity's layout must already be set
        // when this runs, or the lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source, and the quoted description
        // names the field and method in that error, so a layout change that drops this id fails
        // here at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back_titleBar_acCourseDetail, "field 'ivBackTitleBarAcCourseDetail' and method 'onViewClicked'");
        target.ivBackTitleBarAcCourseDetail = Utils.castView(view, R.id.iv_back_titleBar_acCourseDetail, "field 'ivBackTitleBarAcCourseDetail'", ImageView.class);
        view2131231106 = view;
        // The debouncing listener ignores a click that comes before the previous click's reset has
        // run, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share this one handler, so onViewClicked has to tell
                // them apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_down_acCourseDetail, "field 'ivDownAcCourseDetail' and method 'onViewClicked'");
        target.ivDownAcCourseDetail = Utils.castView(view, R.id.iv_down_acCourseDetail, "field 'ivDownAcCourseDetail'", ImageView.class);
        view2131231121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step. These views get no
        // listener, so no reference to them is kept here.
        target.tabsAcCouseDetail = Utils.findRequiredViewAsType(source, R.id.tabs_ac_couseDetail, "field 'tabsAcCouseDetail'", TabLayout.class);
        target.vpAcCourseDetail = Utils.findRequiredViewAsType(source, R.id.viewpager_ac_courseDetail, "field 'vpAcCourseDetail'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_pay_acCourseDetail, "field 'llPay' and method 'onViewClicked'");
        target.llPay = Utils.castView(view, R.id.ll_pay_acCourseDetail, "field 'llPay'", LinearLayout.class);
        view2131231270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collection_acCourseDetail, "field 'llCollectionAcCourseDetail' and method 'onViewClicked'");
        target.llCollectionAcCourseDetail = Utils.castView(view, R.id.ll_collection_acCourseDetail, "field 'llCollectionAcCourseDetail'", LinearLayout.class);
        view2131231264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.aLYVideoPlayer_courseDetailActivity, "field 'videoPlayer'", ALYVideoPlayer.class);
        target.tvCollectionAcCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_collection_acCourseDetail, "field 'tvCollectionAcCourseDetail'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_acCourseDetail, "field 'appBarLayout'", AppBarLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom_acCourseDetail, "field 'llBottom'", LinearLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.main_collapsing, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before any cleanup, so a
        // repeated call sees null and throws instead of clearing twice.
        CourseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's hold on these views once the binding is
        // released.
        target.ivBackTitleBarAcCourseDetail = null;
        target.ivDownAcCourseDetail = null;
        target.tabsAcCouseDetail = null;
        target.vpAcCourseDetail = null;
        target.llPay = null;
        target.llCollectionAcCourseDetail = null;
        target.videoPlayer = null;
        target.tvCollectionAcCourseDetail = null;
        target.appBarLayout = null;
        target.llBottom = null;
        target.collapsingToolbarLayout = null;

        // Each anonymous listener captures target, so it is removed before the reference is
        // dropped; otherwise the views would still reach the activity.
        view2131231106.setOnClickListener(null);
        view2131231106 = null;
        view2131231121.setOnClickListener(null);
        view2131231121 = null;
        view2131231270.setOnClickListener(null);
        view2131231270 = null;
        view2131231264.setOnClickListener(null);
        view2131231264 = null;
    }
}
