/*
 * Shows a bottom-anchored, full-width sheet listing answer cards in a five-column grid through a
 * TestCardAdapter switched to analysis mode. The adapter is created in the constructor, so
 * setSubmitList and setItemClickListener can be called before the dialog is shown and the data is
 * ready once onCreate attaches the adapter to the list. Tapping outside the sheet or pressing back
 * closes it.
 */
package cn.valsaria.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.valsaria.app.R;
import cn.valsaria.app.main.homework.adapter.TestCardAdapter;
import cn.valsaria.app.main.homework.bean.SubmitBean;
import cn.valsaria.app.main.homework.listener.CardItemClickListener;

import java.util.List;

public class HomeworkAnalysisDialog extends Dialog {
    private Context context;
    private RecyclerView recyclerView;
    private TestCardAdapter testCardAdapter;
    private List<SubmitBean> submitList;

    public HomeworkAnalysisDialog(Context context) {
        super(context, R.style.testCardDialog);
        this.context = context;
        // Creating the adapter here, not in onCreate, lets the setters below forward data to it
        // before the view exists.
        testCardAdapter = new TestCardAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_homework_analysis_layout, null);
        setContentView(view);
        recyclerView = view.findViewById(R.id.recyclerView_homeworkAnalysisDialog);

        // Five columns in a vertical grid, so for example twelve cards fill rows of 5, 5 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(testCardAdapter);

        // Analysis mode is switched on after the adapter is attached, and on every onCreate, so a
        // caller never needs to set it.
        testCardAdapter.setIsAnalysis();

        //        默认全屏
        view.setMinimumWidth(10000);
        // Both back and an outside touch cancel this sheet, unlike AbilityDialog where the caller
        // chooses.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the sheet span the
        // screen and grow only as tall as the grid.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void setSubmitList(List<SubmitBean> submitList) {
        // The list goes straight to the adapter, so it can be set before or after show.
        testCardAdapter.setSubmitList(submitList);
    }

    public void setItemClickListener(CardItemClickListener itemClickListener) {
        testCardAdapter.setItemClickListener(itemClickListener);
    }
}
