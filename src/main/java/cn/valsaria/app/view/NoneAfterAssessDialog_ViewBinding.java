/*
 * Fills the seven view fields of NoneAfterAssessDialog from the dialog's view tree and sets them
 * to null on unbind. ButterKnife.bind(this) in the dialog constructor resolves to this class,
 * which searches under the window's decor view, so the content view has to be set before binding.
 * Each lookup throws if its id is missing or the view has a different class, and the error message
 * names the field.
 */
package cn.valsaria.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class NoneAfterAssessDialog_ViewBinding implements Unbinder {
  private NoneAfterAssessDialog target;

  @UiThread
  public NoneAfterAssessDialog_ViewBinding(NoneAfterAssessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoneAfterAssessDialog_ViewBinding(NoneAfterAssessDialog target, View source) {
    this.target = target;

    // Each id must match the one in the dialog's @BindView annotation; the quoted string only
    // labels the field in an error.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog_ask, "field 'iv_close'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText_afterAssessDialog, "field 'editText'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count_dialog_ask_question, "field 'tv_count'", TextView.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit_dialog_ask_question, "field 'btn_commit'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_afterAssessDialog, "field 'recyclerView'", RecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rtBar_afterAssessDialog, "field 'ratingBar'", RatingBar.class);
    target.tvAssess = Utils.findRequiredViewAsType(source, R.id.tvAssess_afterAssessDialog, "field 'tvAssess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoneAfterAssessDialog target = this.target;
    // Clearing target first means a repeated call fails here instead of touching the dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.editText = null;
    target.tv_count = null;
    target.btn_commit = null;
    target.recyclerView = null;
    target.ratingBar = null;
    target.tvAssess = null;
  }
}
