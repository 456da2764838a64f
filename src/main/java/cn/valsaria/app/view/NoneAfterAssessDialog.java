/*
 * Bottom sheet for rating a course: a star bar, a text box with a character counter, and a
 * two-column grid of selectable tags from CourseAssessAdapter. The constructor sets the layout and
 * binds the views, while the listeners and the adapter are created in onCreate, so
 * setNoneAssessData only works once the dialog has been shown. The commit button's enabled state
 * follows the adapter's SubmitFocus callback. A tap on it passes the text, star count, checked
 * tags and stored id to CommitAssessClickListener; closing afterwards is left to the caller, for
 * instance through clearAndClose.
 */
package cn.valsaria.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.adapter.CourseAssessAdapter;
import cn.valsaria.app.bean.NoneAfterAssessBean;

public class NoneAfterAssessDialog extends Dialog {

    @BindView(R.id.iv_close_dialog_ask)
    ImageView iv_close;
    @BindView(R.id.editText_afterAssessDialog)
    EditText editText;
    @BindView(R.id.tv_count_dialog_ask_question)
    TextView tv_count;
    @BindView(R.id.bt_commit_dialog_ask_question)
    Button btn_commit;
    @BindView(R.id.recyclerView_afterAssessDialog)
    RecyclerView recyclerView;
    @BindView(R.id.rtBar_afterAssessDialog)
    RatingBar ratingBar;
    @BindView(R.id.tvAssess_afterAssessDialog)
    TextView tvAssess;

    private Context context;
    private CommitAssessClickListener commitClickListener;
    private CourseAssessAdapter assessAdapter;

    /**
     * Set from the bean in setNoneAssessData and sent back in ClickCommit; it stays 0 if no data
     * was supplied.
     */
    private int id;

    public NoneAfterAssessDialog(@NonNull Context context) {
        super(context, R.style.bottomDialog);
        setContentView(R.layout.dialog_none_after_assess);
        ButterKnife.bind(this);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
        initRecyclerView();
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Ratings under 1 are pushed back to 1, so the bar never reports zero stars: a
                // drag to 0 sets the bar to 1 and passes 1 to changeStar.
                if(v < 1){
                    ratingBar.setRating(1);
                    v = 1;
                }
                if(commitClickListener != null){
                    commitClickListener.changeStar(v);
                }
            }
        });
    }

    private void initListener(){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole field, not just the change: after 12 characters are typed, the
                // label reads 12/500. The 500 is only displayed; this code sets no length limit.
                tv_count.setText(editText.length()+"/500");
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
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commitClickListener != null){
                    // getRating returns a float that is cast to int, so a half star is dropped:
                    // 3.5 becomes 3.
                    commitClickListener.ClickCommit(editText.getText().toString(), (int)ratingBar.getRating(), assessAdapter.getCheckList(), id);
                }
            }
        });
    }

    private void initRecyclerView(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        assessAdapter = new CourseAssessAdapter();
        recyclerView.setAdapter(assessAdapter);
        assessAdapter.setSubmitFocus(new SubmitFocus() {
            @Override
            public void isCanClick(boolean flag) {
                // The button follows the adapter's verdict on each callback; until the first
                // callback it keeps the state given in the layout.
                if(flag){
                    btn_commit.setEnabled(true);
                }else{
                    btn_commit.setEnabled(false);
                }
            }
        });
    }

    public void setCommitClickListener(CommitAssessClickListener commitClickListener) {
        this.commitClickListener = commitClickListener;
    }

    public interface CommitAssessClickListener{
        void ClickCommit(String content, int star, int[] checkAssessList, int id);

        void changeStar(float star);
    }

    public interface SubmitFocus{
        void isCanClick(boolean isCanClick);
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(): bottom gravity, full width, content height, and zero decor
        // padding so the sheet spans the screen from edge to edge.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public void clearAndClose(){
        // Emptying the text also resets the counter to 0/500 through the TextWatcher.
        editText.setText("");
        dismiss();
    }

    public void setNoneAssessData(NoneAfterAssessBean noneAssessData) {
        // Must run after onCreate, since assessAdapter is created there; the same bean supplies
        // the heading text and the id sent with the commit.
        assessAdapter.setAssessData(noneAssessData);
        tvAssess.setText(noneAssessData.getName());
        id = noneAssessData.getId();
    }
}
