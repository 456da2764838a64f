/*
 * Fills the close icon, input field, counter text and commit button fields of an AskQuestionDialog
 * by looking up their ids, and nulls them on unbind. The one-argument constructor searches the
 * dialog's decor view, so the dialog's content view has to be set before binding.
 * findRequiredViewAsType stops with an error naming the field when an id is absent or its view is
 * of the wrong class.
 */
package cn.valsaria.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class AskQuestionDialog_ViewBinding implements Unbinder {
  private AskQuestionDialog target;

  @UiThread
  public AskQuestionDialog_ViewBinding(AskQuestionDialog target) {
    // The decor view is the root of the dialog window, so every id in the content layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionDialog_ViewBinding(AskQuestionDialog target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog_ask, "field 'iv_close'", ImageView.class);
    target.et_dialog = Utils.findRequiredViewAsType(source, R.id.et_dialog_ask_question, "field 'et_dialog'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count_dialog_ask_question, "field 'tv_count'", TextView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit_dialog_ask_question, "field 'bt_commit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionDialog target = this.target;
    // The target reference is cleared before the fields are, so calling unbind twice throws on the
    // second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.et_dialog = null;
    target.tv_count = null;
    target.bt_commit = null;
  }
}
