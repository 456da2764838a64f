/*
 * Bottom-anchored dialog that lists homework items in a vertical RecyclerView and closes as soon
 * as any item is picked or the back icon is tapped. The constructor only stores the context, the
 * list and the type. All views are inflated and wired in onCreate, so nothing is built before the
 * dialog is first shown. homeworkType picks the title text, and it is also handed to
 * HomeworkListAdapter together with the list.
 */
package cn.valsaria.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.adapter.HomeworkListAdapter;
import cn.valsaria.app.bean.HomeworkBean;

import java.util.List;

public class HomeworkDialog extends Dialog {

    private Context context;

    private RecyclerView recyclerView;
    private HomeworkListAdapter homeworkAdapter;
    private ImageView ivBack;
    private TextView tvTitle;

    private List<HomeworkBean> homeworkList;
    /**
     * Only compared against 1: the value 1 selects the first title, and any other value (0, 2,
     * negative) selects the second.
     */
    private int homeworkType;

    public HomeworkDialog(Context context, List<HomeworkBean> homeworkList, int homeworkType) {
        super(context, R.style.abilityDialog);
        this.context = context;
        this.homeworkList = homeworkList;
        this.homeworkType = homeworkType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_homework_layout, null);
        setContentView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_homeworkDialog);
        ivBack = (ImageView) view.findViewById(R.id.ivBack_homeworkDialog);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle_homeworkDialog);
        if (homeworkType == 1) {
            tvTitle.setText("选择作业");
        } else {
            tvTitle.setText("选择练习题");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the same list reference that was passed to the constructor; the
        // dialog keeps no copy of its own.
        homeworkAdapter = new HomeworkListAdapter(context, homeworkList, homeworkType);
        recyclerView.setAdapter(homeworkAdapter);
        // The item callback carries no data, so picking a row here only closes the dialog; any
        // reaction to the chosen item has to come from the adapter itself.
        homeworkAdapter.setOnItemClick(new HomeworkListAdapter.OnItemClick() {
            @Override
            public void itemClick() {
                dismiss();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.setMinimumWidth(10000);
        // The back key closes the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//以下这两句是为了保证按钮可以水平满屏
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

}
