/*
 * Html tag hook that makes each img element in parsed HTML clickable, opening a full-screen popup
 * that loads the image with Glide. A single lazily created instance owns one popup, one zoomable
 * image view and one progress bar, all built from the application context. Every ClickableImage
 * span it creates shares these views, so the popup always shows the most recently tapped image.
 * handleTag attaches the span over the character where the image sits, and the span's onClick
 * resets the view, shows the popup and starts the load.
 */
package cn.valsaria.app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import cn.valsaria.app.R;
import cn.valsaria.app.base.MyApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

import org.xml.sax.XMLReader;

public class MyTagHandler implements Html.TagHandler {

    private Context mContext;
    private MatrixImageView tecent_chat_image;
    private ProgressBar image_scale_progress;
    private PopupWindow popupWindow;
    private static MyTagHandler myTagHandler;

    /**
     * Creates the instance on the first call and returns that same instance on every later call,
     * so all HTML rendered through it shares one popup.
     */
    public static MyTagHandler getInstant(){
        if(myTagHandler == null){
            myTagHandler = new MyTagHandler();
        }
        return myTagHandler;
    }

    private MyTagHandler(){
        mContext = MyApplication.getmContext();
        View popView = LayoutInflater.from(mContext).inflate(R.layout.image_scale, null);
        tecent_chat_image = (MatrixImageView) popView.findViewById(R.id.image_scale_image);
        image_scale_progress = (ProgressBar)popView.findViewById(R.id.image_scale_progress);
        // Tapping the enlarged image closes the popup.
        tecent_chat_image.setOnRecyclerViewItemClickListener(new MatrixImageView.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object o) {
                if(popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With focus, outside touch and a background set, the popup can be closed by touching
        // outside it or by pressing back.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);
    }

    public void handleTag(boolean opening, String tag,
                          Editable output, XMLReader xmlReader) {
        Log.i("ytp", "opening:" + opening);
        // The opening flag is not checked, so this branch runs for both the start and the end
        // event of an img tag.
        if(tag.toLowerCase(Locale.getDefault()).equals("img")){
            int len = output.length();
            // Expects the last character of output to carry an ImageSpan, whose source string
            // becomes the URL for the popup; if no ImageSpan is there, the [0] access throws.
            String imgURL = output.getSpans(len-1, len, ImageSpan.class)[0].getSource();
            Log.i("ytp","imgURL:"+imgURL);
            output.setSpan(new ClickableImage(mContext, imgURL), len-1, len,	33);
        }
    }

    private class ClickableImage extends ClickableSpan {
        private Context context; //上下文
        private String url;//图片请求路径

        public ClickableImage(Context context, String url) {
            this.context = context;
            this.url = url;
        }
        @Override
        public void onClick(View widget) {
            Log.i("ytp", "点击了图片:url:"+url);
            // Resets any zoom or pan left over from the previous image before the new one is
            // shown.
            tecent_chat_image.setImageMatrix(new Matrix());
            tecent_chat_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image_scale_progress.setVisibility(View.VISIBLE);
            // The tapped view serves only as the anchor for reaching its window; the popup itself
            // fills the screen.
            popupWindow.showAtLocation(widget,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            // The progress bar is hidden in onResourceReady and in onLoadFailed.
            Glide.with(MyApplication.getmContext()).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    tecent_chat_image.setImageDrawable(resource);
                    image_scale_progress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    tecent_chat_image.setImageDrawable(errorDrawable);
                    image_scale_progress.setVisibility(View.GONE);
                }
            });
        }
    }

}
