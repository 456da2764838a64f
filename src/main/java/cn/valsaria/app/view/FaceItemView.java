/*
 * Draws one numbered step in a vertical progress list: a number badge, a text label and a
 * connecting line. The constructors all lead to initView, which inflates the item layout and reads
 * the step number, whether the line is shown and the label text from XML attributes. setData then
 * restyles the line, badge and label for one of three step states.
 */
package cn.valsaria.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.utils.UIUtils;

public class FaceItemView extends RelativeLayout {
    private View viewLine;
    private TextView tvState;
    private TextView tvContent;

    public FaceItemView(Context context) {
        // Constructors chain down to the three-argument form, so initView runs once whichever one
        // is used.
        this(context, null);
    }

    public FaceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs){
        // Both inflation and attribute reading use the context from UIUtils, not the one passed to
        // the constructor.
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.view_face_item,null);
        addView(view);
        viewLine = view.findViewById(R.id.viewLine_faceItemView);
        tvState = view.findViewById(R.id.tvState_faceItemView);
        tvContent = view.findViewById(R.id.tvContent_faceItemView);

        // styleable indices: 0 = number, 1 = show line, 2 = content
        TypedArray typedArray = UIUtils.getContext().obtainStyledAttributes(attrs, R.styleable.FaceItemView);
        // Without the attribute the badge shows 1; the int is turned into text by concatenating an
        // empty string, since a bare int would be taken as a resource id.
        int faceNumber = typedArray.getInteger(0, 1);
        tvState.setText(faceNumber+"");
        // The line shows by default and is removed from layout (GONE) only when the attribute is
        // false.
        boolean faceIsShowLine = typedArray.getBoolean(1, true);
        viewLine.setVisibility(faceIsShowLine?VISIBLE:GONE);
        String content = typedArray.getString(2);
        // An empty or missing content attribute leaves the layout's own label text.
        if(!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
    }

    /**
     * State 0 greys out the badge and label, 1 shows the accent badge, and 2 shows the badge text
     * in white; any other value changes nothing, so the item keeps its previous look.
     */
    public void setData(int state){
        if(state==0){
            viewLine.setBackgroundResource(R.drawable.face_line_2);
            tvState.setBackgroundResource(R.drawable.icon_face_state_none);
            tvState.setTextColor(UIUtils.getColor(R.color.fourGray));
            tvContent.setTextColor(UIUtils.getColor(R.color.fourGray));
        }else if(state==1){
            viewLine.setBackgroundResource(R.drawable.face_line_1);
            tvState.setBackgroundResource(R.drawable.icon_face_state_yes);
            tvState.setTextColor(UIUtils.getColor(R.color.colorAccent));
            tvContent.setTextColor(UIUtils.getColor(R.color.color_3));
        }else if(state==2){
            viewLine.setBackgroundResource(R.drawable.face_line_1);
            tvState.setBackgroundResource(R.drawable.icon_face_state_ing);
            tvState.setTextColor(UIUtils.getColor(R.color.white));
            tvContent.setTextColor(UIUtils.getColor(R.color.color_3));
        }
    }
}
