/*
 * Caps an EditText at six characters of the number input class with a length filter. A watcher
 * hands the whole text to an optional listener whenever an edit leaves exactly six characters.
 */
package cn.valsaria.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.valsaria.app.inter.OnVerifyInputCompleteListener;

/**
 * Entry for a 6-digit verification code. When the sixth digit is typed the whole code goes to
 * the OnVerifyInputCompleteListener.
 */
public class VerifyEditText extends EditText {

    private static final int CODE_LENGTH = 6;
    private OnVerifyInputCompleteListener onVerifyInputCompleteListener;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerifyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set in XML, so this cap is the only filter, and
        // LengthFilter cuts longer pasted text to six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs after every edit, so the listener fires again each time the text
                // returns to six characters, for example after deleting and retyping the last
                // digit. It never fires at five characters or fewer.
                if (s.length() == CODE_LENGTH && onVerifyInputCompleteListener != null) {
                    onVerifyInputCompleteListener.onCompleteInput(s.toString());
                }
            }
        });
    }

    public void setOnVerifyInputCompleteListener(OnVerifyInputCompleteListener onVerifyInputCompleteListener) {
        this.onVerifyInputCompleteListener = onVerifyInputCompleteListener;
    }
}
