package cn.valsaria.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Bottom tab of MainActivity: a radio button without the round check mark, its label centred.
 */
public class MainRadioButton extends RadioButton {

    public MainRadioButton(Context context) {
        this(context, null);
    }

    public MainRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
    }
}
