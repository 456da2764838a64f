/*
 * Dialog that shows a working time, a contact name and a contact value, and passes taps on to an
 * IAskListener<String>. Views are bound in the constructor, so setData can fill them right away,
 * even before the dialog is shown; onCreate only wires the click handlers. The cancel icon
 * dismisses the dialog and then calls askCancel, while the call text calls askSure with the stored
 * contact and leaves the dialog open.
 */
package cn.valsaria.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.inter.IAskListener;

public class ZiXunAskDialog extends Dialog{
    @BindView(R.id.tvZiXunTime_faceZiXunDialog)
    TextView tvZiXunTime;
    @BindView(R.id.tvTeacherName_faceZiXunDialog)
    TextView tvTeacherName;
    @BindView(R.id.tvTeacherPhone_faceZiXunDialog)
    TextView tvTeacherPhone;
    @BindView(R.id.tvCallPhone_faceZiXunDialog)
    TextView tvCallPhone;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    private IAskListener<String> askListener;

    private String worktime;
    private String contactName;
    private String contact;
    private String worktimeName;

    public ZiXunAskDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_face_zixun);
        // Binding must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width is 80% of the screen width in pixels, truncated: on a 1080 px wide screen, 1080 *
        // 0.8 gives 864 px.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度80%
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listeners are attached here, so taps can only reach the listener once the dialog has
        // been created.
        initListener();
    }

    private void initView() {
        tvZiXunTime.setText(worktime);
        tvTeacherName.setText(contactName);
        tvTeacherPhone.setText(contact);
    }

    private void initListener() {
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // dismiss() runs first, so the dialog is already closing when askCancel is called.
                if (askListener!=null)
                    askListener.askCancel();
            }
        });
        tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (askListener!=null) {
                    askListener.askSure(contact);
                }
            }
        });
    }

    /**
     * Each call overwrites the previous values and refreshes the text views at once; the stored
     * contact is what the call text later passes to askSure.
     */
    public void setData(String contact,String contactName,String worktime,String worktimeName){
        this.contact=contact;
        this.contactName=contactName;
        this.worktime=worktime;
        this.worktimeName=worktimeName;
        initView();
    }

    public void setAskListener(IAskListener<String> askListener){
        this.askListener=askListener;
    }

}
