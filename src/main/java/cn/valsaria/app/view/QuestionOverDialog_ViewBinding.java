/*
 * Butter Knife binding for QuestionOverDialog: the constructor looks up the required TextView with
 * id tv_know_quesDialog in the source view, which defaults to the dialog window's decor view, and
 * stores it in tv_know. unbind() clears that field and the stored target.
 */
package cn.valsaria.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class QuestionOverDialog_ViewBinding implements Unbinder {
  private QuestionOverDialog target;

  @UiThread
  public QuestionOverDialog_ViewBinding(QuestionOverDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionOverDialog_ViewBinding(QuestionOverDialog target, View source) {
    this.target = target;

    target.tv_know = Utils.findRequiredViewAsType(source, R.id.tv_know_quesDialog, "field 'tv_know'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionOverDialog target = this.target;
    // A second unbind() call throws here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_know = null;
  }
}
