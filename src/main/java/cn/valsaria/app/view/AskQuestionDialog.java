/*
 * Bottom sheet for writing a question. Typing updates a running character count, the close icon
 * dismisses the dialog, and the commit button passes the current text to a CommitClickListener
 * without closing. Views are bound by ButterKnife after the layout is set, and show stretches the
 * window across the bottom of the screen. Once the text has been sent, clearAndClose empties the
 * field so the next show starts blank.
 */
package cn.valsaria.app.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;

/**
 * Bottom dialog for typing a question (up to 500 characters, counted). Commit hands the text to
 * the CommitClickListener; the caller closes the dialog once the question is sent.
 */
public class AskQuestionDialog extends Dialog {

    @BindView(R.id.iv_close_dialog_ask)
    ImageView iv_close;
    @BindView(R.id.et_dialog_ask_question)
    EditText et_dialog;
    @BindView(R.id.tv_count_dialog_ask_question)
    TextView tv_count;
    @BindView(R.id.bt_commit_dialog_ask_question)
    Button bt_commit;

    /**
     * Null until set; a commit tap with no listener does nothing, and only the last listener set
     * is used.
     */
    private CommitClickListener commitClickListener;

    public AskQuestionDialog(@NonNull Context context) {
        super(context, R.style.bottomDialog);
        setContentView(R.layout.dialog_ask_question);
        ButterKnife.bind(this);
        et_dialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole field rather than the change: pasting 20 characters into 30
                // shows 50/500.
                tv_count.setText(et_dialog.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commitClickListener != null) {
                    // The text may be empty; any check on it is left to the listener.
                    commitClickListener.ClickCommit(et_dialog.getText().toString());
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show: bottom gravity, full width, content height, and cleared decor
        // padding so the sheet meets the screen edges.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public void setCommitClickListener(CommitClickListener commitClickListener) {
        this.commitClickListener = commitClickListener;
    }

    public interface CommitClickListener {
        void ClickCommit(String content);
    }

    /**
     * Clearing the text also fires the watcher, so the counter reads 0/500 before the dialog
     * hides.
     */
    public void clearAndClose() {
        et_dialog.setText("");
        dismiss();
    }
}
