/*
 * A compound view for one fill-in-the-blank slot: a numbered label, an EditText capped at 10
 * characters that blocks emoji, and a hidden-or-shown "n/10" counter. setEditContent stores the
 * option name and edit mode, then posts the label and text update to the view's message queue. The
 * text watcher reads the stored mode to decide between toggling the filled/empty background and
 * hiding the counter. After grading, changeEditBack recolours the slot, and getEditText returns
 * the option name with the trimmed answer.
 */
package cn.valsaria.app.main.homework.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.main.homework.bean.TianKongBean;
import cn.valsaria.app.main.homework.util.EditUtil;
import cn.valsaria.app.utils.UIUtils;

public class TianKongView extends RelativeLayout {

    private EditText editContent;
    private TextView tvWordCount;
    private TextView tvOptionName;

    /**
     * Tracks which of the empty and filled backgrounds is applied, so the background changes only
     * when the text crosses between empty and non-empty.
     */
    private boolean isChangeYes = false;

    private String optionName;

    /**
     * Read by the text watcher and written by setEditContent. It stays false until setEditContent
     * runs, so any text change before that hides the counter.
     */
    private boolean isEdit;
    public TianKongView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TianKongView(Context context) {
        this(context, null);
    }

    public TianKongView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_tian_kong,this,false);
        tvOptionName = (TextView) view.findViewById(R.id.tvOptionName_tianKongView);
        editContent = (EditText) view.findViewById(R.id.editContent_tianKongView);

        //禁止输入表情
        editContent.setText("");
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(EditUtil.containsEmoji(source.toString()))
                {
                    return "";
                }else{
                    //逐个字符判断是否为表情
                    for (int index = 0; index < source.toString().length(); index++) {
                        char tempChar = source.charAt(index);
                        if (!EditUtil.isntEmojiCharacter(tempChar)) {
                            return "";
                        }
                    }
                }
                return null;
            }
        };
        // The 10-character cap must match the "/10" suffix written by the watcher.
        editContent.setFilters(new InputFilter[] {emojiFilter, new InputFilter.LengthFilter(10)});

        tvWordCount = (TextView) view.findViewById(R.id.tvWordCount_tianKongView);

        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String s1 = s.toString();
                int length = s1.length();
                // In edit mode the background tracks emptiness. In read-only mode the background
                // is left alone and the counter is hidden, although its text is still updated
                // below.
                if (isEdit) {
                    if (length > 0) {
                        if (!isChangeYes) {
                            editContent.setBackgroundResource(R.drawable.shape_tian_kong_yes);
                            isChangeYes = true;
                        }
                    } else {
                        if (isChangeYes) {
                            editContent.setBackgroundResource(R.drawable.shape_tian_kong_none);
                            isChangeYes = false;
                        }
                    }
                } else {
                    tvWordCount.setVisibility(GONE);
                }

                tvWordCount.setText(length + "/10");

            }
        });
        addView(view);
    }

    /**
     * The fields are assigned before the post, so when the posted setText fires the watcher, it
     * already sees the new isEdit value. The label shows the option name followed by "、", for
     * example "2、".
     */
    public void setEditContent(final String optionName, final String content, final boolean isEdit) {

        this.optionName = optionName;
        this.isEdit = isEdit;

//        post与postDelayed
//        允许把一个Runnable对象放到消息队列中。
//        Runnable对象在消息队列中， 既是队列中的一个Message对象。
//        当这个Message对象从消息中取出后，便执行其中的Runnable对象的run方法。
//        postDelayed则需要指定一个延时参数，表示指定时间后，取出该Message对象。

        editContent.post(new Runnable() {
            @Override
            public void run() {
                tvOptionName.setText(optionName + "、");
                editContent.setText(content);
                // Only disables the field and never re-enables it, so a slot made read-only stays
                // locked even if a later call passes true.
                if (!isEdit) {
                    editContent.setFocusable(false);
                    editContent.setEnabled(false);
                }
            }
        });

    }

    /**
     * Overrides the background and text colour for graded display: cyan for right, orange for
     * wrong. In edit mode a later empty/non-empty change would replace this background.
     */
    public void changeEditBack(boolean isRight) {
        if (isRight) {
            editContent.setBackgroundResource(R.drawable.shape_tian_kong_right);
            editContent.setTextColor(UIUtils.getColor(R.color.color_cyan));
        } else {
            editContent.setBackgroundResource(R.drawable.shape_tian_kong_wrong);
            editContent.setTextColor(UIUtils.getColor(R.color.orange));
        }
    }

    /**
     * optionName is null until setEditContent has run. The answer is trimmed, so "  x " returns
     * "x".
     */
    public TianKongBean getEditText() {

        return new TianKongBean(optionName, editContent.getText().toString().trim());
    }
}
