/*
 * Connects PersonalDataActivity's annotated fields to views in its layout and sends clicks on five
 * views to onViewClicked. The constructor finds each required view by id, assigns it to the
 * activity field, and keeps every clickable view so that unbind can remove its listener. unbind
 * clears the activity fields and those listeners and may run only once per instance.
 */
package cn.valsaria.app.main.minepage.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.CircleImageView;

/**
 * One instance serves one activity and becomes unusable once unbind has cleared target.
 */
public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  /**
   * Held only so that unbind can detach the click listeners. The back and gender views have no
   * activity field, so these references are their only holders.
   */
  private View viewRlvGender;

  private View viewRlvBirthday;

  private View viewIvBack;

  private View viewRlvNickName;

  private View viewRlvHeadImg;

  /**
   * Looks up views in the whole window, starting from the activity's decor view.
   */
  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into the exception message that ButterKnife's Utils throws when
    // the id is missing or the view has a different type.
    target.tvCenterTitleBarNoBg = Utils.findRequiredViewAsType(source, R.id.tv_center_titleBarNoBg, "field 'tvCenterTitleBarNoBg'", TextView.class);
    target.ivHeadImgAcPersonal = Utils.findRequiredViewAsType(source, R.id.iv_headImg_acPersonal, "field 'ivHeadImgAcPersonal'", CircleImageView.class);
    // Views that are both a field and a click target are found once, cast for the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.rlv_headImg_acPersonal, "field 'rlvHeadImgAcPersonal' and method 'onViewClicked'");
    target.rlvHeadImgAcPersonal = Utils.castView(view, R.id.rlv_headImg_acPersonal, "field 'rlvHeadImgAcPersonal'", RelativeLayout.class);
    viewRlvHeadImg = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before a reset it posts to the
    // main thread. A double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickNameAcPersonal = Utils.findRequiredViewAsType(source, R.id.tv_nickName_acPersonal, "field 'tvNickNameAcPersonal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlv_nickName_acPersonal, "field 'rlvNickNameAcPersonal' and method 'onViewClicked'");
    target.rlvNickNameAcPersonal = Utils.castView(view, R.id.rlv_nickName_acPersonal, "field 'rlvNickNameAcPersonal'", RelativeLayout.class);
    viewRlvNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRealNameAcPersonal = Utils.findRequiredViewAsType(source, R.id.tv_realName_acPersonal, "field 'tvRealNameAcPersonal'", TextView.class);
    target.rlvRealNameAcPersonal = Utils.findRequiredViewAsType(source, R.id.rlv_realName_acPersonal, "field 'rlvRealNameAcPersonal'", RelativeLayout.class);
    target.ViewRealName = Utils.findRequiredView(source, R.id.view_realName_acPersonal, "field 'ViewRealName'");
    target.llTopAcPersonal = Utils.findRequiredViewAsType(source, R.id.ll_top_acPersonal, "field 'llTopAcPersonal'", LinearLayout.class);
    target.tvStudentNumAcPersonal = Utils.findRequiredViewAsType(source, R.id.tv_studentNum_acPersonal, "field 'tvStudentNumAcPersonal'", TextView.class);
    target.rlvStudentNumAcPersonal = Utils.findRequiredViewAsType(source, R.id.rlv_studentNum_acPersonal, "field 'rlvStudentNumAcPersonal'", RelativeLayout.class);
    target.tvGenderAcPersonal = Utils.findRequiredViewAsType(source, R.id.tv_gender_acPersonal, "field 'tvGenderAcPersonal'", TextView.class);
    target.tvBirthdayAcPersonal = Utils.findRequiredViewAsType(source, R.id.tv_birthday_acPersonal, "field 'tvBirthdayAcPersonal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlv_birthday_acPersonal, "field 'rlvBirthdayAcPersonal' and method 'onViewClicked'");
    target.rlvBirthdayAcPersonal = Utils.castView(view, R.id.rlv_birthday_acPersonal, "field 'rlvBirthdayAcPersonal'", RelativeLayout.class);
    viewRlvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomAcPersonal = Utils.findRequiredViewAsType(source, R.id.ll_bottom_acPersonal, "field 'llBottomAcPersonal'", LinearLayout.class);
    target.tvTextGenderAcPersonal = Utils.findRequiredViewAsType(source, R.id.tv_text_gender_acPersonal, "field 'tvTextGenderAcPersonal'", TextView.class);
    target.tvTextBirthdayAcPersonal = Utils.findRequiredViewAsType(source, R.id.tv_text_birthday_acPersonal, "field 'tvTextBirthdayAcPersonal'", TextView.class);
    // Only the click is bound here, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back_titleBarNoBg, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlv_gender_acPersonal, "method 'onViewClicked'");
    viewRlvGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call sets target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after they are unbound.
    target.tvCenterTitleBarNoBg = null;
    target.ivHeadImgAcPersonal = null;
    target.rlvHeadImgAcPersonal = null;
    target.tvNickNameAcPersonal = null;
    target.rlvNickNameAcPersonal = null;
    target.tvRealNameAcPersonal = null;
    target.rlvRealNameAcPersonal = null;
    target.ViewRealName = null;
    target.llTopAcPersonal = null;
    target.tvStudentNumAcPersonal = null;
    target.rlvStudentNumAcPersonal = null;
    target.tvGenderAcPersonal = null;
    target.tvBirthdayAcPersonal = null;
    target.rlvBirthdayAcPersonal = null;
    target.llBottomAcPersonal = null;
    target.tvTextGenderAcPersonal = null;
    target.tvTextBirthdayAcPersonal = null;

    // Removing the listeners frees the anonymous listeners, which hold the final target and would
    // otherwise keep the activity reachable from these views.
    viewRlvHeadImg.setOnClickListener(null);
    viewRlvHeadImg = null;
    viewRlvNickName.setOnClickListener(null);
    viewRlvNickName = null;
    viewRlvBirthday.setOnClickListener(null);
    viewRlvBirthday = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlvGender.setOnClickListener(null);
    viewRlvGender = null;
  }
}
