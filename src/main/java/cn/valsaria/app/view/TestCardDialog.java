/*
 * Bottom-anchored, full-width dialog that shows SubmitBean items in a five-column vertical grid
 * through a TestCardAdapter, and reports taps on its submit text to a SubmitListener. The adapter
 * is created in the constructor, so setSubmitList and setItemClickListener can be called before
 * the dialog is first shown. They pass straight to the adapter rather than touching the views
 * built in onCreate.
 */
package cn.valsaria.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.main.homework.adapter.TestCardAdapter;
import cn.valsaria.app.main.homework.bean.SubmitBean;
import cn.valsaria.app.main.homework.listener.CardItemClickListener;

import java.util.List;

public class TestCardDialog extends Dialog {
    private Context context;
    private RecyclerView recyclerView;
    private TestCardAdapter testCardAdapter;
    private SubmitListener submitListener;
    private List<SubmitBean> submitList;

    public TestCardDialog(Context context) {
        super(context, R.style.testCardDialog);
        this.context = context;
        testCardAdapter=new TestCardAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's own layout params are dropped; the window
        // attributes set at the end of this method decide the dialog's size.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_test_card_layout, null);
        setContentView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_testCardDialog);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tvSubmitAnswer_testCardDialog);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(testCardAdapter);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, tapping submit does nothing and the
                // dialog stays open.
                if (submitListener!=null)
                    submitListener.dialogSubmitClick();
            }
        });
        // Requests a minimum width far beyond any screen, which pushes the content to fill the
        // window horizontally.
        view.setMinimumWidth(10000);
        setCancelable(true);//点击 返回键 关闭dialog
        setCanceledOnTouchOutside(true);//点击屏幕 关闭dialog
        // Window settings come after setContentView: bottom gravity plus MATCH_PARENT width and
        // WRAP_CONTENT height make the dialog span the screen at the bottom, only as tall as its
        // content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public interface SubmitListener {
        void dialogSubmitClick();
    }

    /**
     * Works even before onCreate, because the adapter already exists from construction.
     */
    public void setSubmitList(List<SubmitBean> submitList){
            testCardAdapter.setSubmitList(submitList);
    }
    public void setItemClickListener(CardItemClickListener itemClickListener){
        testCardAdapter.setItemClickListener(itemClickListener);
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }


}
