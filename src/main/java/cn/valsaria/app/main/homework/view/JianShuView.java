/*
 * A compound view for a long free-text answer: an EditText capped at 1500 characters, with a live
 * "n/1500" counter and a background that switches between an empty style and a filled style. The
 * view blocks emoji input, can be set to read-only or editable through setEditContent, and returns
 * its answer trimmed.
 */
package cn.valsaria.app.main.homework.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.main.homework.util.EditUtil;

public class JianShuView extends RelativeLayout {

    private EditText editContent;
    private TextView tvWordCount;

    /**
     * Remembers which background is applied, so the watcher calls setBackgroundResource only when
     * the text goes from empty to non-empty or back, not on every keystroke.
     */
    private boolean isChangeYes = false;

    private String optionName;
    public JianShuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public JianShuView(Context context) {
        this(context, null);
    }

    public JianShuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // Inflated without attaching (false), so the view hierarchy is built first and added once
        // by addView at the end of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.view_jian_shu,this,false);
        editContent = (EditText) view.findViewById(R.id.editContent_jianShuView);

        //禁止输入表情
        editContent.setText("");
        // Runs on each insertion. Returning "" drops the whole inserted chunk if any emoji is
        // found, and returning null accepts the source unchanged. A paste with one emoji among
        // plain text is therefore rejected entirely.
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
        // The emoji filter runs before the length cap. 1500 must stay in step with the "/1500"
        // counter text below.
        editContent.setFilters(new InputFilter[] {emojiFilter, new InputFilter.LengthFilter(1500)});

        tvWordCount = (TextView) view.findViewById(R.id.tvWordCount_jianShuView);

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
                // Length counts UTF-16 chars, including leading and trailing spaces, even though
                // getEditTextContent trims them. For example, "  ab" shows 4/1500.
                int length = s1.length();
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

                tvWordCount.setText(length + "/1500");

            }
        });
        addView(view);
    }

    /**
     * Switches the field from its layout height to wrap content, so it grows to show all its text.
     */
    public void changeJianShuHeight() {
        LayoutParams params = (LayoutParams) editContent.getLayoutParams();
        params.height = LayoutParams.WRAP_CONTENT;
        editContent.setLayoutParams(params);
    }

    public void setEditContent(String content, boolean isEdit) {

        // Empty or null content leaves any current text in place and only sets the "no answer
        // given" hint, which shows only if the field is empty.
        if (TextUtils.isEmpty(content)) {
            editContent.setHint("未对本题做出回答");
        } else {
            editContent.setText(content);
        }

        // All three flags follow isEdit, so passing true makes a previously locked view editable again.
        editContent.setFocusable(isEdit);
        editContent.setFocusableInTouchMode(isEdit);
        editContent.setEnabled(isEdit);
    }

    public String getEditTextContent() {

        return editContent.getText().toString().trim();
    }
}
