/*
 * Turns bracketed emoticon names inside text, such as "[高兴]", into inline 20dp images on a
 * TextView. Two parallel arrays pair each name with a drawable by index, and the constructor
 * copies them into a lookup map. replaceEmoText scans the text with a regex and puts an ImageSpan
 * over each known token. Unknown tokens are left as plain text.
 */
package cn.valsaria.app.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.MyApplication;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoUtil {
    private HashMap<String, Integer> emoHashMap;
    /**
     * Index i here belongs with index i in emoImageIdList. Both arrays hold 18 entries.
     */
    private String[] emoNameList = {"礼物", "愤怒", "鄙视", "伤心", "再见", "高兴",
            "流汗", "无聊", "疑问", "你好", "反对", "赞同", "鼓掌", "太快了", "太慢了","值得思考","凋谢","鲜花"};
    private int[] emoImageIdList = {R.drawable.emot_0, R.drawable.emot_1, R.drawable.emot_2, R.drawable.emot_3,
            R.drawable.emot_4, R.drawable.emot_5, R.drawable.emot_6, R.drawable.emot_7, R.drawable.emot_8,
            R.drawable.emot_9, R.drawable.emot_10, R.drawable.emot_11, R.drawable.emot_12, R.drawable.emot_13,
            R.drawable.emot_14,R.drawable.emot_15,R.drawable.emot_16,R.drawable.emot_17};

    public EmoUtil() {
        // The map is always null on a new instance, so every constructor call builds it.
        if (emoHashMap == null) {
            initEmoList();
        }
    }

    private void initEmoList() {
        emoHashMap = new HashMap<>();
        // Iterates by emoNameList length, so emoImageIdList must be at least as long.
        for (int x = 0; x < emoNameList.length; x++) {
            emoHashMap.put(emoNameList[x], emoImageIdList[x]);
        }
    }

    public void replaceEmoText(String text, TextView textView) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Non-greedy, with no whitespace allowed inside the brackets. In "hi[高兴]!" it matches
        // "[高兴]" with start 2 and end 6.
        Pattern pattern=Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher=pattern.matcher(text);
        while (matcher.find()){
            int start=matcher.start();
            int end=matcher.end();
            String group=matcher.group();
            // Drops the enclosing brackets to get the lookup key.
            group=group.substring(1,group.length()-1);
            Log.i("emot","start:"+start+",end:"+end+",group:"+group);
            Integer drawableId = emoHashMap.get(group);
            // bracketed text that is not a known emoticon stays as plain text
            if (drawableId == null) {
                continue;
            }
            Resources resources = MyApplication.getmContext().getResources();
            Drawable drawable = resources.getDrawable(drawableId);
            // Converts 20dp to pixels so that each icon has the same on-screen size on any screen
            // density.
            int size=UIUtils.dip2px(20.0F);
            LogUtil.i("px","size:"+size);
            drawable.setBounds(0,0,size,size);
            ImageSpan imageSpan=new ImageSpan(drawable);
            // The span covers the whole bracketed token, so the image is drawn in place of the
            // brackets and the name.
            spannableStringBuilder.setSpan(imageSpan,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Returns the internal array itself, so changes made by a caller affect this instance.
     */
    public int[] getEmoImageIdList() {
        return emoImageIdList;
    }

    public String[] getEmoNameList() {
        return emoNameList;
    }
}
