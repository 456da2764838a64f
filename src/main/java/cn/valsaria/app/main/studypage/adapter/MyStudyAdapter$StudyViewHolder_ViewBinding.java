/*
 * Links each field of MyStudyAdapter's row holder to its view inside an inflated item layout, and
 * clears those links again on unbind. The constructor performs all lookups at once, and unbind
 * reverses them so the holder no longer references the views.
 */
package cn.valsaria.app.main.studypage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class MyStudyAdapter$StudyViewHolder_ViewBinding implements Unbinder {

    private MyStudyAdapter.StudyViewHolder target;

    @UiThread
    public MyStudyAdapter$StudyViewHolder_ViewBinding(MyStudyAdapter.StudyViewHolder target, View source) {
        this.target = target;

        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.ivIcon_studyItem, "field \'iv_icon\'", ImageView.class);
        target.tv_courseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName_studyItem, "field \'tv_courseName\'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tvTime_studyItem, "field \'tv_time\'", TextView.class);
        target.tv_testTime = Utils.findRequiredViewAsType(source, R.id.tvTestTime_studyItem, "field \'tv_testTime\'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_studyItem, "field \'progressBar\'", ProgressBar.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tvProgress_studyItem, "field \'tv_progress\'", TextView.class);
        target.iv_guoQi = Utils.findRequiredViewAsType(source, R.id.iv_guoQi, "field \'iv_guoQi\'", ImageView.class);
        target.relativeParent = Utils.findRequiredViewAsType(source, R.id.relativeParent_myStudyAdapter, "field \'relativeParent\'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStudyAdapter.StudyViewHolder target = this.target;
        // A second unbind call fails fast here, because the first call already set the target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the holder's references to the row views so they are not
        // kept alive through it.
        target.iv_icon = null;
        target.tv_courseName = null;
        target.tv_time = null;
        target.tv_testTime = null;
        target.progressBar = null;
        target.tv_progress = null;
        target.iv_guoQi = null;
        target.relativeParent = null;
    }
}
